/*
 * Opens and reads the packages database, whose tables come from a prebuilt SQLite file in the app
 * assets that is copied into the databases folder rather than created by SQL. Queries on
 * packages_details_tbl and usefulfeatures_tbl open the file themselves, close it afterwards and
 * return lists of DataModel. The bookmark methods work on tbl_bookmarks: insert_record,
 * delete_record and getallBookmarks need openDatabase called first, while check_exist_ reads
 * through the helper's own connection. close releases both connections.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.model.DataModel;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The same name is used for the asset that is copied in and for the file under the app's
     * databases folder.
     */
    public static final String DBNAME = "all_packages_db.sqlite";
    /**
     * The usual databases folder on a device; copyDatabase and openDatabase both take the path from
     * getDatabasePath instead, since the data folder differs between devices and hosts.
     */
    public static final String DBLOCATION = "/data/data/com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew/databases/";
    private Context mContext;
    /**
     * Connection held by openDatabase, separate from the one SQLiteOpenHelper manages for
     * getReadableDatabase.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Version 1, with empty onCreate and onUpgrade, so the helper neither creates nor migrates
        // a schema.
        super(context, DBNAME, null, 1);
        this.mContext = context;
    }


    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        // A call made while the connection is open reuses it, so repeated calls do not open a
        // second one.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opened read-write on the copied file so bookmarks can be inserted and deleted; no create
        // flag is passed.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // The field stays set after closing; openDatabase then sees isOpen false and reopens.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Closes the helper's own connection and also the one that openDatabase opened.
     */
    @Override
    public synchronized void close() {
        closeDatabase();
        super.close();
    }


    public List<DataModel> getallpackages_details(int serviceid, int categid) {

        List<DataModel> modelList = new ArrayList<>();

        openDatabase();
        // The ids are concatenated into the SQL; columns 0 to 11 then go to DataModel in table
        // order, with column 0 read as an int.
        String query = "SELECT  * FROM  packages_details_tbl where network_id = " + serviceid + " and packages_id = " + categid;
        Cursor cursor = mDatabase.rawQuery(query, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            DataModel model = new DataModel(

                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11)
            );
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the shared connection, so a caller that had opened it must open it again.
        closeDatabase();
        return modelList;
    }


    public List<DataModel> getalluseful_details(int serviceid) {

        List<DataModel> modelList = new ArrayList<>();

        openDatabase();
        String query = "SELECT  * FROM  usefulfeatures_tbl where network_id = " + serviceid + " ";
        Cursor cursor = mDatabase.rawQuery(query, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Column 0 is skipped, and columns 1 to 5 go to the five-string DataModel constructor.
            DataModel model = new DataModel(

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5)
            );
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return modelList;
    }

    public static boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath(DBNAME).getPath();
        // Both streams are closed on return, also when the copy throws.
        try (InputStream inputStream = context.getAssets().open(DBNAME);
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            // Copies 1024 bytes at a time until read returns -1 at end of stream; for example, a
            // 2500-byte file takes reads of 1024, 1024 and 452 bytes.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            Log.w("MainActivity", "DB copied");
            return true;
        } catch (Exception e) {
            // Any failure, such as a missing asset, is reported as false, which makes
            // SplashActivity return early from onCreate.
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Left empty because the tables come from the asset copy, which overwrites the file the helper
     * creates on first open.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void insert_record(int bookmarkid, String package_name, String package_on_net, String package_off_net, String package_free_sms, String package_free_mb, String package_validity, String package_price, String package_subscribe_code, String package_details, String network_id, String packages_id) throws SQLException {
        ContentValues contentValues = new ContentValues();
        // The item's packages_details_id is stored as bookmark_id, the column that check_exist_
        // and delete_record match on.
        contentValues.put("bookmark_id", bookmarkid);
        contentValues.put("package_name", package_name);
        contentValues.put("package_on_net", package_on_net);
        contentValues.put("package_off_net", package_off_net);
        contentValues.put("package_free_sms", package_free_sms);
        contentValues.put("package_free_mb", package_free_mb);
        contentValues.put("package_validity", package_validity);
        contentValues.put("package_price", package_price);
        contentValues.put("package_subscribe_code", package_subscribe_code);
        contentValues.put("package_details", package_details);
        contentValues.put("network_id", network_id);
        contentValues.put("packages_id", packages_id);

        long ins = this.mDatabase.insert("tbl_bookmarks", "", contentValues);
        // The connection is closed right after the insert; the next openDatabase reopens it.
        mDatabase.close();
        // insert returns -1 on failure, which only shows a toast; success shows nothing here.
        if (ins == -1) {

            Toast.makeText(mContext, "failed", Toast.LENGTH_LONG).show();


        }

    }

    public List<DataModel> getallBookmarks() {

        List<DataModel> modelList = new ArrayList<>();


        // Uses mDatabase directly, so openDatabase must run first.
        String query = "SELECT  * FROM  tbl_bookmarks ";
        Cursor cursor = mDatabase.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                try {

                    // Column 0 is skipped; bookmark_id is read from column 1 and the other fields
                    // from columns 2 to 12.
                    int bookmark_id = cursor.getInt(1);

                    String package_name = cursor.getString(2);
                    String package_on_net = cursor.getString(3);
                    String package_off_net = cursor.getString(4);
                    String package_free_sms = cursor.getString(5);
                    String package_free_mb = cursor.getString(6);
                    String package_validity = cursor.getString(7);
                    String package_price = cursor.getString(8);
                    String package_subscribe_code = cursor.getString(9);
                    String package_details = cursor.getString(10);
                    String network_id = cursor.getString(11);
                    String packages_id = cursor.getString(12);

                    DataModel model = new DataModel(
                            package_name,
                            package_on_net,
                            package_off_net,
                            package_free_sms,
                            package_free_mb,
                            package_validity,
                            package_price,
                            package_subscribe_code,
                            package_details,
                            network_id,
                            packages_id,
                            bookmark_id
                    );
                    modelList.add(model);
                } catch (Exception ex) {
                    // A row that fails to read is skipped, and the remaining rows are still
                    // returned.
                    ex.getMessage();
                }

            } while (cursor.moveToNext());


        }
        cursor.close();
        return modelList;
    }


    public boolean check_exist_(int packid) {
        String query = "SELECT * FROM tbl_bookmarks  WHERE  " + "bookmark_id=" + packid;
        // Goes through the helper's connection instead of mDatabase, so it works whether or not
        // openDatabase was called.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Any matching row counts; zero rows gives false.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void delete_record(int bookmark_id) {
        // Removes every row with this bookmark_id; mDatabase must be open.
        this.mDatabase.delete("tbl_bookmarks", "bookmark_id=" + bookmark_id, null);
    }
}
