/*
 * Binds a list of package models to rows that show a network logo, name, data allowance and price,
 * with buttons to activate, view details or bookmark. Activation dials the subscribe code as a
 * phone call when it begins with "*", asking for CALL_PHONE first where needed, and otherwise
 * opens the details screen. Bookmark state is read and toggled through DatabaseHelper, which is
 * opened before and closed after each use. The bookmark fields come from
 * Glob.packages_details_List at the same position as the row.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.Glob;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.R;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.PackagesDetailsActivity;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database.DatabaseHelper;
import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.model.DataModel;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.ViewHolder> {
    Context mContext;
    /**
     * One helper per adapter, opened and closed around each bookmark lookup or change rather than
     * held open.
     */
    DatabaseHelper mDatabaseHelper;

    private List<DataModel> mData;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public PackagesAdapter(Context context, List<DataModel> data) {

        mDatabaseHelper = new DatabaseHelper(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.listitems_pakages, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        int networkid = -1;
        // Network ids arrive as strings; "1" to "4" become indexes 0 to 3 for the logo switch
        // below, and any other value stays -1.
        switch (mData.get(pos).getNetwork_id()) {
            case "1": {
                networkid = 0;
                break;
            }
            case "2": {
                networkid = 1;
                break;
            }
            case "3": {
                networkid = 2;
                break;
            }
            case "4": {
                networkid = 3;
                break;
            }
        }

        // Indexes 0 to 3 pick the four network logos; -1 matches no case, so no image is set here
        // for that row.
        switch (networkid) {
            case 0: {
                holder.img_logo.setImageResource(R.drawable.ufone_icon);
                break;
            }
            case 1: {
                holder.img_logo.setImageResource(R.drawable.telenor_icon);
                break;
            }
            case 2: {
                holder.img_logo.setImageResource(R.drawable.zong_icon);
                break;
            }

            case 3: {
                holder.img_logo.setImageResource(R.drawable.jazz_icon);
                break;
            }

        }


        holder.tv_package_name.setText(mData.get(pos).getPackage_name());
        holder.tv_mb.setText(mData.get(pos).getPackage_free_mb());
        holder.tv_price.setText(mData.get(pos).getPackage_price());


        // pos is captured as final, so each listener acts on the position the row was bound with.
        holder.btn_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A code such as "*123#" is dialled as USSD; any other code opens the details
                // screen instead.
                if (mData.get(pos).getPackage_subscribe_code().startsWith("*")) {

                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // is why CALL_PHONE is needed.
                    Intent intent = new Intent(Intent.ACTION_CALL, ussdToCallableUri(mData.get(pos).getPackage_subscribe_code()));
                    // On API 23 and above, if CALL_PHONE has not been granted, the permission is
                    // asked for and the click ends; once it is granted, the next click calls.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && mContext.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ((Activity) mContext).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PackagesDetailsActivity.class);
                    // From this button the details screen gets the row position and the network id
                    // under the key "networid"; the details button below sends only the position.
                    intent.putExtra("pos", pos);
                    intent.putExtra("networid", mData.get(pos).getNetwork_id());


                    mContext.startActivity(intent);
                }
            }
        });

        holder.btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PackagesDetailsActivity.class);
                intent.putExtra("pos", pos);


                mContext.startActivity(intent);
            }
        });


        // The bookmark check runs on every bind; a filled heart means tbl_bookmarks holds a row
        // whose bookmark_id equals this item's packages_details_id.
        mDatabaseHelper.openDatabase();
        if (mDatabaseHelper.check_exist_(Glob.packages_details_List.get(pos).getPackages_details_id())) {
            holder.btn_bookmark.setImageResource(R.drawable.ic_favorite);
        } else if (!mDatabaseHelper.check_exist_(Glob.packages_details_List.get(pos).getBookmark_id())) {

            holder.btn_bookmark.setImageResource(R.drawable.ic_favorite_border);

        }
        mDatabaseHelper.close();


        holder.btn_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // All twelve fields are read at click time from the shared list, then copied into
                // a new bookmark row if none exists.
                int packages_details_id = Glob.packages_details_List.get(pos).getPackages_details_id();
                String package_name = Glob.packages_details_List.get(pos).getPackage_name();
                String package_on_net = Glob.packages_details_List.get(pos).getPackage_on_net();
                String package_off_net = Glob.packages_details_List.get(pos).getPackage_off_net();
                String package_free_sms = Glob.packages_details_List.get(pos).getPackage_free_sms();
                String package_free_mb = Glob.packages_details_List.get(pos).getPackage_free_mb();
                String package_validity = Glob.packages_details_List.get(pos).getPackage_validity();
                String package_price = Glob.packages_details_List.get(pos).getPackage_price();
                String package_subscribe_code = Glob.packages_details_List.get(pos).getPackage_subscribe_code();
                String package_details = Glob.packages_details_List.get(pos).getPackage_details();
                String network_id = Glob.packages_details_List.get(pos).getNetwork_id();
                String packages_id = Glob.packages_details_List.get(pos).getPackages_id();

                // insert_record and delete_record both use the connection that openDatabase holds,
                // so it is opened first.
                mDatabaseHelper.openDatabase();

                // Toggles the bookmark: an existing one is deleted and the icon set to the border,
                // otherwise the row is inserted and the icon filled, each with a toast.
                if (mDatabaseHelper.check_exist_(packages_details_id)) {
                    mDatabaseHelper.delete_record(packages_details_id);
                    holder.btn_bookmark.setImageResource(R.drawable.ic_favorite_border);
                    Toast.makeText(mContext, "Favourite package removed", Toast.LENGTH_LONG).show();
                } else {
                    mDatabaseHelper.insert_record(packages_details_id, package_name, package_on_net, package_off_net, package_free_sms, package_free_mb, package_validity, package_price, package_subscribe_code, package_details, network_id, packages_id);
                    holder.btn_bookmark.setImageResource(R.drawable.ic_favorite);
                    Toast.makeText(mContext, "Favourite package Saved", Toast.LENGTH_LONG).show();
                }


                // close() shuts both the connection opened above and the helper's own connection
                // used by check_exist_.
                mDatabaseHelper.close();


            }

        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from mData, while the bookmark code indexes
        // Glob.packages_details_List with the same positions, so that list must hold at least as
        // many entries.
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_package_name, tv_mb, tv_price;
        ImageView btn_bookmark, img_logo;
        Button btn_activate, btn_details;


        /**
         * Looks each view up once per holder, so binding only sets values.
         */
        ViewHolder(View itemView) {
            super(itemView);


            tv_package_name = itemView.findViewById(R.id.tv_package_name);
            tv_mb = itemView.findViewById(R.id.tv_mb);
            tv_price = itemView.findViewById(R.id.tv_price);
            img_logo = itemView.findViewById(R.id.img_logo);
            btn_bookmark = itemView.findViewById(R.id.btn_bookmark);
            btn_activate = itemView.findViewById(R.id.btn_activate);
            btn_details = itemView.findViewById(R.id.btn_details);
        }


    }

    // builds a tel: URI from a USSD code, encoding '#' so it is not read as a fragment
    private Uri ussdToCallableUri(String ussd) {
        // Example: "*123#" gives "tel:*123%23"; a code that already starts with "tel:" gets no
        // second prefix.
        String uriString = "";

        if (!ussd.startsWith("tel:"))
            uriString += "tel:";

        for (char c : ussd.toCharArray()) {
            // An unencoded '#' would start the URI fragment and cut the code off at that point.
            if (c == '#')
                uriString += Uri.encode("#");
            else
                uriString += c;
        }


        return Uri.parse(uriString);

    }
}
