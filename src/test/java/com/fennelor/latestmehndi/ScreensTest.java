/*
 * Runs paging, saving, sharing and an ad error on each of six design screens, starting a fresh
 * activity in every test. Tabs are tapped on the screen's real bottom bar. Saved designs are read
 * back from the Mehndi Designs 2017 folder on external storage, and each test expects that folder
 * to start empty. A saved file is compared with the drawable at the same index of the screen's own
 * mResources array, sampling one pixel and allowing a small colour difference.
 */
package com.fennelor.latestmehndi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.verizon.ads.ErrorInfo;
import com.verizon.ads.nativeplacement.NativeAd;
import com.verizon.ads.nativeplacement.NativeAdFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Paging, saving and sharing the current design, and the last step of the ad fallback, on each
 * of the six design screens, through the real bottom-bar tabs.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A one-element array, so it compares equal to the recorded request with assertArrayEquals.
     */
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {"Main", MainActivity.class},
                {"Arabic", ArabicActivity.class},
                {"Dulhan", DulhanActivity.class},
                {"Foot", FootActivity.class},
                {"Heena", HeenaActivity.class},
                {"Traditional", TraditionalActivity.class}});
    }

    private final Class<? extends Activity> screen;

    public ScreensTest(String name, Class<? extends Activity> screen) {
        this.screen = screen;
    }

    @Test
    public void nextAndBeforeTabsPageOneDesignAndStopAtTheEdges() {
        Activity activity = Robolectric.setupActivity(screen);
        ViewPager pager = activity.findViewById(R.id.container);

        // Before on the first page keeps 0; two nexts reach 2; three befores stop at 0 rather than
        // going below it.
        tap(activity, R.id.tab_before);
        assertEquals(0, pager.getCurrentItem());
        tap(activity, R.id.tab_next);
        tap(activity, R.id.tab_next);
        assertEquals(2, pager.getCurrentItem());
        tap(activity, R.id.tab_before);
        tap(activity, R.id.tab_before);
        tap(activity, R.id.tab_before);
        assertEquals(0, pager.getCurrentItem());

        // From the last page, two nexts must leave the pager at count minus one.
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        tap(activity, R.id.tab_next);
        tap(activity, R.id.tab_next);
        assertEquals(last, pager.getCurrentItem());
    }

    @Test
    public void saveTabWritesTheCurrentDesignToTheGallery() {
        // Granting on the application's shadow before start makes the activity's permission check
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Activity activity = Robolectric.setupActivity(screen);
        // Starting with the permission held saves the first design.
        assertSameColour(design(activity, 0), BitmapFactory.decodeFile(savedDesigns()[0].getPath()));

        tap(activity, R.id.tab_next);
        tap(activity, R.id.tab_save);

        File[] saved = savedDesigns();
        // Taken as the last file after savedDesigns sorts by path.
        File newest = saved[saved.length - 1];
        assertTrue(newest.getName(), newest.getName().matches("HS_\\d+\\.jpg"));
        assertSameColour(design(activity, 1), BitmapFactory.decodeFile(newest.getPath()));
        // Robolectric records the paths handed to the media scanner, so this shows the saved file
        // was passed to it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newest.getAbsolutePath()));
        assertEquals("Design saved successfully to the Gallery!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionItAsksAndSavesOnlyOnAGrant() {
        Activity activity = Robolectric.setupActivity(screen);
        // Without the grant, the start asks once, with request code 1, for write storage only.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(WRITE, request.requestedPermissions);

        // Both a denial and an empty result, as Android delivers when a request is cut short, must
        // leave the folder empty.
        activity.onRequestPermissionsResult(1, WRITE, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(0, savedDesigns().length);

        // Only a grant saves, and what it saves is the current page, still page 0.
        activity.onRequestPermissionsResult(1, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, savedDesigns().length);
        assertSameColour(design(activity, 0), BitmapFactory.decodeFile(savedDesigns()[0].getPath()));
    }

    @Test
    public void shareTabSendsTheTextAndTheDesign() {
        Activity activity = Robolectric.setupActivity(screen);
        tap(activity, R.id.tab_share);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // A wildcard type, with the design attached as a content URI rather than a file path.
        assertEquals("*/*", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id="));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void nativeAdErrorShowsAnInterstitial() {
        Activity activity = Robolectric.setupActivity(screen);
        ((NativeAd.NativeAdListener) activity).onError((NativeAd) null, new ErrorInfo("no fill"));

        // The Verizon interstitial stubs load at once and report onShown on show, so this log line
        // under the tag is taken as the sign that the interstitial was shown.
        assertTrue(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.equals("Interstitial ad shown")));
    }

    private static void tap(Activity activity, int tabId) {
        activity.findViewById(R.id.bottomBar).findViewById(tabId).performClick();
    }

    private static File[] savedDesigns() {
        // listFiles returns null when the folder does not exist, which here means nothing has been
        // saved yet.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mehndi Designs 2017").listFiles();
        if (files == null) {
            return new File[0];
        }
        // listFiles gives no fixed order, so sorting makes index-based picks repeatable.
        Arrays.sort(files);
        return files;
    }

    private static Bitmap design(Activity activity, int page) {
        // Reads the screen's design array by reflection, so page indices map to the drawables the
        // pager shows.
        int[] designs = ReflectionHelpers.getField(activity, "mResources");
        return BitmapFactory.decodeResource(activity.getResources(), designs[page]);
    }

    // The designs are one solid colour each; JPEG keeps it within a step or two.
    private static void assertSameColour(Bitmap expected, Bitmap actual) {
        // Expected is sampled at its corner and the saved file at its centre; each channel may
        // differ by at most 3, so red 0x80 against 0x83 passes while 0x84 fails.
        int e = expected.getPixel(0, 0);
        int a = actual.getPixel(actual.getWidth() / 2, actual.getHeight() / 2);
        String message = Integer.toHexString(e) + " vs " + Integer.toHexString(a);
        assertTrue(message, Math.abs(Color.red(e) - Color.red(a)) <= 3);
        assertTrue(message, Math.abs(Color.green(e) - Color.green(a)) <= 3);
        assertTrue(message, Math.abs(Color.blue(e) - Color.blue(a)) <= 3);
    }
}
