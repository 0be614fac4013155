/*
 * Robolectric tests of the dashboard and the package list screen. Each test starts from a
 * dashboard built after LaunchTest.launch, so the database is already in place; DetailsTest also
 * uses the static helpers tap and row. Tests open a network's list through its dashboard button
 * and read rows after forcing a layout. They check tabs, colours, the activate and details
 * buttons, and saved favourites, which the dashboard lists once pause().resume() runs its onResume
 * again.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.DashboardActivity;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.ListPackagesActivity;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.PackagesDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PackagesTest {
    ActivityController<DashboardActivity> dashboard;

    @Before
    public void launch() throws Exception {
        // The controller, not just the activity, is kept so tests can pause and resume the
        // dashboard later.
        dashboard = Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup();
    }

    /** Taps a view and returns the intent it started. */
    static Intent tap(Activity activity, View view) {
        view.performClick();
        // Returns null when the click started no activity, and takes the intent off the shadow's
        // queue so the next call sees only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays out the screen's list and returns row i. */
    static View row(Activity activity, int i) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The RecyclerView has no child rows until it is measured and laid out; an exact 1080 by
        // 1920 size gives it room for several rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt returns null past the last row, which the tests use to check that a list is
        // empty or has only one row.
        return list.getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int icon(View row) {
        // getCreatedFromResId names the drawable resource the heart was last set from, such as
        // ic_favorite or ic_favorite_border.
        return shadowOf(((ImageView) row.findViewById(R.id.btn_bookmark)).getDrawable()).getCreatedFromResId();
    }

    /** Opens a network's package list from its dashboard button. */
    ListPackagesActivity open(int button) {
        Intent intent = tap(dashboard.get(), dashboard.get().findViewById(button));
        return Robolectric.buildActivity(ListPackagesActivity.class, intent).setup().get();
    }

    @Test
    public void dashboardButtonsOpenEachNetwork() {
        int[] buttons = {R.id.btn_ufone, R.id.btn_telenor, R.id.btn_zong, R.id.btn_jazz};
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(dashboard.get(), dashboard.get().findViewById(buttons[i]));
            assertEquals(ListPackagesActivity.class.getName(), intent.getComponent().getClassName());
            // The buttons, in the order Ufone, Telenor, Zong, Jazz, give pos 1 to 4.
            assertEquals(i + 1, intent.getIntExtra("pos", 0));
        }
        // No favourite is saved yet, so the dashboard's list has no row 0.
        assertNull(row(dashboard.get(), 0));
    }

    @Test
    public void listOpensOnSmsTabAndEachTabShowsItsCategory() {
        ListPackagesActivity list = open(R.id.btn_telenor);
        // Before any tab is clicked, the rows are the SMS ones.
        assertEquals("Telenor Daily SMS", text(row(list, 0), R.id.tv_package_name));
        assertEquals("Telenor Weekly SMS", text(row(list, 1), R.id.tv_package_name));
        int[] tabs = {R.id.tab_call, R.id.tab_internet, R.id.tab_offers};
        String[] names = {"Telenor Daily Call", "Telenor Daily Internet", "Telenor Daily Offer"};
        for (int i = 0; i < 3; i++) {
            list.findViewById(tabs[i]).performClick();
            assertEquals(names[i], text(row(list, 0), R.id.tv_package_name));
        }
        // After the loop the Offers tab is selected, and Telenor has two offers.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        int telenor = list.getResources().getColor(R.color.telenor);
        assertEquals(telenor, ((ColorDrawable) list.findViewById(R.id.bottom_navigation).getBackground()).getColor());
        assertEquals(telenor, ((ColorDrawable) list.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void activateAsksForCallPermissionThenCallsStarCodesElseOpensDetails() {
        ListPackagesActivity list = open(R.id.btn_zong);
        // The first tap on row 0's activate starts only the permission request; after the grant
        // the same tap calls *310#.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(list, row(list, 0).findViewById(R.id.btn_activate)).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = tap(list, row(list, 0).findViewById(R.id.btn_activate));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*310%23", call.getData().toString());

        // Row 1's activate opens the details screen for position 1 instead of calling, even though
        // the permission is now granted.
        Intent details = tap(list, row(list, 1).findViewById(R.id.btn_activate));
        assertEquals(PackagesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("pos", -1));
    }

    @Test
    public void detailsOpensThatRow() {
        ListPackagesActivity list = open(R.id.btn_ufone);
        Intent details = tap(list, row(list, 1).findViewById(R.id.btn_details));
        assertEquals(PackagesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("pos", -1));
    }

    @Test
    public void heartSavesAndRemovesFavourite() {
        ListPackagesActivity list = open(R.id.btn_jazz);
        View heart = row(list, 1).findViewById(R.id.btn_bookmark);
        // icon calls row again, so each check lays out the list afresh before it reads the heart.
        assertEquals(R.drawable.ic_favorite_border, icon(row(list, 1)));
        heart.performClick();
        assertEquals("Favourite package Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, icon(row(list, 1)));

        // Bound again, the row shows it is saved; the dashboard lists it when it shows again.
        list.findViewById(R.id.tab_sms).performClick();
        assertEquals(R.drawable.ic_favorite, icon(row(list, 1)));
        // Pausing and then resuming runs DashboardActivity.onResume, which reloads the favourites.
        dashboard.pause().resume();
        assertEquals("Jazz Weekly SMS", text(row(dashboard.get(), 0), R.id.tv_package_name));
        // Only the one saved package is listed.
        assertNull(row(dashboard.get(), 1));

        // A new Jazz list activity, so the heart's state comes from binding, not from the earlier
        // screen.
        list = open(R.id.btn_jazz);
        row(list, 1).findViewById(R.id.btn_bookmark).performClick();
        assertEquals("Favourite package removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_border, icon(row(list, 1)));
        dashboard.pause().resume();
        // After the removal, the dashboard's favourites are empty again.
        assertNull(row(dashboard.get(), 0));
    }
}
