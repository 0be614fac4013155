// Stand-in for the bottom-navigation library, which no registry here serves: a row of tabs.
package com.ss.bottomnavigation.events;

public interface OnSelectedItemChangeListener {
    void onSelectedItemChanged(int itemId);
}
