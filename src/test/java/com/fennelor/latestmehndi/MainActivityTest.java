package com.fennelor.latestmehndi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThePopularDesigns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(145, pager.getAdapter().getCount());
        CustomImageView first = pager.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(R.drawable.mehndi_new_209, shadowOf(first.getDrawable()).getCreatedFromResId());
    }
}
