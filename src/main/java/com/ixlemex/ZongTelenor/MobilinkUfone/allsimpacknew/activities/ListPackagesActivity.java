/*
 * Shows the packages of one mobile network, chosen by the "pos" extra, split into four categories
 * picked from a bottom navigation bar. Each tab change reloads the shared static list
 * Glob.packages_details_List from DatabaseHelper for that network and category, then gives the
 * RecyclerView a new PackagesAdapter over it. onResume sets the list's layout manager and colours
 * the toolbar and navigation bar by network. A banner ad is loaded in onCreate and destroyed in
 * onDestroy.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.Glob;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.R;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.adapters.PackagesAdapter;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database.DatabaseHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ss.bottomnavigation.BottomNavigation;
import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

public class ListPackagesActivity extends AppCompatActivity {
    /**
     * Network number from the intent. It is both the first argument of every database query and
     * the key for the colours in onResume, where only values 1 to 4 change anything.
     */
    int getpos;
    RecyclerView mRecyclerView;
    PackagesAdapter mPackagesAdapter;
    Intent mIntent;
    DatabaseHelper mDatabaseHelper;
    BottomNavigation bottomNavigation;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // network position passed in with the intent
        getpos = getIntent().getExtras().getInt("pos");
        // Set before setContentView so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        // The window bar colour setters exist only from API 21, so older devices keep their
        // default bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.acentcolor));
            getWindow().setStatusBarColor(getResources().getColor(R.color.acentcolor));
        }
        setContentView(R.layout.activity_list_packages);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // The banner's placement id comes from a string resource; the view shows nothing until it
        // is added to the container and loadAd is called.
        adView = new AdView(this, getResources().getString(R.string.FaceBook_Banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Must run before the bottom navigation and recycler view are used below, since both
        // fields stay null until getIds looks them up.
        getIds();
        setSupportActionBar(toolbar);
        bottomNavigation.setDefaultItem(0);


        bottomNavigation.setOnSelectedItemChangeListener(new OnSelectedItemChangeListener() {

            @Override
            public void onSelectedItemChanged(int itemId) {
                // Tabs map to categories as sms 1, call 2, internet 3, offers 4, with getpos as
                // the network. For example, the internet tab on network 3 runs
                // getallpackages_details(3, 3). An id matching no case keeps the previous list.
                switch (itemId) {
                    case R.id.tab_sms:
                        Glob.packages_details_List.clear();
                        Glob.packages_details_List = mDatabaseHelper.getallpackages_details(getpos, 1);
                        break;
                    case R.id.tab_call:
                        Glob.packages_details_List.clear();
                        Glob.packages_details_List = mDatabaseHelper.getallpackages_details(getpos, 2);
                        break;
                    case R.id.tab_internet:
                        Glob.packages_details_List.clear();
                        Glob.packages_details_List = mDatabaseHelper.getallpackages_details(getpos, 3);
                        break;
                    case R.id.tab_offers:
                        Glob.packages_details_List.clear();
                        Glob.packages_details_List = mDatabaseHelper.getallpackages_details(getpos, 4);
                        break;
                }
                // PackagesDetailsActivity reads this same static list by the index it is given, so
                // the list set here must still be in place while that screen is open.
                mPackagesAdapter = new PackagesAdapter(ListPackagesActivity.this, Glob.packages_details_List);
                mRecyclerView.setAdapter(mPackagesAdapter);

            }
        });
    }

    /**
     * Only looks things up; the recycler view gets its layout manager later, in onResume.
     */
    private void getIds() {
        mDatabaseHelper = new DatabaseHelper(this);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        mRecyclerView = findViewById(R.id.recyclerview);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network colours are applied on every resume; the layout manager is set only on the
        // first, so returning to this screen keeps the list's scroll position.
        if (mRecyclerView.getLayoutManager() == null)
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the items never change its own size.
        mRecyclerView.setHasFixedSize(true);

        // Each network value picks one colour resource for both bars. For example, getpos 2 uses
        // the second colour on the navigation bar and as a ColorDrawable on the action bar.
        switch (getpos) {
            case 1:
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.ufone));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ufone)));
                break;
            case 2:
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.telenor));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.telenor)));
                break;
            case 3:
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.zong));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.zong)));
                break;
            case 4:
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.jazz_warid));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.jazz_warid)));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity is torn down so the ad releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
