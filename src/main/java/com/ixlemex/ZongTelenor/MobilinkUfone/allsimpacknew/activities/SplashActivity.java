/*
 * Shows a full-screen splash that copies the bundled packages database into place on first run and
 * loads an interstitial ad, then opens the dashboard. onCreate starts the ad load, prepares the
 * database, and schedules Show five seconds later through the shared handler. Show either displays
 * the loaded ad, whose dismissal listener then opens the dashboard, or opens the dashboard at
 * once. onDestroy cancels the pending Show and destroys the ad.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.R;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database.DatabaseHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashActivity extends AppCompatActivity {


    /**
     * Replaced with a new ad object on every FCBloadInterstitial call; Show and onDestroy act on
     * whichever one is current.
     */
    private InterstitialAd FcBinterstitialAd;
    private DatabaseHelper mDBHelper;
    // Runs the delayed step; onDestroy removes it, so it never fires on a destroyed screen.
    private final Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this step comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);







        // The ad SDK is initialized before the first interstitial is created and loaded.
        AudienceNetworkAds.initialize(SplashActivity.this);
        FCBloadInterstitial();



        mDBHelper = new DatabaseHelper(this);

        // The asset is copied only when no database file exists yet, so later launches keep the
        // file and any bookmarks saved in it.
        if (!getApplicationContext().getDatabasePath(DatabaseHelper.DBNAME).exists()) {

            // Opening through the helper first creates the databases folder that copyDatabase
            // writes into; the connection is closed before the copy replaces the file.
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            if (!DatabaseHelper.copyDatabase(this)) {

                // A failed copy returns before the delayed step is posted, so Show is not
                // scheduled in that case.
                return;
            }


        }

        // After 5000 ms, Show chooses between the ad and going straight to the dashboard.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Show();
            }
        }, 5000);
    }


    public void FCBloadInterstitial() {

        FcBinterstitialAd = new InterstitialAd(this, getString(R.string.FaceBook_Interstitial));
        FcBinterstitialAd.loadAd();
        FcBinterstitialAd.setAdListener(new InterstitialAdListener() {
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // When an ad was shown, the user leaves the splash here: the dashboard opens on
                // dismissal and this activity finishes.
                FCBloadInterstitial();
                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                finish();


            }


        });

    }

    public void Show() {


        // An ad that failed or is still loading is not loaded, so the user goes straight on
        // instead of waiting.
        if (FcBinterstitialAd.isAdLoaded()) {
            FcBinterstitialAd.show();



        } else {
            startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
            finish();

        }

        FCBloadInterstitial(); // Load a new interstitial.

    }


    /**
     * The empty handler ignores the back key, so the splash cannot be left before the delayed step
     * runs.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (FcBinterstitialAd != null) {
            FcBinterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
