/*
 * Shows four network buttons and the saved favourites. A button tap starts the package list with
 * the network's number as the "pos" extra. Every onResume reloads the favourites from the database
 * into the shared Glob list and binds a new adapter to that list.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.Glob;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.R;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.adapters.PackagesAdapter;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database.DatabaseHelper;

/**
 * One button per network opens its packages: Ufone 1, Telenor 2, Zong 3, Jazz/Warid 4. Below them
 * the saved favourites are listed, read again each time the screen shows.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    DatabaseHelper mDatabaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The helper is made once here, but its connection is open only while onResume reloads the
        // favourites.
        mDatabaseHelper = new DatabaseHelper(this);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_ufone).setOnClickListener(this);
        findViewById(R.id.btn_telenor).setOnClickListener(this);
        findViewById(R.id.btn_zong).setOnClickListener(this);
        findViewById(R.id.btn_jazz).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getallBookmarks needs the connection that openDatabase opens.
        mDatabaseHelper.openDatabase();
        // Replaces the list object held in Glob rather than filling it, so favourites saved or
        // removed on other screens show up each time this screen returns.
        Glob.packages_details_List = mDatabaseHelper.getallBookmarks();
        mDatabaseHelper.closeDatabase();
        mRecyclerView.setAdapter(new PackagesAdapter(this, Glob.packages_details_List));
    }

    @Override
    public void onClick(View v) {
        // Any id other than the first three falls through to 4, so btn_jazz gives 4; tapping
        // btn_zong, for example, gives 3.
        int pos = v.getId() == R.id.btn_ufone ? 1 : v.getId() == R.id.btn_telenor ? 2 : v.getId() == R.id.btn_zong ? 3 : 4;
        startActivity(new Intent(this, ListPackagesActivity.class).putExtra("pos", pos));
    }
}
