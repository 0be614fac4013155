/*
 * Shows one package record from the shared Glob.packages_details_List at the index given by the
 * "pos" extra. It lets the user activate the package by calling its subscribe code, share it as
 * plain text, or open a bottom sheet of the network's useful USSD codes. Those codes are loaded
 * from DatabaseHelper into Glob.useful_details_List and read from its first entry. Every code
 * passes through ussdToCallableUri to become a tel: URI before it is dialled. A native ad and an
 * interstitial are requested in onCreate, and the interstitial is shown and reloaded each time the
 * feature sheet opens. CustomDialogClass collects a 14-character card number and dials the
 * recharge code with it.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.Glob;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.R;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database.DatabaseHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.appbar.AppBarLayout;

import de.mrapp.android.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

public class PackagesDetailsActivity extends AppCompatActivity {
    private final String TAG = PackagesDetailsActivity.class.getSimpleName();
    Toolbar toolbar;
    TextView tv_package_details,
            tv_package_price,
            tv_package_validity,
            tv_package_free_mb,
            tv_package_sms,
            tv_package_onnet,
            tv_package_offnet,
            tv_package_subscribe;
    Button btn_activate, btn_share, btn_show_feature;

    /**
     * getpos is an index into the shared package list. networid is read from the extras, while the
     * network used for lookups below comes from the package record itself.
     */
    int getpos, networid;
    BottomSheet bottomSheet;
    Intent callIntent;
    DatabaseHelper mDatabaseHelper;
    CustomDialogClass mCustomDialogClass;
    private AdView adView;
    private NativeAd nativeAd;
    private LinearLayout madView, nativeAdContainer;
    private InterstitialAd FcBinterstitialAd;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only on API 19 and up; below that getpos stays 0, so the first package
        // in the list is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getpos = getIntent().getExtras().getInt("pos");
            networid = getIntent().getExtras().getInt("networid");
        }

        setContentView(R.layout.activity_packages_details);
        // Both ad loads start here, after setContentView, because inflateAd later looks up
        // containers in this layout when the native ad arrives.
        loadNativeAd();
        FCBloadInterstitial();
        toolbar = findViewById(R.id.toolbar);
        getIDs();
        mDatabaseHelper = new DatabaseHelper(this);
        final AppBarLayout layout = findViewById(R.id.app_bar);
        mCustomDialogClass = new CustomDialogClass(this);
        // The package record stores its network id as a string, so it is parsed for the database
        // query; a non-numeric value throws NumberFormatException here.
        int network_id = Integer.parseInt(Glob.packages_details_List.get(getpos).getNetwork_id());
        Glob.useful_details_List.clear();
        // Every feature case below, and the recharge dialog, reads entry 0 of this list, so it
        // must hold this network's codes.
        Glob.useful_details_List = mDatabaseHelper.getalluseful_details(network_id);

        // Kept final because the show-feature button calls builder.show() directly.
        final BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.addDivider("Usefull features");
        builder.addItem(R.drawable.ic_call, "Balance check");
        builder.addItem(R.drawable.ic_call, "Remaining SMS");
        builder.addItem(R.drawable.ic_call, "Remaining Minutes");
        builder.addItem(R.drawable.ic_call, "Remaining MB");
        builder.addItem(R.drawable.ic_call, "Card Recharge");

        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 1 to 5 do anything; any other position, including 0, falls
                // through. Position 5 opens the recharge dialog instead of dialling because it
                // first needs the card number from the user.
                switch (position) {
                    case 1:
                        callIntent = new Intent(Intent.ACTION_DIAL,
                                ussdToCallableUri(Glob.useful_details_List.get(0).getUsefulfeatures_balance()));
                        // ACTION_DIAL needs no permission, so the dialer opens whether or not
                        // CALL_PHONE is granted.
                        startActivity(callIntent);
                        break;
                    case 2:
                        // ACTION_DIAL opens the dialer with the code filled in, without running it
                        callIntent = new Intent(Intent.ACTION_DIAL,
                                ussdToCallableUri(Glob.useful_details_List.get(0).getUsefulfeatures_sms()));
                        startActivity(callIntent);
                        break;
                    case 3:
                        callIntent = new Intent(Intent.ACTION_DIAL,
                                ussdToCallableUri(Glob.useful_details_List.get(0).getUsefulfeatures_minutes()));
                        startActivity(callIntent);
                        break;
                    case 4:
                        callIntent = new Intent(Intent.ACTION_DIAL,
                                ussdToCallableUri(Glob.useful_details_List.get(0).getUsefulfeatures_mb()));
                        startActivity(callIntent);
                        break;
                    case 5:
                        mCustomDialogClass.show();
                        break;
                }
            }
        });
        bottomSheet = builder.create();

        // Every field comes from the same record; only the price gets a suffix, so a price of "50"
        // shows as "50 Rs/-".
        tv_package_details.setText(Glob.packages_details_List.get(getpos).getPackage_details());
        tv_package_price.setText(Glob.packages_details_List.get(getpos).getPackage_price() + " Rs/-");
        tv_package_validity.setText(Glob.packages_details_List.get(getpos).getPackage_validity());
        tv_package_free_mb.setText(Glob.packages_details_List.get(getpos).getPackage_free_mb());
        tv_package_sms.setText(Glob.packages_details_List.get(getpos).getPackage_free_sms());
        tv_package_onnet.setText(Glob.packages_details_List.get(getpos).getPackage_on_net());
        tv_package_offnet.setText(Glob.packages_details_List.get(getpos).getPackage_off_net());
        tv_package_subscribe.setText(Glob.packages_details_List.get(getpos).getPackage_subscribe_code());


        // The activate button is shown only when the subscribe code begins with '*'; for other
        // codes the text still shows but there is nothing to dial.
        if (Glob.packages_details_List.get(getpos).getPackage_subscribe_code().startsWith("*")) {
            btn_activate.setVisibility(View.VISIBLE);
        } else {
            btn_activate.setVisibility(View.GONE);
        }

        btn_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the feature sheet, this uses ACTION_CALL, which places the call directly
                // and so needs CALL_PHONE; the permission request uses request code 1.
                Intent i = new Intent(Intent.ACTION_CALL,
                        ussdToCallableUri(Glob.packages_details_List.get(getpos).getPackage_subscribe_code()));
                // From API 23, without CALL_PHONE the permission is asked for and the tap ends; once
                // it is granted, the next tap calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                }
                startActivity(i);
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePackage();
            }
        });
        btn_show_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet opens first, and the interstitial then appears over it if one has
                // loaded.
                builder.show();
                FCBshowInterstitial();
            }
        });
        setSupportActionBar(toolbar);


        // The app bar background is chosen by the record's network id string "1" to "4"; any other
        // id leaves the layout's default background.
        switch (Glob.packages_details_List.get(getpos).getNetwork_id()) {
            case "1":
                layout.setBackgroundResource(R.drawable.ufone_icon);
                break;
            case "2":
                layout.setBackgroundResource(R.drawable.telenor_icon);
                break;
            case "3":
                layout.setBackgroundResource(R.drawable.zong_icon);
                break;
            case "4":
                layout.setBackgroundResource(R.drawable.jazz_icon);
                break;

        }

    }

    private void getIDs() {
        tv_package_details = findViewById(R.id.tv_package_details);
        tv_package_price = findViewById(R.id.tv_package_price);
        tv_package_validity = findViewById(R.id.tv_package_validity);
        tv_package_free_mb = findViewById(R.id.tv_package_free_mb);
        tv_package_sms = findViewById(R.id.tv_package_sms);
        tv_package_onnet = findViewById(R.id.tv_package_onnet);
        tv_package_offnet = findViewById(R.id.tv_package_offnet);
        tv_package_subscribe = findViewById(R.id.tv_package_subscribe);
        btn_activate = findViewById(R.id.btn_activate);
        btn_share = findViewById(R.id.btn_share);
        btn_show_feature = findViewById(R.id.btn_show_feature);
    }

    /**
     * Prepare the USSD code for calling by adding the "tel:" prefix if missing
     * and URL-encoding every '#'.
     *
     * @param ussdNumber to be transformed.
     * @return the uri with transformed ussd
     */
    private Uri ussdToCallableUri(String ussdNumber) {
        // A '#' left raw would start a URI fragment and be cut from the number, so each one
        // becomes "%23". For example, "*123#" becomes "tel:*123%23", while "tel:*1#" keeps its
        // prefix and becomes "tel:*1%23". A null code throws at startsWith.
        String uriString = "";
        if (!ussdNumber.startsWith("tel:"))
            uriString += "tel:";
        for (char c : ussdNumber.toCharArray()) {
            if (c == '#') uriString += Uri.encode("#");
            else uriString += c;
        }
        return Uri.parse(uriString);
    }

    /**
     * Not static, so it can call the outer activity's ussdToCallableUri and read its shared lists.
     */
    public class CustomDialogClass extends Dialog implements View.OnClickListener {
        public Activity activity;
        public Dialog dialog;
        public Button btn_dial;
        public EditText edt_card;

        public CustomDialogClass(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the drawn area of the dialog layout
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.cardrecharge_dialog);
            btn_dial = findViewById(R.id.btn_dial);
            edt_card = findViewById(R.id.edt_card);
            btn_dial.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_dial:
                    // The trimmed input must be exactly 14 characters long. The dialled string is
                    // the network's recharge prefix from entry 0, then the card number, then "#",
                    // and ussdToCallableUri encodes that final '#' as "%23".
                    if (edt_card != null && edt_card.getText().toString().trim().length() == 14) {
                        String edt_card_number = edt_card.getText().toString().trim();
                        Intent i = new Intent(Intent.ACTION_DIAL, ussdToCallableUri(Glob.useful_details_List.get(0).getUsefulfeatures_card_rechrge() + edt_card_number + "#"));
                        startActivity(i);
                        // The field is cleared only after the dialer starts.
                        edt_card.getText().clear();
                    } else {
                        Toast.makeText(PackagesDetailsActivity.this, "Please Enter 14 digit code", Toast.LENGTH_LONG).show();
                    }
                    break;


                default:
                    break;
            }
        }
    }

    /**
     * Builds a plain-text message with the package name as subject and one labelled line per
     * field. Unlike the screen, the price here has no " Rs/-" suffix. The chooser lets the user
     * pick the app that receives it.
     */
    public void sharePackage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, Glob.packages_details_List.get(getpos).getPackage_name() + "\n");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Activation Code: " + Glob.packages_details_List.get(getpos).getPackage_subscribe_code() + "\n" + "Price:" + Glob.packages_details_List.get(getpos).getPackage_price() + "\n" + "Validity:" + Glob.packages_details_List.get(getpos).getPackage_validity() + "\n" + "MB:" + Glob.packages_details_List.get(getpos).getPackage_free_mb() + "\n" + "SMS:" + Glob.packages_details_List.get(getpos).getPackage_free_sms() + "\n" + "OnNet:" + Glob.packages_details_List.get(getpos).getPackage_on_net() + "\n" + "OffNet:" + Glob.packages_details_List.get(getpos).getPackage_off_net() + "\n");
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Send to friends"));
    }

    /**
     * Each call creates a new InterstitialAd and replaces the field. The listener is attached
     * after loadAd and has empty callbacks, so a failed load has no visible effect.
     */
    public void FCBloadInterstitial() {
        FcBinterstitialAd = new InterstitialAd(this, getString(R.string.FaceBook_Interstitial));

        FcBinterstitialAd.loadAd();

        FcBinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Shows the ad only if it has finished loading, then always starts a fresh load so the next
     * opening of the sheet has a new ad. If it has not loaded yet, nothing is shown and the
     * pending ad object is replaced.
     */
    public void FCBshowInterstitial() {
        if (FcBinterstitialAd.isAdLoaded()) {
            FcBinterstitialAd.show();
        }
        FCBloadInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Of the listener callbacks, only onAdLoaded does anything, passing the current ad on to
     * inflateAd.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.FaceBook_Native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    // Ignore callbacks for an ad other than the current one
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Clears the ad's earlier view binding before binding it to new views. Each call inflates a
     * fresh ad layout and appends it to the container; inflating with attachToRoot false keeps the
     * container's layout params, and the view is then added by hand.
     */
    private void inflateAd(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        madView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(madView);

        // Add adChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        // The AdChoices view is inserted at index 0 so it sits first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = madView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = madView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = madView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = madView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = madView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = madView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = madView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Views that respond to clicks on the ad
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(madView, nativeAdMedia, nativeAdIcon, clickableViews);

    }
}
