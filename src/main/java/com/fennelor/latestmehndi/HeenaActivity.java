/*
 * Shows a swipeable gallery of 48 henna design drawables, and a bottom bar lets the user step
 * through the designs or save or share the one on screen, while ads are requested along the way.
 * The pager position is the shared index into mResources that both the save path and the share
 * path read. Saving goes through a storage-permission check. It writes a JPEG at once when the
 * permission is held, or from onRequestPermissionsResult once a runtime request is granted. Ads
 * follow a fallback chain: a Facebook interstitial is requested at startup, on save and share, and
 * on certain page changes; if it fails, a Verizon native ad is loaded and built in code into
 * adContainer, and if that ad reports an error, a Verizon interstitial is loaded and shown.
 */
package com.fennelor.latestmehndi;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.util.DisplayMetrics;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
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
 * The activity is its own listener for both Verizon factories and for the ads they return, so
 * every Verizon callback below lands here. The overloaded onError, onLoaded and other callbacks
 * are told apart only by their parameter types.
 */
public class HeenaActivity extends AppCompatActivity implements  InterstitialAdFactory.InterstitialAdFactoryListener, InterstitialAd.InterstitialAdListener,NativeAdFactory.NativeAdFactoryListener, NativeAd.NativeAdListener {
    private static final String TAG = "tag";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    CustomImageView imageView;
    private ViewPager mViewPager;
    final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Images/");
    boolean success = false;
    /**
     * Passed to NativeAdFactory in loadNativeAd.
     */
    public static final String PLACEMENT_ID_NATIVE = "latestmehndinative";
    /**
     * Passed to InterstitialAdFactory in loadInterstitialAd.
     */
    public static final String PLACEMENT_ID="latestmehndiinterstitial";
    /**
     * Holds at most the one native ad view built by displayNativeAd. loadNativeAd, displayNativeAd
     * and the close button each empty it.
     */
    private LinearLayout adContainer;
    /**
     * Latest Verizon native ad stored by onLoaded. The one it replaces is destroyed first, and the
     * last one is destroyed in onDestroy.
     */
    private  NativeAd nativeAd;
    int mehndiType;

    /**
     * Set in onLoaded(InterstitialAdFactory, ...), which destroys the interstitial it replaces
     * before showing the new one.
     */
    private InterstitialAd interstitialAd;
    /**
     * Ad type list passed to NativeAdFactory, so each native load asks only for the inline type.
     */
    private String[] adTypes = {"inline"};
    /**
     * Cleared right after a native ad is laid out. Any further onLoaded before the next
     * loadNativeAd only stores the new ad and does not show it.
     */
    private boolean showImmediately = true;
    /**
     * Facebook interstitial created once in onCreate. displayFacebook reloads this same object
     * each time instead of creating a new one.
     */
    com.facebook.ads.InterstitialAd interstitialAdF;
    /**
     * Design images in page order. A pager position is used directly as an index here, so
     * getCount, the page images, and the save and share paths all depend on this one array.
     */
    int[] mResources = {R.drawable.henna_1, R.drawable.henna_2, R.drawable.henna_3, R.drawable.henna_4,
            R.drawable.henna_5, R.drawable.henna_6, R.drawable.henna_7, R.drawable.henna_8,
            R.drawable.henna_9, R.drawable.henna_10, R.drawable.henna_11,
            R.drawable.henna_12, R.drawable.henna_13, R.drawable.henna_14,
            R.drawable.henna_15, R.drawable.henna_16, R.drawable.henna_17,
            R.drawable.henna_18, R.drawable.henna_19, R.drawable.henna_20,
            R.drawable.henna_21, R.drawable.henna_22, R.drawable.henna_23,
            R.drawable.henna_24, R.drawable.henna_25, R.drawable.henna_26,
            R.drawable.henna_27, R.drawable.henna_28, R.drawable.henna_29,
            R.drawable.henna_30, R.drawable.henna_31, R.drawable.henna_32,
            R.drawable.henna_33, R.drawable.henna_34, R.drawable.henna_35,
            R.drawable.henna_36, R.drawable.henna_37, R.drawable.henna_38,
            R.drawable.henna_39, R.drawable.henna_40, R.drawable.henna_41,
            R.drawable.henna_42, R.drawable.henna_43, R.drawable.henna_44,
            R.drawable.henna_45, R.drawable.henna_46, R.drawable.henna_47,
            R.drawable.henna_48 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heena);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Henna Mehndi Designs");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        adContainer = findViewById(R.id.ad_container);
        // Must exist before the first displayFacebook call below, because that method sets a
        // listener on this object and loads it.
        interstitialAdF = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        isStoragePermissionGranted();

        // First interstitial request, made as soon as the screen is built.
        displayFacebook();
        getIntent();

        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // Handles a tab becoming selected. The reselect listener below repeats the same cases so
        // that tapping the same tab again acts again.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId)
                {
                    case R.id.tab_before:
                        // getItem adds the offset to the current position, so on the first page
                        // this asks for -1 and on the last page for 48. ViewPager clamps such
                        // values to the nearest valid page, which leaves the view where it is.
                        mViewPager .setCurrentItem (getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager .setCurrentItem (getItem(1), true);
                        break;
                    case R.id.tab_save:
                        // Each save first requests an interstitial and then runs the permission
                        // check, which writes the file at once when the permission is already
                        // held.
                        displayFacebook();
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_share:
                        displayFacebook();
                        try {
                            // Stays null when the insert fails, and the share then goes out with
                            // only the text.
                            Uri uri= null;
                            try {
                                // insertImage copies the current design into the media store and
                                // returns its content URI as a string, or null on failure.
                                // Uri.parse of null throws the NullPointerException caught below.
                                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(HeenaActivity.this.getResources(), mResources[mViewPager.getCurrentItem()]),null, null));
                            }catch (NullPointerException e){

                            }
                            Intent i = new Intent(Intent.ACTION_SEND);
                            // The wildcard type lets any app that accepts ACTION_SEND take the
                            // text, the image or both.
                            i.setType("*/*");
                            i.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\n"+
                                    "http://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");

                            i.putExtra(Intent.EXTRA_STREAM,uri);
                            // If no app can handle the intent, the ActivityNotFoundException is
                            // caught and the tap does nothing.
                            startActivity(i);
                        } catch(ActivityNotFoundException e) {

                        }
                        break;
                }
            }
        });
        // Only onPageSelected does any work; the other two callbacks are required by the
        // interface.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Landing on one of these page indices requests a Facebook interstitial. For
                // example, swiping onto index 6, the seventh design, triggers one, while indices 1
                // to 5 do not.
                if (i == 6 || i == 12 || i == 18 || i == 24 || i == 30 || i == 36 || i == 48)
                    displayFacebook();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Same cases as the select listener, so a tap on the tab already selected still moves,
        // saves or shares.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                switch (tabId)
                {
                    case R.id.tab_before:
                        mViewPager .setCurrentItem (getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager .setCurrentItem (getItem(1), true);
                        break;
                    case R.id.tab_save:
                        displayFacebook();
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_share:
                        displayFacebook();
                        try {
                            Uri uri= null;
                            try {
                                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(HeenaActivity.this.getResources(), mResources[mViewPager.getCurrentItem()]),null, null));
                            }catch (NullPointerException e){

                            }
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("*/*");
                            i.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\n"+
                                    "http://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                            i.putExtra(Intent.EXTRA_STREAM,uri);
                            startActivity(i);
                        } catch(ActivityNotFoundException e) {

                        }
                        break;
                }
            }

        });

    }
    /**
     * Checks the write permission and acts on the answer. With the permission held it saves the
     * current design; otherwise it starts a runtime request whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void isStoragePermissionGranted() {
        // Before API 23 (M), permissions are granted at install time, so the save proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                createDirectoryAndSaveFile();
            } else {

                Log.v(TAG, "Permission is revoked");
                // Request code 1 is not checked in onRequestPermissionsResult; only the grant
                // result decides whether to save.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        else {
            Log.v(TAG,"Permission is granted");
            createDirectoryAndSaveFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, matching the single permission requested. An empty result
        // array, which arrives when the request is cancelled, and a denial both leave the design
        // unsaved.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
            //resume tasks needing this permission
            createDirectoryAndSaveFile();
        }
    }
    /**
     * Writes the current pager design as a JPEG into a folder at the external storage root. It
     * then registers the file with the media scanner so that gallery apps list it.
     */
    private void createDirectoryAndSaveFile() {
        if(!new File(Environment.getExternalStorageDirectory()+"/Mehndi Designs 2017").exists()){
            // mkdirs creates the folder and any missing parents. Its result is not checked, so a
            // failure shows up later as an exception from FileOutputStream.
            new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/").mkdirs();
        }
        long time= System.currentTimeMillis();
        // The name comes from the clock: a time of 12345 ms gives HS_12345.jpg. Saves made in
        // different milliseconds therefore get different names.
        File file= new File(new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/"),"HS_"+time+".jpg");
        // A name collision, possible only for two saves in the same millisecond, replaces the
        // older file.
        if (file.exists ()) file.delete ();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Decodes the full resource bitmap on every save and compresses it at quality 100, the
            // highest JPEG setting.
            BitmapFactory.decodeResource(this.getResources(), mResources[mViewPager.getCurrentItem()]).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The completion callback is empty, so the toast below does not wait for the scan to
            // finish.
            MediaScannerConnection.scanFile(this, new String[] {
                            file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            Toast.makeText(getApplicationContext(),"Design saved successfully to the Gallery!",Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any failure, such as a missing permission or unwritable storage, is only logged. The
            // success toast is skipped because it follows the write inside the try.
            e.printStackTrace();
        }
    }
    /**
     * Converts a relative step into an absolute page. At position 3, getItem(1) is 4 and
     * getItem(-1) is 2; no bounds check happens here.
     */
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the YouTube item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.youtube, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.youtube) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
            startActivity(browserIntent);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Requests a Facebook interstitial and shows it as soon as it loads. The listener is replaced
     * on every call, so only the latest one receives callbacks. A load failure hands over to
     * loadNativeAd, which starts the native-ad fallback.
     */
    private void displayFacebook() {
        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadNativeAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown from the load callback, so each successful request displays an ad right
                // away.
                interstitialAdF.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // loadAd runs on the same object every time, reusing the instance made in onCreate.
        interstitialAdF.loadAd();
    }
    /**
     * Builds one inflated page view per design directly, without fragments. The view returned by
     * instantiateItem is also the page key that isViewFromObject and destroyItem receive.
     */
    public class SectionsPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        public SectionsPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // One page per entry in mResources, 48 in all.
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast assumes the root of pager_item is a RelativeLayout, as destroyItem does
            // too.
            return view == ((RelativeLayout) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container,false);
            // imageView ends up holding the page instantiated most recently. Because the pager
            // preloads neighbouring pages, that need not be the page on screen.
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setImageResource(mResources[position]);
            // The page must be attached to the container here, because the pager does not attach
            // it itself.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view. A new one is inflated if the user swipes back to this
            // position.
            container.removeView((RelativeLayout) object);
        }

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
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Keeps the section number in the arguments bundle, which survives fragment
            // re-creation, rather than in a field.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_heena, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            // Reads the number saved by newInstance. A fragment built with the bare constructor
            // has no arguments, and getArguments returns null here.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
    @Override
    protected void onDestroy() {
        // Both interstitials and the native ad are released with the activity. interstitialAd
        // stays null until a Verizon interstitial has loaded.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if(interstitialAdF !=null)
        {
            interstitialAdF.destroy();
        }
        super.onDestroy();
    }

    /**
     * The Verizon interstitial callbacks below only log. Showing happens in onLoaded, and no retry
     * follows an error.
     */
    @Override
    public void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo) {
        Log.i(TAG, "Interstitial ad encountered an error");
    }

    @Override
    public void onShown(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial ad shown");
    }

    @Override
    public void onClosed(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial ad closed");
    }

    @Override
    public void onClicked(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial ad clicked");
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial ad caused user to leave application");
    }

    @Override
    public void onLoaded(InterstitialAdFactory interstitialAdFactory, final InterstitialAd interstitialAd) {
        if (interstitialAd != null) {
            // The interstitial it replaces is released first.
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd = interstitialAd;
            // The logs and the show are posted to the main thread, which view and activity work
            // needs, so this callback may arrive on any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Interstitial ad Creative Info: " + HeenaActivity.this.interstitialAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));
                    // Shows the ad passed in, which is the same one just stored in the field.
                    interstitialAd.show(HeenaActivity.this);
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(InterstitialAdFactory interstitialAdFactory, int placeCount, int total) {
        Log.i(TAG, "Interstitial ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(InterstitialAdFactory interstitialAdFactory, int total) {
        Log.i(TAG, "Interstitial ad factory cache updated");
    }

    @Override
    public void onError(InterstitialAdFactory interstitialAdFactory, ErrorInfo errorInfo) {
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onEvent(InterstitialAd interstitialAd, String source, String eventId,
                        Map<String, Object> arguments) {
        Log.i(TAG, "Interstitial ad event occurred");
    }
    /**
     * Last step of the fallback chain, reached from the native ad's onError. A fresh factory is
     * built for every load, and the outcome comes back through onLoaded or
     * onError(InterstitialAdFactory, ...).
     */
    private void loadInterstitialAd() {
        // Load then show the interstitial ad
        InterstitialAdFactory interstitialAdFactory =
                new InterstitialAdFactory(this, PLACEMENT_ID, this);
        interstitialAdFactory.load(this);
    }

    /**
     * Lays out the stored native ad in code inside one RelativeLayout: a header with icon, title
     * and disclaimer, body text below it, a main image in portrait only, a footer with
     * call-to-action and rating, and a close button. Each component is optional and is left out
     * when the ad lacks it. The ids set on the pieces are what the relative placement rules refer
     * to.
     */
    private void displayNativeAd() {
        // Validate the ad
        if (nativeAd == null) {
            // Nothing to show until onLoaded has stored an ad.
            return;
        }

        // Remove old data
        adContainer.removeAllViews();

        Resources resources = getResources();

        // Configure a container for the ad objects.
        RelativeLayout adContent = new RelativeLayout(this);
        adContent.setBackgroundColor(resources.getColor(android.R.color.white));

        // Set the padding around the ad
        int adPadding = resources.getDimensionPixelSize(R.dimen.native_ad_padding);

        // Create the header block
        // Configure the container for the ad objects
        RelativeLayout headerContainer = new RelativeLayout(this);
        // This id lets the body text be placed BELOW the whole header.
        headerContainer.setId(R.id.native_header_container);
        headerContainer.setPadding(adPadding, 0, adPadding, 0);

        // Create the ad's icon view
        NativeImageComponent iconImage = (NativeImageComponent) nativeAd.getComponent(
                this, "iconImage");
        // Each block checks its own component for null and skips only that piece.
        if (iconImage != null) {
            View iconView = iconImage.getView(this);
            // Set an ID for the icon, so the title knows where to place itself relative to the icon
            iconView.setId(R.id.native_icon);
            // Detach the view before adding it to the new container
            if (iconView.getParent() != null) {
                ((ViewGroup) iconView.getParent()).removeView(iconView);
            }
            // The icon is a square with native_icon_size pixels on each side.
            int iconSize = resources.getDimensionPixelSize(R.dimen.native_icon_size);
            RelativeLayout.LayoutParams iconParams =
                    new RelativeLayout.LayoutParams(iconSize, iconSize);
            iconParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_icon_top_margin);
            headerContainer.addView(iconView, iconParams);
        }

        // Place the title right of the icon
        NativeTextComponent titleText =
                (NativeTextComponent) nativeAd.getComponent(this, "title");
        if (titleText != null) {
            View titleTextView = titleText.getView(this);
            titleTextView.setId(R.id.native_title);
            // getDimension returns pixels, and toScaledPixels turns them back into sp because
            // setTextSize is given the SP unit; the worked example is at toScaledPixels.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.title_text_size)));
            RelativeLayout.LayoutParams titleTextParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_title_top_margin);
            titleTextParams.leftMargin = resources.getDimensionPixelSize(R.dimen.native_title_left_margin);
            // Anchors the title to the icon by the id set on the icon above.
            titleTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.native_icon);
            if (titleTextView.getParent() != null) {
                ((ViewGroup) titleTextView.getParent()).removeView(titleTextView);
            }
            headerContainer.addView(titleTextView, titleTextParams);
        }

        // Place Disclaimer at top-right
        NativeTextComponent disclaimerText =
                (NativeTextComponent) nativeAd.getComponent(this, "disclaimer");
        if (disclaimerText != null) {
            View disclaimerTextView = disclaimerText.getView(this);
            disclaimerTextView.setId(R.id.native_disclaimer);
            disclaimerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.disclaimer_text_size)));
            RelativeLayout.LayoutParams disclaimerTextParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            disclaimerTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_disclaimer_top_margin);
            // Aligning to top and right puts the disclaimer in the header's top-right corner, the
            // same corner of adContent that the close button uses.
            disclaimerTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            disclaimerTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (disclaimerTextView.getParent() != null) {
                ((ViewGroup) disclaimerTextView.getParent()).removeView(disclaimerTextView);
            }
            headerContainer.addView(disclaimerTextView, disclaimerTextParams);
        }

        // Add the header block
        RelativeLayout.LayoutParams headerParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The header is added first, so that later rules can refer to its id.
        adContent.addView(headerContainer, headerParams);

        // Create the view for the body text
        NativeTextComponent bodyText =
                (NativeTextComponent) nativeAd.getComponent(this, "body");
        if (bodyText != null) {
            View bodyTextView = bodyText.getView(this);
           bodyTextView.setId(R.id.native_body_text);
            bodyTextView.setPadding(adPadding, 0, adPadding, 0);
            bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.body_text_size)));
            RelativeLayout.LayoutParams bodyTextParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // The body sits under the header block, found by the header container's id.
            bodyTextParams.addRule(RelativeLayout.BELOW, R.id.native_header_container);
            bodyTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
            if (bodyTextView.getParent() != null) {
                ((ViewGroup) bodyTextView.getParent()).removeView(bodyTextView);
            }
            adContent.addView(bodyTextView, bodyTextParams);
        }
        // Determine orientation
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Everything from here to the footer, including the call-to-action and the rating, is
        // built only when the window service is available.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Height greater than width counts as portrait. A square display counts as landscape,
            // so it gets no main image.
            boolean portrait = size.y > size.x;

            // Populate main image in portrait mode
            if (portrait) {
                NativeImageComponent mainImage = (NativeImageComponent) nativeAd.getComponent(
                        this, "mainImage");
                if (mainImage != null) {
                    View mainImageView = mainImage.getView(this);
                    mainImageView.setId(R.id.native_main_image);
                    RelativeLayout.LayoutParams mainImageParams =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Placed under the body text by its id; the portrait footer then hangs under
                    // this image.
                    mainImageParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                    mainImageParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                    if (mainImageView.getParent() != null) {
                        ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
                    }
                    adContent.addView(mainImageView, mainImageParams);
                }
            }

            // Top padding of the footer
            int topPadding = resources.getDimensionPixelSize(R.dimen.native_footer_top_padding);

            // Create the footer block
            RelativeLayout footerContainer = new RelativeLayout(this);
            footerContainer.setId(R.id.native_footer_container);

            // Place the CTA at the right
            NativeTextComponent callToAction =
                    (NativeTextComponent) nativeAd.getComponent(this, "callToAction");
            if (callToAction != null) {
                View ctaView = callToAction.getView(this);
                ctaView.setId(R.id.native_cta);
                callToAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.cta_text_size)));
                RelativeLayout.LayoutParams ctaParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (ctaView.getParent() != null) {
                    ((ViewGroup) ctaView.getParent()).removeView(ctaView);
                }
                footerContainer.addView(ctaView, ctaParams);
            }

            // Place the rating at the center-left
            NativeTextComponent rating =
                    (NativeTextComponent) nativeAd.getComponent(this, "rating");
            if (rating != null) {
                View ratingView = rating.getView(this);
                ratingView.setId(R.id.native_rating);
                // Unlike the other text sizes, this uses getDimensionPixelSize, which rounds to
                // whole pixels before the conversion. For example, 10.5 px at scaledDensity 1.5
                // becomes 11 px and then about 7.33 sp instead of 7.
                rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimensionPixelSize(R.dimen.rating_text_size)));
                RelativeLayout.LayoutParams ratingParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                ratingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ratingParams.addRule(RelativeLayout.CENTER_VERTICAL);
                if (ratingView.getParent() != null) {
                    ((ViewGroup) ratingView.getParent()).removeView(ratingView);
                }
                footerContainer.addView(ratingView, ratingParams);
            }

            // Add the footer block
            RelativeLayout.LayoutParams footerParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            if (portrait) {
                // For portrait, set the padding at the top and add the footer below the main image
                footerContainer.setPadding(adPadding, topPadding, adPadding, adPadding);
                footerParams.addRule(RelativeLayout.BELOW, R.id.native_main_image);
            } else {
                // For landscape, set the padding uniformly around the container and place the footer
                // below the body text
                footerContainer.setPadding(adPadding, adPadding, adPadding, adPadding);
                footerParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                footerParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
            }
            adContent.addView(footerContainer, footerParams);
        }
        final ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.ic_close);
        // The close button is a fixed 70 by 70 pixels, not scaled by screen density. It is added
        // last, so it draws above the header in the top-right corner.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(70,70);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adContent.addView(close,closeParams);
        // Attach the ad: elevation on API 21+, a gray shadow frame around the content below that
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adContent.setElevation(resources.getDimension(R.dimen.native_ad_elevation));
            adContainer.addView(adContent, containerParams);
        } else {
            // For the compat version, we set a drop shadow around the content and inset it
            FrameLayout adOuterLayout = new FrameLayout(this);
            adOuterLayout.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
            int dropShadowInsets = resources.getDimensionPixelSize(R.dimen.native_ad_shadow);
            adOuterLayout.setPadding(dropShadowInsets, dropShadowInsets, dropShadowInsets, dropShadowInsets);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adOuterLayout.addView(adContent,frameParams);
            adContainer.addView(adOuterLayout, containerParams);
        }
        // Releases the current native ad and empties the container. Another ad appears only after
        // the next loadNativeAd.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.destroy();
                adContainer.removeAllViews();
            }
        });

    }

    @Override
    public void onLoaded(NativeAdFactory nativeAdFactory, final NativeAd nativeAd) {
        if (nativeAd != null) {
            // The native ad it replaces is released first.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Native ad Creative Info: " + HeenaActivity.this.nativeAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));
                    Toast.makeText(HeenaActivity.this, getResources().getString(R.string.load_successful), Toast.LENGTH_SHORT).show();
                    // loadNativeAd sets showImmediately, so each requested ad is laid out once
                    // it arrives.
                    if (showImmediately) {
                        displayNativeAd();
                        showImmediately = false;
                    }
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(NativeAdFactory nativeAdFactory, int placeCount, int total) {
        Log.i(TAG, "Native ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(NativeAdFactory nativeAdFactory, int total) {
        Log.i(TAG, "Native ad factory cache updated");
    }

    @Override
    public void onError(NativeAdFactory nativeAdFactory, ErrorInfo errorInfo) {
        // A factory-level failure is only logged. Unlike the ad's own onError, it starts no
        // further load.
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onError(NativeAd nativeAd, ErrorInfo errorInfo) {
        // An error reported by the native ad itself falls back to a Verizon interstitial, the last
        // step of the chain.
        loadInterstitialAd();
        Log.i(TAG, "Native ad encountered an error");
    }

    @Override
    public void onClosed(NativeAd nativeAd) {
        Log.i(TAG, "Native ad closed");
    }

    @Override
    public void onClicked(NativeAd nativeAd, Component component) {
        Log.i(TAG, "Native ad clicked");
    }

    @Override
    public void onAdLeftApplication(NativeAd nativeAd) {
        Log.i(TAG, "Ad caused user to leave application");
    }

    @Override
    public void onEvent(NativeAd nativeAd, String source, String eventId, Map<String, Object> arguments) {
        Log.i(TAG, "Native ad event occurred");
    }
    /**
     * Converts a pixel value into sp for setTextSize(COMPLEX_UNIT_SP, ...). For example, a 16sp
     * dimension at scaledDensity 2.0 is read as 32 px and divided back to 16, and setTextSize
     * turns 16 sp into 32 px again.
     */
    private float toScaledPixels(float value) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return value/metrics.scaledDensity;
    }
    /**
     * Starts the native fallback, which is reached when the Facebook interstitial fails to load.
     */
    private void loadNativeAd() {
        // Clears the old ad view first, so nothing stale stays on screen while the new request
        // runs.
        adContainer.removeAllViews();
        showImmediately = true;

        // Load the native ad for later display
        NativeAdFactory nativeAdFactory =
                new NativeAdFactory(this, PLACEMENT_ID_NATIVE, adTypes, this);
        // Each call builds a new factory, and the result comes back through onLoaded or
        // onError(NativeAdFactory, ...).
        nativeAdFactory.load(this);

    }

}
