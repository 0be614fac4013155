// Stand-in for the bottom-navigation library, which no registry here serves: a row of tabs.
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** One tab, showing its android:text. */
public class TabItem extends TextView {
    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
