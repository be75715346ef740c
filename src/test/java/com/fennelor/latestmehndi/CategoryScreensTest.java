/*
 * Runs the same four checks on each of five category screens, one parameter row per screen. The
 * runner builds a new test instance for each test method, and the constructor starts that row's
 * activity through Robolectric, so every test gets a freshly started screen. Intents are read from
 * Robolectric's record of started activities rather than opened.
 */
package com.fennelor.latestmehndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * The five category screens: their designs and title, the Up arrow, the YouTube menu item, and
 * the native ad card that their start brings up when the Facebook interstitial fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * The {0} pattern labels each run with the row's first element, for example Foot.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row is name, activity class, expected toolbar title and page count, in the
        // constructor's parameter order.
        return Arrays.asList(new Object[][]{
                {"Arabic", ArabicActivity.class, "Arabic Mehndi Designs", 30},
                {"Dulhan", DulhanActivity.class, "Eid Mehndi Designs", 51},
                {"Foot", FootActivity.class, "Foot Mehndi Designs", 79},
                {"Heena", HeenaActivity.class, "Henna Mehndi Designs", 48},
                {"Traditional", TraditionalActivity.class, "Traditional Mehndi Designs", 30}});
    }

    private final Activity activity;
    private final String title;
    private final int designs;

    public CategoryScreensTest(String name, Class<? extends Activity> screen, String title, int designs) {
        // setupActivity carries the activity through create, start, resume and visible, so the ad
        // work its start triggers has already run.
        this.activity = Robolectric.setupActivity(screen);
        this.title = title;
        this.designs = designs;
    }

    @Test
    public void showsItsDesignsUnderItsTitle() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(title, toolbar.getTitle());
        ViewPager pager = activity.findViewById(R.id.container);
        // The adapter count must equal the row's design count, for example 79 for Foot.
        assertEquals(designs, pager.getAdapter().getCount());
    }

    @Test
    public void upArrowClosesTheScreen() {
        // Sends android.R.id.home through the options menu, as tapping the Up arrow would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void youtubeMenuItemOpensTheChannel() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu item without a tap; the resulting intent is only
        // recorded.
        toolbar.getMenu().performIdentifierAction(R.id.youtube, 0);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("www.youtube.com", opened.getData().getHost());
    }

    @Test
    public void startShowsTheNativeAdCardUntilItIsClosed() {
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        // Exactly one child: the native card alone, with nothing left over from an earlier
        // attempt.
        assertEquals(1, adContainer.getChildCount());
        TextView adTitle = adContainer.findViewById(R.id.native_title);
        // The stubbed native ad builds its text from the placement id and the component name, so
        // only the title ending is fixed.
        assertTrue(adTitle.getText().toString().endsWith(" title"));
        assertEquals(ImageView.class, adContainer.findViewById(R.id.native_main_image).getClass());

        ViewGroup card = (ViewGroup) adContainer.getChildAt(0);
        // The close button is found as the card's last child and identified by the drawable it was
        // created from; clicking it must empty the container.
        ImageView close = (ImageView) card.getChildAt(card.getChildCount() - 1);
        assertEquals(R.drawable.ic_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        close.performClick();
        assertEquals(0, adContainer.getChildCount());
    }
}
