/*
 * Shows the bundled henna design drawables as a swipeable gallery, with a bottom bar to step
 * between designs, save the shown design to external storage or share it, and a navigation drawer
 * that opens the other category screens. The pager position is the shared key: it indexes
 * mResources for both the displayed page and the bitmap that save and share decode again from
 * resources. Saving always passes through isStoragePermissionGranted, which either writes at once
 * or asks for storage permission and leaves the write to onRequestPermissionsResult. Ads run as a
 * fallback chain: landing on certain pages loads a Facebook interstitial, its load error requests
 * a Verizon native ad that is built into adContainer, and a native ad error requests a Verizon
 * interstitial. A launch counter in the activity's preferences opens the rating dialog on every
 * third launch.
 */
package com.fennelor.latestmehndi;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.verizon.ads.Component;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdFactory;
import com.verizon.ads.nativeplacement.NativeAd;
import com.verizon.ads.nativeplacement.NativeAdFactory;
import com.verizon.ads.verizonnativecontroller.NativeImageComponent;
import com.verizon.ads.verizonnativecontroller.NativeTextComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Main gallery activity; it is its own listener for the drawer menu and for the Verizon
 * interstitial and native ad factories and ads, so several overloads of onError, onLoaded,
 * onClosed and onClicked are told apart only by their parameter types. The class-level suppression
 * covers the deprecated calls used below, such as setDrawerListener, setOnPageChangeListener and
 * Resources.getColor.
 */
@SuppressWarnings({"deprecation", "RedundantCast"})
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        InterstitialAdFactory.InterstitialAdFactoryListener, InterstitialAd.InterstitialAdListener,
        NativeAdFactory.NativeAdFactoryListener, NativeAd.NativeAdListener{

    private static final String TAG = "tag";
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private ShareActionProvider mShareActionProvider;
    // Both hold the page view that instantiateItem inflated last. ViewPager also builds the pages
    // beside the visible one, so these are not always the page on screen.
    CustomImageView imageView;
    View itemView;
    int mehndiType;
    Bitmap myBitmap;
    final File myDir =new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Pictures/Images/");
    boolean success=false;
    /**
     * Placement IDs for the interstitial and native ads.
     */
    public static final String PLACEMENT_ID = "latestmehndiinterstitial";
    // Placement IDs passed to the Verizon factories: PLACEMENT_ID in loadInterstitialAd,
    // PLACEMENT_ID_NATIVE in loadNativeAd.
    public static final String PLACEMENT_ID_NATIVE = "latestmehndinative";

    /**
     * The interstitial ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * The native ad.
     */
    private NativeAd nativeAd;

    /**
     * The container for the native ad.
     */
    private LinearLayout adContainer;

    // Ad types handed to NativeAdFactory in loadNativeAd; the layout code in displayNativeAd reads
    // components by name from whatever ad of these types arrives.
    private String[] adTypes = {"inline"};
    // Cleared once a native ad is displayed; loadNativeAd sets it back to true.
    private boolean showImmediately = true;

    // Preferences from getPreferences are private to this activity; they hold only the launch
    // counter read in onCreate.
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    LinearLayout mLinearLayout;
    // Facebook interstitial created once in onCreate and reused by every displayFacebook call;
    // onDestroy releases it.
    private com.facebook.ads.InterstitialAd interstitialAdF;
    // Pager position N shows mResources[N], and save and share decode the same index, so this
    // order is the gallery order. Entries may repeat: mehndi_new_4 sits at indices 2 and 28 and so
    // shows as two pages.
    public int[] mResources = {
            R.drawable.mehndi_new_209, R.drawable.mehndi_new_210, R.drawable.mehndi_new_4, R.drawable.mehndi_new_217, R.drawable.mehndi_new_220,
            R.drawable.mehndi_new_222, R.drawable.mehndi_new_223, R.drawable.mehndi_new_224, R.drawable.mehndi_new_225, R.drawable.mehndi_new_226,
            R.drawable.mehndi_new_227, R.drawable.mehndi_new_228, R.drawable.mehndi_new_230, R.drawable.mehndi_new_233, R.drawable.mehndi_new_234,
            R.drawable.mehndi_new_235, R.drawable.mehndi_new_236, R.drawable.mehndi_new_237, R.drawable.mehndi_new_239, R.drawable.mehndi_new_240,
            R.drawable.mehndi_new_244, R.drawable.mehndi_new_245, R.drawable.mehndi_new_246, R.drawable.mehndi_new_249, R.drawable.mehndi_new_252,
            R.drawable.mehndi_new_253, R.drawable.mehndi_new_2, R.drawable.mehndi_new_3, R.drawable.mehndi_new_4, R.drawable.mehndi_new_7, R.drawable.mehndi_new_14,
            R.drawable.mehndi_new_15, R.drawable.mehndi_new_18, R.drawable.mehndi_new_19, R.drawable.mehndi_new_20,
            R.drawable.mehndi_new_23, R.drawable.mehndi_new_24, R.drawable.mehndi_new_25, R.drawable.mehndi_new_27,
            R.drawable.mehndi_new_28, R.drawable.mehndi_new_29, R.drawable.mehndi_new_34,
            R.drawable.new_8, R.drawable.new_11, R.drawable.new_20, R.drawable.new_29, R.drawable.new_31,
            R.drawable.mehndi_new_36, R.drawable.mehndi_new_37, R.drawable.mehndi_new_38, R.drawable.mehndi_new_39, R.drawable.mehndi_new_40,
            R.drawable.mehndi_new_41, R.drawable.mehndi_new_42, R.drawable.mehndi_new_43,
            R.drawable.mehndi_new_50, R.drawable.mehndi_new_51, R.drawable.mehndi_new_52, R.drawable.mehndi_new_53, R.drawable.mehndi_new_54,
            R.drawable.mehndi_new_55, R.drawable.mehndi_new_56, R.drawable.mehndi_new_59, R.drawable.mehndi_new_60,
            R.drawable.mehndi_new_61, R.drawable.mehndi_new_62, R.drawable.mehndi_new_63, R.drawable.mehndi_new_65, R.drawable.mehndi_new_66, R.drawable.mehndi_new_67,
            R.drawable.new_37, R.drawable.new_42, R.drawable.new_43,
            R.drawable.latest_2, R.drawable.latest_5, R.drawable.latest_13, R.drawable.latest_16, R.drawable.latest_18,
            R.drawable.latest_20, R.drawable.latest_24, R.drawable.latest_33, R.drawable.latest_35,
            R.drawable.mehndi_new_78, R.drawable.mehndi_new_79, R.drawable.mehndi_new_80, R.drawable.mehndi_new_81,
            R.drawable.mehndi_new_83, R.drawable.mehndi_new_85, R.drawable.mehndi_new_90, R.drawable.mehndi_new_91, R.drawable.mehndi_new_93,
            R.drawable.mehndi_new_97, R.drawable.mehndi_new_99, R.drawable.mehndi_new_102, R.drawable.mehndi_new_105, R.drawable.mehndi_new_107,
            R.drawable.mehndi_new_109, R.drawable.mehndi_new_114, R.drawable.mehndi_new_117, R.drawable.mehndi_new_119, R.drawable.mehndi_new_120,
            R.drawable.mehndi_new_121, R.drawable.mehndi_new_125, R.drawable.mehndi_new_126, R.drawable.mehndi_new_127, R.drawable.mehndi_new_134,
            R.drawable.mehndi_new_140,
            R.drawable.latest_45, R.drawable.latest_47, R.drawable.latest_60, R.drawable.latest_70,
            R.drawable.mehndi_new_142, R.drawable.mehndi_new_144, R.drawable.mehndi_new_147,
            R.drawable.mehndi_new_148, R.drawable.mehndi_new_152, R.drawable.mehndi_new_153, R.drawable.mehndi_new_154, R.drawable.mehndi_new_156, R.drawable.mehndi_new_163,
            R.drawable.mehndi_new_164, R.drawable.mehndi_new_165, R.drawable.mehndi_new_167, R.drawable.mehndi_new_168, R.drawable.mehndi_new_170, R.drawable.mehndi_new_174,
            R.drawable.mehndi_new_175, R.drawable.mehndi_new_177, R.drawable.mehndi_new_180, R.drawable.mehndi_new_181,
            R.drawable.mehndi_new_185, R.drawable.mehndi_new_186, R.drawable.mehndi_new_187, R.drawable.mehndi_new_188,
            R.drawable.mehndi_new_190, R.drawable.mehndi_new_191,
            R.drawable.mehndi_new_192, R.drawable.mehndi_new_193, R.drawable.mehndi_new_194,
            R.drawable.mehndi_new_201, R.drawable.mehndi_new_202, R.drawable.mehndi_new_203, R.drawable.mehndi_new_204, R.drawable.mehndi_new_206,
            R.drawable.mehndi_new_208
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //  Interstitial/full screen ad
         interstitialAdF = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows its open and closed state;
        // syncState then matches the icon to the drawer's state at creation.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // The adapter is an inner class, so it reads mResources of this activity and writes its
        // imageView and itemView fields.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // If the permission is already held, this goes straight into createDirectoryAndSaveFile.
        isStoragePermissionGranted();
        // adContainer must exist before any native ad loads, because loadNativeAd and
        // displayNativeAd clear and fill it.
        adContainer = findViewById(R.id.ad_container);
        prefs = getPreferences(MODE_PRIVATE);
        editor = prefs.edit();
        // Reads the stored launch count, 0 on the first run, and adds one, so the first launch
        // stores 1.
        int counter = prefs.getInt("counter", 0) + 1;
        Log.v("counter", "is" + counter); // Increment launch counter
        editor.putInt("counter", counter).commit();
        editor.commit();
        // Opens the rating dialog on launches 3, 6, 9 and so on: a stored 2 becomes 3, and 3 % 3
        // is 0.
        if (counter % 3 == 0) {
            RateThisApp.showRateDialog(this, R.style.MyAlertDialogStyle2);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        initRatingDialog();
        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // Runs only when a different tab becomes selected; taps on the tab that is already
        // selected go to the reselect listener set further down.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId){
                    case R.id.tab_save:
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_before:
                        // getItem(-1) can be -1 on the first page; ViewPager clamps the requested
                        // item into its range, so the pager stays on page 0. Next on the last page
                        // is clamped the same way.
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    // Share places the current design in the device's image store, then sends it
                    // with a text message to any app that handles ACTION_SEND.
                    case R.id.tab_share:try
                    {

                        // insertImage returns null when the image cannot be stored, and Uri.parse
                        // throws NullPointerException on null; the catch then leaves imageUri null
                        // and the share goes on with text only.
                        Uri imageUri = null;
                        try {

                            imageUri = Uri.parse(
                                    MediaStore.Images.Media.insertImage(getContentResolver(),
                                            BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null));
                        } catch (NullPointerException e) {
                            //Do nothing---------
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The wildcard type lets the same intent carry both the text and the image
                        // stream.
                        shareIntent.setType("*/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Started without a chooser, so with no app matching ACTION_SEND the
                        // ActivityNotFoundException is caught below and nothing is shown.
                        startActivity(shareIntent);

                    }

                    catch (ActivityNotFoundException e)
                    {
                    }
                        break;
                }
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each listed position loads a fresh Facebook interstitial, and it fires on every
                // arrival, so swiping back onto page 8 loads again. Pages reached through the next
                // and before tabs trigger this too, since setCurrentItem also reports
                // onPageSelected.
                if (position == 8 || position == 16 || position == 24 || position == 32 || position == 40 || position == 64 || position == 72 || position == 80 || position == 88 || position == 96 || position == 104 || position == 110 || position == 116 || position == 124 || position == 132 || position == 140 || position == 148 || position == 156 || position == 164 || position == 182 || position == 190 || position == 195 || position == 200 || position == 206 || position == 211 || position == 217 || position == 224 || position == 229 || position == 236 || position == 243 || position == 250 || position == 256 || position == 263 || position == 272 || position == 280 || position == 288) {
                    displayFacebook();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Reselect fires when the already-selected tab is tapped again. This lets repeated taps on
        // next or before keep paging and on save keep saving.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                // Mirrors the select handler case for case, so a change to one tab's behaviour has
                // to be made in both listeners.
                switch (tabId){
                    case R.id.tab_save:
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_before:
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    case R.id.tab_share:
                        try
                        {

                        Uri imageUri = null;
                        try {

                            imageUri = Uri.parse(
                                    MediaStore.Images.Media.insertImage(getContentResolver(),
                                            BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null));
                        } catch (NullPointerException e) {
                            //Do nothing---------
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("*/*");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,"Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(shareIntent);

                    }

                    catch (ActivityNotFoundException e)
                    {
                    }
                        break;
                }
            }
        });
    }

    // Returns nothing despite its name: it either saves the current page at once or asks for
    // WRITE_EXTERNAL_STORAGE and leaves the save to onRequestPermissionsResult. Below API 23 the
    // permission is granted at install, so it saves directly.
    private void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                //resume tasks needing this permission
                createDirectoryAndSaveFile();
            } else {
                Log.v(TAG, "Permission is revoked");
                // Request code 1 is the only request this class makes; the result handler does not
                // check it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            //resume tasks needing this permission
            createDirectoryAndSaveFile();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because one permission was asked for. Denial, or an empty
        // result when the request is interrupted, skips the save with no message.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
            //resume tasks needing this permission
            createDirectoryAndSaveFile();
        }
    }

    private void createDirectoryAndSaveFile() {
        // Creates the target folder on first use; if mkdirs fails, opening the stream below throws
        // and the catch only prints the trace, so no toast appears.
        if (!new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017")
                .exists()) {
            new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/").mkdirs();
        }
        // The name is built from the clock: at time 123456 ms the file is HS_123456.jpg, so each
        // save makes a new file instead of overwriting the last.
        File file = new File(new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/"), "HS_"+System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Decodes the full drawable for the current pager item and writes it as JPEG at
            // quality 100; this is not the view on screen, so zoom or pan state plays no part.
            BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()])
                    .compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Scanning registers the new file with the media store so gallery apps list it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }

            });
            // Reached only when decoding and writing did not throw, so the toast marks a finished
            // write.
            Toast.makeText(getApplicationContext(), "Design saved successfully to the Gallery!", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Target page as an offset from the current one, for example page 5 with +1 gives 6; the
    // result is not bounded here, only by ViewPager's clamping.
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }

    @Override

    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    private void displayFacebook(){

        // Setting a new listener on each call replaces the previous one on the same ad object, so
        // only the latest handlers run.
        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load falls back to a Verizon native ad, whose own failure in
                // turn requests a Verizon interstitial.
                loadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads, so the ad appears right after the page change that
                // requested it.
                interstitialAdF.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdF.loadAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_settings);
        // Lets the settings item show its title text when it sits in the action bar.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Only this branch returns true; the privacy and video branches start their activity
            // and then return the superclass result.
            RateThisApp.showRateDialog(this, R.style.MyAlertDialogStyle2);
            return true;
        }
        else if(id == R.id.privacy_policy){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.freeprivacypolicy.com/privacy/view/00000000000000000000000000000000"));
            startActivity(i);
        }
        else if (id == R.id.youtube) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
            startActivity(i);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.popular) {
            // Starts another MainActivity with a plain intent, which opens on page 0 with its own
            // ad and launch-count logic.
            startActivity(new Intent(this,MainActivity.class));
        } else if (id == R.id.arabic) {
            startActivity(new Intent(this, ArabicActivity.class));
        } else if (id == R.id.foot) {
            startActivity(new Intent(this,FootActivity.class));

        } else if (id == R.id.traditional) {
            startActivity(new Intent(this,TraditionalActivity.class));

        } else if (id == R.id.heena) {
            startActivity(new Intent(this, HeenaActivity.class));
        } else if (id == R.id.bridal) {
            startActivity(new Intent(this, DulhanActivity.class));
        }
        else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_DOCUMENT asks for the share flow to open as its own task in
            // recents.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\n" + "http://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
            startActivity(Intent.createChooser(shareIntent, "Share app"));
        } else if (id == R.id.rate_us) {
            RateThisApp.showRateDialog(this, R.style.MyAlertDialogStyle2);
        }
        else if (id == R.id.more_from_us) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Closing the drawer for every item, then returning true, marks the tapped item as
        // selected in the navigation view.
        return true;
    }
    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * The section number travels in the arguments bundle, which Fragment keeps across
         * recreation, so it stays readable after the fragment is rebuilt.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

    }

    public class SectionsPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public SectionsPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per entry in mResources, so adding a drawable to the array adds a page.
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root itself as the key, so a page matches its
            // key only by identity; the cast means pager_item's root must be a RelativeLayout, or
            // it throws ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand, since PagerAdapter requires
            // instantiateItem to add the page view to the container.
            itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setImageResource(mResources[position]);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view returned by instantiateItem; the cast holds the same
            // RelativeLayout requirement as isViewFromObject.
            container.removeView((RelativeLayout) object);
        }
    }
    // Sets the RateThisApp configuration and installs a callback whose three handlers are empty,
    // so a choice in the dialog does nothing here beyond what RateThisApp does itself.
    private void initRatingDialog() {
        RateThisApp.Config config = new RateThisApp.Config(3, 5);
        RateThisApp.init(config);

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {
            }
        });
    }
    // to save the image
    private void SaveImage(Bitmap finalBitmap) {

        // Writes only while external storage is mounted; otherwise it returns without any output
        // or log.
        if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ){
              String root = Environment.getExternalStorageDirectory().toString();
            Log.v("root","is"+root);
            File myDir = new File( root + "/saved_images" );
            myDir.mkdirs();
            String fname = "image.jpg";
            File file = new File ( myDir, fname);
            // The fixed name image.jpg means each call replaces the previous image in
            // saved_images.
            if (file.exists ()) file. delete ();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 90 here, unlike the 100 used by createDirectoryAndSaveFile.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scan sits outside the try, so it runs even when the write failed, and its
            // callback logs the path and the URI it got.
            MediaScannerConnection.scanFile(this,
                    new String[] { file.toString() }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {

        // Ads are released before super.onDestroy.
        if (interstitialAd != null) {
            // Each ad is released only if it was ever created, and all three go before the
            // superclass teardown.
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAdF != null) {
            interstitialAdF.destroy();
        }

        super.onDestroy();

    }

    // Logs only; a failure of the shown Verizon interstitial starts no further ad.
    @Override
    public void onError(final InterstitialAd ad,
                        final ErrorInfo errorInfo) {
        Log.i(TAG, "Interstitial ad encountered an error");
    }

    @Override
    public void onShown(final InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad shown");

    }

    @Override
    public void onClosed(final InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad closed");

    }

    @Override
    public void onClicked(final InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad clicked");
    }

    @Override
    public void onAdLeftApplication(final InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad caused user to leave application");
    }

    @Override
    public void onLoaded(final InterstitialAdFactory interstitialAdFactory,
                         final InterstitialAd interstitialAd) {


        // The newest interstitial replaces any held one, which is destroyed first so only one
        // stays referenced.
        if (interstitialAd != null) {

            // The interstitial it replaces is released first.
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd = interstitialAd;
            // runOnUiThread posts the logging and show to the main thread, or runs them at once if
            // this callback is already on it, since the ad has to be shown from the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Log.i(TAG,
                            "Interstitial ad Creative Info: "
                                    + MainActivity.this.interstitialAd.getCreativeInfo());
                    Log.i(TAG,getResources().getString(R.string.load_successful));

                    // Shows the ad passed to this callback, the same object just stored in the
                    // field.
                    interstitialAd.show(MainActivity.this);

                }
            });
        }
    }

    @Override
    public void onCacheLoaded(InterstitialAdFactory interstitialAdFactory,
                              int numLoaded,
                              int numReceived) {
        Log.i(TAG,"Interstitial ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(InterstitialAdFactory interstitialAdFactory,
                               int numRemaining) {
        Log.i(TAG,"Interstitial ad factory cache updated");

    }

    @Override
    public void onError(final InterstitialAdFactory interstitialAdFactory,
                        final ErrorInfo errorInfo) {

        // A factory load failure is only logged; no other ad is requested from here.
        Log.w(TAG, errorInfo.toString());
    }
    /**
     * Event handler called when interstitial ad specific events happen in the MRAID ad.
     * Note: These events are currently unused.
     *
     * @param interstitialAd the ad associated with the event.
     * @param source         the source of the event.
     * @param eventId        the type of event.
     * @param arguments      additional arguments associated with the event, may be null.
     */
    @Override
    public void onEvent(final InterstitialAd interstitialAd,
                        final String source,
                        final String eventId,
                        final Map<String, Object> arguments) {
        Log.i(TAG, "Interstitial ad event occurred");

    }

    // Requests one Verizon interstitial; onLoaded shows it, and a failure reaches the factory
    // onError above, which only logs.
    private void loadInterstitialAd() {
        InterstitialAdFactory interstitialAdFactory = new InterstitialAdFactory(this, PLACEMENT_ID, this);

        interstitialAdFactory.load(this);
    }
    private void displayNativeAd() {

        // Builds the whole layout from scratch on each call; with no ad held nothing changes, not
        // even the container.
        if (nativeAd != null) {
            // Clear out the ad container
            adContainer.removeAllViews();

            // Get the resources
            Resources resources = getResources();

            // Create the native ad root layout
            RelativeLayout nativeAdLayout = new RelativeLayout(this);
            nativeAdLayout.setBackgroundColor(resources.getColor(android.R.color.white));
            int adPadding = resources.getDimensionPixelSize(R.dimen.native_ad_padding);

            // Native Header layout
            RelativeLayout nativeAdHeaderLayout = new RelativeLayout(this);
            nativeAdHeaderLayout.setId(R.id.native_header_container);
            nativeAdHeaderLayout.setPadding(adPadding, 0, adPadding, 0);

            // Add the icon image to the layout, if available
            NativeImageComponent icon = (NativeImageComponent) nativeAd.getComponent(this, "iconImage");
            // Every component is optional: a missing one is just left out and the rest keep their
            // rules.
            if (icon != null) {

                // Set layout parameters and add icon to layout
                View view = icon.getView(this);
                view.setId(R.id.native_icon);
                // A view may have only one parent, and addView throws IllegalStateException
                // otherwise, so each component view is taken out of any earlier parent before it
                // is added.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                int iconSize = resources.getDimensionPixelSize(R.dimen.native_icon_size);
                RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                iconLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_icon_top_margin);
                nativeAdHeaderLayout.addView(view, iconLayoutParams);

            }

            // Add the title to the layout, if available
            NativeTextComponent title = (NativeTextComponent) nativeAd.getComponent(this, "title");
            if (title != null) {

                // Set layout parameters and add title to layout
                View view = title.getView(this);
                view.setId(R.id.native_title);
                // Text size is given in sp, so the dimension's pixel value is turned back into sp;
                // see toScaledPixels.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.title_text_size)));
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_title_top_margin);
                titleLayoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.native_title_left_margin);
                // The title sits to the right of the icon, using the id set on the icon view
                // above.
                titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.native_icon);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                nativeAdHeaderLayout.addView(view, titleLayoutParams);
            }

            // Add the "ad" label to the layout
            NativeTextComponent disclaimer = (NativeTextComponent) nativeAd.getComponent(this, "disclaimer");
            if (disclaimer != null) {

                // Set layout parameters and add "ad" label to layout
                View view = disclaimer.getView(this);
                view.setId(R.id.native_disclaimer);
                disclaimer.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.disclaimer_text_size)));
                RelativeLayout.LayoutParams disclaimerLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                disclaimerLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_disclaimer_top_margin);
                // Pinned to the top-right corner of the header, the same corner used by the close
                // button added at the end of the layout.
                disclaimerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                disclaimerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                nativeAdHeaderLayout.addView(view, disclaimerLayoutParams);
            }

            // Add the header container to the main container
            RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            nativeAdLayout.addView(nativeAdHeaderLayout, headerLayoutParams);

            // Add the body to the main container
            NativeTextComponent body = (NativeTextComponent) nativeAd.getComponent(this, "body");
            if (body != null) {

                // Set layout parameters and add body to layout
                View view = body.getView(this);
                view.setId(R.id.native_body_text);
                view.setPadding(adPadding, 0, adPadding, 0);
                body.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.body_text_size)));
                RelativeLayout.LayoutParams bodyLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Body text goes under the header through the header's id, which is why that id is
                // set when the header is created.
                bodyLayoutParams.addRule(RelativeLayout.BELOW, R.id.native_header_container);
                bodyLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                nativeAdLayout.addView(view, bodyLayoutParams);
            }


            // Add the main image to the layout if the screen is in portrait
            boolean portrait = false;
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            // Without a window manager the orientation cannot be read, so the main image, the
            // footer, the call to action and the rating are all left out; only the header, the
            // body and the close button remain.
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point screenSize = new Point();
                display.getSize(screenSize);
                // Portrait means taller than wide, for example 1080 by 1920 gives true; a square
                // screen counts as landscape.
                portrait = screenSize.y > screenSize.x;

                if (portrait) {
                    NativeImageComponent mainImage = (NativeImageComponent) nativeAd.getComponent(this, "mainImage");
                    if (mainImage != null) {

                        // Set layout parameters and add main image to layout
                        View view = mainImage.getView(this);
                        view.setId(R.id.native_main_image);
                        RelativeLayout.LayoutParams mainImageLayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The main image hangs under the body text, and the portrait footer hangs
                        // under the main image in turn.
                        mainImageLayoutParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                        mainImageLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        nativeAdLayout.addView(view, mainImageLayoutParams);
                    }
                }

                // Create the footer container
                int footerTopPadding = resources.getDimensionPixelSize(R.dimen.native_footer_top_padding);
                RelativeLayout nativeAdFooterLayout = new RelativeLayout(this);
                nativeAdFooterLayout.setId(R.id.native_footer_container);

                // Add the call to action (cta) to the footer layout
                NativeTextComponent ctaText = (NativeTextComponent) nativeAd.getComponent(this, "callToAction");
                if (ctaText != null) {

                    // Set layout parameters and add CTA to layout
                    View view = ctaText.getView(this);
                    view.setId(R.id.native_cta);
                    ctaText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            toScaledPixels(resources.getDimension(R.dimen.cta_text_size)));
                    RelativeLayout.LayoutParams ctaLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ctaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    nativeAdFooterLayout.addView(view, ctaLayoutParams);
                }

                // Add the rating to the footer layout
                NativeTextComponent rating = (NativeTextComponent) nativeAd.getComponent(this, "rating");
                if (rating != null) {

                    // Set layout parameters and add rating to layout
                    View view = rating.getView(this);
                    view.setId(R.id.native_rating);
                    // Unlike the other text sizes, this one uses getDimensionPixelSize, so the
                    // value is rounded to whole pixels before it is converted to sp.
                    rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(
                            resources.getDimensionPixelSize(R.dimen.rating_text_size)));
                    RelativeLayout.LayoutParams ratingLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ratingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ratingLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    nativeAdFooterLayout.addView(view, ratingLayoutParams);
                }

                // Add the footer container to the main layout
                RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // In portrait the footer goes below the main image with its own top padding;
                // otherwise it goes below the body text with a section margin, because no main
                // image was added.
                if (portrait) {
                    nativeAdFooterLayout.setPadding(adPadding, footerTopPadding, adPadding, adPadding);
                    footerLayoutParams.addRule(RelativeLayout.BELOW, R.id.native_main_image);
                } else {
                    nativeAdFooterLayout.setPadding(adPadding, adPadding, adPadding, adPadding);
                    footerLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                    footerLayoutParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                }
                nativeAdLayout.addView(nativeAdFooterLayout, footerLayoutParams);
            }
            ImageView imageView=new ImageView(this);
            imageView.setImageResource(R.drawable.ic_close);
            // The close button is 70 by 70 raw pixels, not dp, so its physical size changes with
            // screen density.
            RelativeLayout.LayoutParams imageViewLayout=new RelativeLayout.LayoutParams(70,70);
            imageViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            nativeAdLayout.addView(imageView,imageViewLayout);

            //Add the native ad layout to the container
            LinearLayout.LayoutParams nativeAdLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // From Lollipop on, elevation gives the ad its raised look; before it, the layout is
            // wrapped in a gray frame padded by the shadow inset to look like a shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Elevation can be used on compatible platforms instead of adding a margin
                nativeAdLayout.setElevation(resources.getDimension(R.dimen.native_ad_elevation));
                adContainer.addView(nativeAdLayout, nativeAdLayoutParams);

            } else {

                // To provide for some elevation on pre-lolipop devices we can add a shadow
                FrameLayout adWithShadow = new FrameLayout(this);
                adWithShadow.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
                int shadowInsets = resources.getDimensionPixelSize(R.dimen.native_ad_shadow);
                adWithShadow.setPadding(shadowInsets, shadowInsets, shadowInsets, shadowInsets);
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adWithShadow.addView(nativeAdLayout, frameParams);
                adContainer.addView(adWithShadow, nativeAdLayoutParams);
            }
            // Closing destroys the held native ad and empties the container; the field still
            // points to that destroyed ad until the next one loads.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeAd.destroy();
                    adContainer.removeAllViews();

                }
            });
        }
    }
    /**
     * Event handler called when the object has loaded an ad.
     *
     * @param nativeAdFactory the nativeAdFactory that loaded the ad.
     * @param nativeAd        the NativeAd that was loaded.
     */
    @Override
    public void onLoaded(NativeAdFactory nativeAdFactory, NativeAd nativeAd) {

        // Keeps only the newest native ad, destroying the one it replaces first.
        if (nativeAd != null) {

            // The native ad it replaces is released first.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            // Cache the nativeAd
            this.nativeAd = nativeAd;

            // Logging, the toast and the layout work all touch views, so they run through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Log Creative Info
                    Log.i(TAG, "Native ad Creative Info: " + MainActivity.this.nativeAd.getCreativeInfo());
                    Log.i(TAG,getResources().getString(R.string.load_successful));
                    Toast.makeText(MainActivity.this,getResources().getString(R.string.load_successful),Toast.LENGTH_SHORT).show();
                    // loadNativeAd sets showImmediately, so each requested ad is displayed once it
                    // arrives.
                    if (showImmediately) {
                        // Displays only while showImmediately is set; clearing it right after
                        // means any later load callback only caches its ad until loadNativeAd sets
                        // the flag again.
                        displayNativeAd();
                        showImmediately = false;
                    }
                }
            });
        }
    }

    /**
     * Event handler called when the object has loaded additional ads to the cache.
     *
     * @param nativeAdFactory the nativeAdFactory that loaded the ad.
     * @param numLoaded       the number of ads that were loaded.
     * @param numReceived     the total number of ads avaialable in the cache.
     */
    @Override
    public void onCacheLoaded(NativeAdFactory nativeAdFactory, int numLoaded, int numReceived) {
        Log.i(TAG, "Native ad factory cache loaded");
    }

    /**
     * Event handler called when the object has updated ads in the cache.
     *
     * @param nativeAdFactory the nativeAdFactory that loaded the ad.
     * @param numRemaining    the number of ads that are remaining in the cache.
     */
    @Override
    public void onCacheUpdated(NativeAdFactory nativeAdFactory, int numRemaining) {
        Log.i(TAG, "Native ad factory cache updated");
    }

    /**
     * Event handler called when the object encounters an error.
     *
     * @param nativeAdFactory the NativeAdFactory that encountered the error.
     * @param errorInfo       the error that was encountered
     */
    @Override
    public void onError(NativeAdFactory nativeAdFactory, ErrorInfo errorInfo) {
        // A factory load failure is only logged and does not move on to the interstitial.
        Log.w(TAG, errorInfo.toString());
    }

    /**
     * Event handler called when the native ad encounters an error.
     *
     * @param nativeAd  the native ad associated with this event.
     * @param errorInfo the error that was encountered
     */
    @Override
    public void onError(NativeAd nativeAd, ErrorInfo errorInfo) {
       // An error from the native ad itself falls back to a Verizon interstitial request, the last
       // step of the ad chain.
       loadInterstitialAd();
        Log.i(TAG, "Native ad encountered an error");
    }

    /**
     * Event handler called when a used dismissed the native ad
     *
     * @param nativeAd the native ad associated with this event.
     */
    @Override
    public void onClosed(NativeAd nativeAd) {
        Log.i(TAG, "Native ad closed");
    }

    /**
     * Event handler called when a user clicks the call to action (cta), icon, mainImage,
     * or the title text of the native ad.
     *
     * @param nativeAd  the native ad associated with this event.
     * @param component the component that was clicked.
     */
    @Override
    public void onClicked(NativeAd nativeAd, Component component) {
        Log.i(TAG, "Native ad clicked");
    }

    /**
     * Event handler called when an ad causes user to leave the application.
     *
     * @param nativeAd the native ad associated with this event.
     */
    @Override
    public void onAdLeftApplication(NativeAd nativeAd) {
        Log.i(TAG, "Ad caused user to leave application");
    }

    /**
     * Event handler called when native ad specific events happen in the MRAID ad.
     * Note: These events are currently unused.
     *
     * @param nativeAd  the ad associated with the event.
     * @param source    the source of the event.
     * @param eventId   the type of event.
     * @param arguments additional arguments associated with the event, may be null.
     */
    @Override
    public void onEvent(NativeAd nativeAd, String source, String eventId, Map<String, Object> arguments) {
        Log.i(TAG, "Native ad event occurred");

    }

    // Converts a pixel value to sp by dividing by the scaled density: 42 px at a scaled density of
    // 3.0 gives 14 sp, which setTextSize with COMPLEX_UNIT_SP turns back into 42 px.
    private float toScaledPixels(float pixels) {
        return pixels / getResources().getDisplayMetrics().scaledDensity;
    }

    private void loadNativeAd() {
        // Any native ad still on screen is removed before the request, and the flag is set so the
        // ad that arrives is shown at once.
        adContainer.removeAllViews();
        showImmediately = true;
        // Request an ad; the result arrives in onLoaded or onError
        new NativeAdFactory(this, PLACEMENT_ID_NATIVE, adTypes, this).load(this);
    }
}
