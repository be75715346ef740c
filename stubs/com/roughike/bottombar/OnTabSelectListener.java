/*
 * Stand-in for com.roughike.bottombar.OnTabSelectListener (not served by a registry); see BottomBar.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
