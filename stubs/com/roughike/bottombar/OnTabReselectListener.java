/*
 * Stand-in for com.roughike.bottombar.OnTabReselectListener (not served by a registry); see BottomBar.
 */
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
