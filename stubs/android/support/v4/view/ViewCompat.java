// Stand-in for the one member of the support library's ViewCompat that the bottom-sheet library
// calls; com.android.support is not served here.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
