/*
 * Tests how the app starts. launch() reaches the dashboard the way the launcher would. The test
 * checks that the bundled database is copied into the app's database directory on the first launch
 * and left as it is on the second.
 */
package com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.ixlemex.ZongTelenor.MobilinkUfone.allsimpacknew.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity as the host does and waits out the splash. */
    static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
        // Running the main looper five seconds ahead lets the splash's delayed work run, so its
        // start of the next screen is recorded.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchCopiesDatabaseOnceAndOpensDashboard() throws Exception {
        Intent next = launch();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        File db = RuntimeEnvironment.getApplication().getDatabasePath("all_packages_db.sqlite");
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        assertEquals(32, android.database.DatabaseUtils.queryNumEntries(sql, "packages_details_tbl"));
        // Changes the copied file so that a second copy over it could be detected.
        sql.execSQL("DELETE FROM packages_details_tbl WHERE network_id = 4");
        sql.close();

        // A second launch finds the file and leaves it as it is.
        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
        sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // A fresh copy would bring the count back to 32; 24 means the 8 deleted network 4 rows
        // stayed gone.
        assertEquals(24, android.database.DatabaseUtils.queryNumEntries(sql, "packages_details_tbl"));
        sql.close();
        // Builds the dashboard from the first launch's intent, over the changed database.
        assertTrue(Robolectric.buildActivity(DashboardActivity.class, next).setup().get().findViewById(R.id.btn_ufone).isShown());
    }
}
