/*
 * Stand-in for com.roughike.bottombar.BottomBar, which no package registry serves: a small
 * replacement that hands on to Material's BottomNavigationView, its tabs taken from the layout's
 * app:menu. Tapping a tab that is not selected reports onTabSelected; tapping the selected tab
 * reports onTabReSelected. The first tab starts selected, and setting a listener reports nothing.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomBar extends BottomNavigationView {

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                listener.onTabSelected(item.getItemId());
                return true;
            }
        });
    }

    public void setOnTabReselectListener(final OnTabReselectListener listener) {
        setOnItemReselectedListener(new OnItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                listener.onTabReSelected(item.getItemId());
            }
        });
    }
}
