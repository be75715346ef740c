/*
 * Robolectric tests of the launcher screen, each starting its own MainActivity. Drawer selections
 * and rate-dialog clicks go through helpers that end with settle, because the drawer's close and
 * the launches it causes only finish once the main looper has run and a frame has been drawn.
 * RateThisApp's callback is static, so a test that sets it keeps it for every dialog it shows
 * afterwards. Started intents are only recorded, and getNextStartedActivity takes them off that
 * record one at a time.
 */
package com.fennelor.latestmehndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: its start, drawer, options menu, rate dialog and page-triggered ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThePopularDesigns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.container);
        // 145 pages, and the first shows mehndi_new_209, checked through the resource id
        // Robolectric's drawable shadow records.
        assertEquals(145, pager.getAdapter().getCount());
        CustomImageView first = pager.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(R.drawable.mehndi_new_209, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertNotNull(activity.findViewById(R.id.bottomBar));
        assertNotNull(activity.findViewById(R.id.ad_container));
        assertEquals("Latest Mehndi Designs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void drawerDesignItemsStartTheirScreensAndCloseTheDrawer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // items and screens are parallel: the drawer item at index i must start the class at index
        // i, and Popular starts MainActivity again.
        int[] items = {R.id.popular, R.id.arabic, R.id.foot, R.id.traditional, R.id.heena, R.id.bridal};
        Class<?>[] screens = {MainActivity.class, ArabicActivity.class, FootActivity.class,
                TraditionalActivity.class, HeenaActivity.class, DulhanActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation each round, so the closed state asserted afterwards comes
            // from the item's own handler.
            drawer(activity).openDrawer(GravityCompat.START, false);
            selectInDrawer(activity, items[i]);
            // getNextStartedActivity consumes the intent, so each round reads only the launch its
            // own item caused.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void drawerShareAppSendsTheTextThroughAChooser() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        selectInDrawer(activity, R.id.nav_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in EXTRA_INTENT; only the package-id ending of
        // its text is fixed here.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fennelor.latestmehndi"));
    }

    @Test
    public void drawerRateUsAndMoreFromUs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        selectInDrawer(activity, R.id.rate_us);
        // getLatestDialog returns the most recent dialog, so no handle from the activity is
        // needed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        selectInDrawer(activity, R.id.more_from_us);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("/store/apps/developer", opened.getData().getPath());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        drawer(activity).openDrawer(GravityCompat.START, false);

        // The first Back only closes the drawer; settle lets the close finish before the drawer
        // state is read, and the activity must still be running.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, the second Back leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuRatesAndOpensPrivacyPolicyAndYoutube() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // action_settings shows the rate dialog, like the drawer's Rate us item.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        toolbar.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals("www.freeprivacypolicy.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
        toolbar.getMenu().performIdentifierAction(R.id.youtube, 0);
        assertEquals("www.youtube.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
    }

    @Test
    public void rateDialogShowsOnEveryThirdStart() {
        Robolectric.setupActivity(MainActivity.class);
        Robolectric.setupActivity(MainActivity.class);
        // A null latest dialog proves that neither of the first two starts showed any dialog at
        // all.
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateDialogButtonsReportToTheCallback() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final List<String> reported = new ArrayList<>();
        // Set after the start, so it catches only the clicks this test makes below.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                reported.add("yes");
            }

            @Override
            public void onNoClicked() {
                reported.add("no");
            }

            @Override
            public void onCancelClicked() {
                reported.add("later");
            }
        });

        // Positive starts the store page before reporting yes; the store intent's query carries
        // the package id.
        clickInRateDialog(activity, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("id=com.fennelor.latestmehndi", store.getData().getQuery());
        clickInRateDialog(activity, DialogInterface.BUTTON_NEGATIVE);
        // Neutral reports later, not a neutral event, because it cancels the dialog and so runs
        // the cancel listener.
        clickInRateDialog(activity, DialogInterface.BUTTON_NEUTRAL);
        RateThisApp.showRateDialog(activity, R.style.MyAlertDialogStyle2);
        // Cancelling straight away takes the same path, which is why the list ends with later
        // twice.
        ShadowDialog.getLatestDialog().cancel();
        settle(activity);

        // Order matters: one entry per dialog, in the order the dialogs were shown and closed.
        assertEquals(List.of("yes", "no", "later", "later"), reported);
    }

    @Test
    public void listedPageRequestsAnAdThatFallsBackToTheNativeCard() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.container);
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);

        // Page 7 must leave the container empty while page 8 fills it, so only some pages request
        // an ad.
        pager.setCurrentItem(7);
        assertEquals(0, adContainer.getChildCount());
        pager.setCurrentItem(8);
        assertEquals(1, adContainer.getChildCount());
        assertNotNull(adContainer.findViewById(R.id.native_title));
    }

    private static DrawerLayout drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Runs the item as a tap would, then settles so the drawer close and any posted launch are
     * done before the caller asserts.
     */
    private static void selectInDrawer(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle(activity);
    }

    private static void clickInRateDialog(MainActivity activity, int button) {
        // Each call shows a new dialog; getButton returns the button only once the dialog is
        // shown, which showRateDialog has done.
        RateThisApp.showRateDialog(activity, R.style.MyAlertDialogStyle2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle(activity);
    }

    // Runs what the main thread has queued. Robolectric draws no frames, so one is drawn here
    // for the drawer to finish its slide.
    private static void settle(MainActivity activity) {
        // idleFor moves the paused main looper's clock forward one second, running delayed as well
        // as queued tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // Draws one frame into an offscreen bitmap the size of the window; createBitmap throws on
        // a zero width or height, so the window must already be laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
