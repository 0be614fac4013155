/*
 * Robolectric tests of the package details screen, reached the way a user would get there: launch
 * through the splash, tap Zong on the dashboard, switch to the Offers tab and tap Details on a
 * row. They check the shown fields, the activate button's permission-then-call flow, the share
 * chooser, the dial codes of the useful-features sheet and the 14-digit check on card recharge.
 * Each test begins with row 0 open, and started intents are read back one at a time from the
 * activity's shadow.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew;

import static com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.PackagesTest.row;
import static com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.PackagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.DashboardActivity;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.ListPackagesActivity;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.PackagesDetailsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    PackagesDetailsActivity details;

    /** Opens Zong's Offers tab and taps Details on row i. */
    PackagesDetailsActivity open(int i) throws Exception {
        // Passing the intent from LaunchTest.launch runs the splash first, so the database file
        // exists before the dashboard queries it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup().get();
        Intent intent = tap(dashboard, dashboard.findViewById(R.id.btn_zong));
        ListPackagesActivity list = Robolectric.buildActivity(ListPackagesActivity.class, intent).setup().get();
        // The list opens on the SMS tab, so this click is needed for the row indices to refer to
        // Offers rows.
        list.findViewById(R.id.tab_offers).performClick();
        intent = tap(list, row(list, i).findViewById(R.id.btn_details));
        return Robolectric.buildActivity(PackagesDetailsActivity.class, intent).setup().get();
    }

    /** CALL_PHONE is not granted: the sheet and the card dialog dial without it. */
    @Before
    public void openFirst() throws Exception {
        details = open(0);
    }

    String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth-first for the first AdapterView and returns null when there is
     * none; a view that is not a ViewGroup ends the loop at once because the instanceof test is
     * part of the loop condition.
     */
    static AdapterView<?> grid(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailsShowThePackageAndActivateStarCodes() throws Exception {
        assertEquals("Zong Daily Offer: sample package for 1 Day.", text(R.id.tv_package_details));
        assertEquals("5 Rs/-", text(R.id.tv_package_price));
        assertEquals("1 Day", text(R.id.tv_package_validity));
        assertEquals("250", text(R.id.tv_package_free_mb));
        assertEquals("100", text(R.id.tv_package_sms));
        assertEquals("50", text(R.id.tv_package_onnet));
        assertEquals("5", text(R.id.tv_package_offnet));
        assertEquals("*340#", text(R.id.tv_package_subscribe));
        // getCreatedFromResId reports which drawable resource the app bar background was loaded
        // from, here the Zong icon.
        assertEquals(R.drawable.zong_icon, shadowOf(details.findViewById(R.id.app_bar).getBackground()).getCreatedFromResId());
        // Without CALL_PHONE, the first tap starts only the permission request, and the recorded
        // intent carries this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(details, details.findViewById(R.id.btn_activate)).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tap(details, details.findViewById(R.id.btn_activate));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The # of the code is percent-encoded as %23 in the tel URI.
        assertEquals("tel:*340%23", call.getData().toString());

        // A fresh details screen for the second Offers row hides Activate entirely.
        assertEquals(View.GONE, open(1).findViewById(R.id.btn_activate).getVisibility());
    }

    @Test
    public void shareSendsThePackageAsText() {
        Intent chooser = tap(details, details.findViewById(R.id.btn_share));
        assertEquals("Send to friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real send intent in EXTRA_INTENT, so its action, type and extras
        // are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Zong Daily Offer\n", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Activation Code: *340#\nPrice:5\nValidity:1 Day\nMB:250\nSMS:100\nOnNet:50\nOffNet:5\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the useful-features sheet, once the last one has hidden, and taps its item at position. */
    Intent feature(int position) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        details.findViewById(R.id.btn_show_feature).performClick();
        // Idling again lets the sheet's dialog appear before its views are searched.
        ShadowLooper.idleMainLooper();
        AdapterView<?> items = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        items.performItemClick(null, position, items.getItemIdAtPosition(position));
        // getNextStartedActivity hands back each started intent once, so null here means this tap
        // started nothing new.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void usefulFeaturesDialTheNetworkCodes() {
        String[] codes = {"tel:*301%23", "tel:*302%23", "tel:*303%23", "tel:*304%23"};
        for (int i = 0; i < 4; i++) {
            // Positions 1 to 4 map to codes 301 to 304; position 0 is never tapped.
            Intent dial = feature(i + 1);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(codes[i], dial.getData().toString());
        }
        // Position 5 starts no activity and instead leaves a dialog showing with the card code
        // field visible.
        assertNull(feature(5));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_card).isShown());
    }

    @Test
    public void cardRechargeDialsOnlyFourteenDigitCodes() {
        feature(5);
        Dialog card = ShadowDialog.getLatestDialog();
        EditText code = card.findViewById(R.id.edt_card);
        // Thirteen digits, one short, starts nothing and shows a toast.
        code.setText("1234567890123");
        assertNull(tap(details, card.findViewById(R.id.btn_dial)));
        assertEquals("Please Enter 14 digit code", ShadowToast.getTextOfLatestToast());

        code.setText("12345678901234");
        Intent dial = tap(details, card.findViewById(R.id.btn_dial));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The 14 digits go between *305* and the encoded #.
        assertEquals("tel:*305*12345678901234%23", dial.getData().toString());
    }
}
