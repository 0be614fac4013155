// Stand-in for the bottom-navigation library, which no registry here serves: a row of tabs.
package com.ss.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

/**
 * Lays its TabItem children out in a row. A tap selects that tab and reports its id to the
 * listener; a listener set after the default item is told of the selected tab at once.
 */
public class BottomNavigation extends LinearLayout {
    private OnSelectedItemChangeListener listener;
    private int selected;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultItem(index);
                }
            });
        }
        setDefaultItem(0);
    }

    public void setDefaultItem(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setAlpha(i == index ? 1f : 0.6f);
        }
        if (listener != null) {
            listener.onSelectedItemChanged(getChildAt(index).getId());
        }
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        this.listener = listener;
        listener.onSelectedItemChanged(getChildAt(selected).getId());
    }
}
