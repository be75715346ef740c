/*
 * Shows a swipeable gallery of foot mehndi design images and lets the user step through, share or
 * save the current one, with advertising interleaved. SectionsPagerAdapter serves one image per
 * page from mResources, and the bottom bar's before, next, share and save tabs all act on
 * mViewPager's current item, so that index is the state every action shares. Ads follow a fallback
 * chain: displayFacebook loads a com.facebook.ads interstitial and shows it on load; its failure
 * calls loadNativeAd, whose loaded ad displayNativeAd lays out into adContainer; a native ad error
 * in turn calls loadInterstitialAd for a com.verizon.ads interstitial. Saving passes through the
 * runtime storage permission check before createDirectoryAndSaveFile writes a JPEG, and onDestroy
 * releases the three ad fields.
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
 * Acts as listener for both com.verizon.ads factories and the ads they produce, so the overloaded
 * onLoaded, onError and related callbacks below are told apart only by their parameter types.
 */
public class FootActivity extends AppCompatActivity
        implements InterstitialAdFactory.InterstitialAdFactoryListener, InterstitialAd.InterstitialAdListener,
        NativeAdFactory.NativeAdFactoryListener, NativeAd.NativeAdListener {
    /**
     * Placement id handed to NativeAdFactory in loadNativeAd; PLACEMENT_ID below goes to
     * InterstitialAdFactory in loadInterstitialAd.
     */
    public static final String PLACEMENT_ID_NATIVE = "YOUR_NATIVE_PLACEMENT_ID";
    public static final String PLACEMENT_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Set in instantiateItem to the image of the most recently created page; because ViewPager
     * also builds neighbouring pages ahead of time, it need not hold the visible design.
     */
    CustomImageView imageView;
    final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Images/");
    boolean success = false;
    int mehndiType;
    /**
     * Created once in onCreate and reused by every displayFacebook call, which replaces its
     * listener and starts a fresh load each time.
     */
    com.facebook.ads.InterstitialAd interstitialAdF;
    /**
     * Drawable ids of the designs in page order. The pager's page count and the index used by
     * share and save both come from this array, so reordering it changes which image each page,
     * share and save uses. It holds 79 entries, so page positions run 0 to 78.
     */
    int[] mResources = {R.drawable.foot_new_1, R.drawable.foot_new_2, R.drawable.foot_new_3, R.drawable.foot_new_4, R.drawable.foot_new_5, R.drawable.foot_new_6, R.drawable.foot_new_7, R.drawable.foot_new_8, R.drawable.foot_new_9, R.drawable.foot_new_10, R.drawable.foot_new_11, R.drawable.foot_new_12, R.drawable.foot_new_13, R.drawable.foot_new_14, R.drawable.foot_new_15, R.drawable.foot_new_16, R.drawable.foot_new_17, R.drawable.foot_new_18, R.drawable.foot_new_19, R.drawable.foot_new_20, R.drawable.foot_new_21, R.drawable.foot_new_22, R.drawable.foot_new_24, R.drawable.foot_new_25, R.drawable.foot_new_27, R.drawable.foot_new_28, R.drawable.foot_new_29, R.drawable.foot_new_31, R.drawable.foot_new_32, R.drawable.foot_new_33, R.drawable.foot_new_35, R.drawable.foot_new_37, R.drawable.foot_new_38, R.drawable.foot_new_39, R.drawable.foot_new_40, R.drawable.foot_new_41, R.drawable.foot_new_43, R.drawable.foot_new_44, R.drawable.foot_new_45, R.drawable.foot_new_46, R.drawable.foot_new_47, R.drawable.foot_new_48, R.drawable.foot_new_49,
            R.drawable.foot_6, R.drawable.foot_7, R.drawable.foot_8, R.drawable.foot_9, R.drawable.foot_10, R.drawable.foot_11, R.drawable.foot_12, R.drawable.foot_14, R.drawable.foot_15, R.drawable.foot_16, R.drawable.foot_17, R.drawable.foot_18, R.drawable.foot_19, R.drawable.foot_20, R.drawable.foot_21, R.drawable.foot_23, R.drawable.foot_24, R.drawable.foot_25, R.drawable.foot_26, R.drawable.foot_29, R.drawable.foot_31, R.drawable.foot_32, R.drawable.foot_33, R.drawable.foot_34, R.drawable.foot_35, R.drawable.foot_36, R.drawable.foot_38, R.drawable.foot_39, R.drawable.foot_40, R.drawable.foot_41, R.drawable.foot_42, R.drawable.foot_43, R.drawable.foot_44, R.drawable.foot_45, R.drawable.foot_46, R.drawable.foot_47};
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private static final String TAG = "tag";
    private LinearLayout adContainer;
    private NativeAd nativeAd;
    /**
     * True while a requested native ad is still waiting to be shown. loadNativeAd sets it and the
     * native onLoaded clears it after displaying, so a further loaded ad that arrives without a
     * new request is stored but not shown.
     */
    private boolean showImmediately = true;
    /**
     * Latest com.verizon.ads interstitial, kept so the next one loaded, or onDestroy, can release
     * it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Native ad types requested from NativeAdFactory in loadNativeAd.
     */
    private String[] adTypes = new String[]{"inline"};

    /**
     * Wires the toolbar, pager, ad objects and bottom bar. The pager needs its adapter before the
     * save call and the tab handlers, since they index mResources with its current item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Foot Mehndi Designs");
        actionBar.setHomeButtonEnabled(true);
        // Shows the up arrow; its android.R.id.home press is handled in onOptionsItemSelected by
        // finishing the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Create the adapter that shows one design image per page.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);
        // Built once here so that the listener swaps and loads in displayFacebook all act on the
        // same interstitial, which onDestroy destroys.
        interstitialAdF = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Native ads container
        adContainer = findViewById(R.id.ad_container);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Runs the save path at start-up as well. With permission already granted,
        // createDirectoryAndSaveFile writes the current page's design (page 0 on a fresh start)
        // right away; otherwise the system permission dialog is requested and the save follows in
        // onRequestPermissionsResult if the user grants it.
        isStoragePermissionGranted();

        // First interstitial request as the screen opens.
        displayFacebook();
        getIntent();

        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // Reacts to a tab becoming selected; tapping the tab that is already selected goes to the
        // reselect listener below, which repeats the same four cases so that every tap acts.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                switch (tabId) {
                    case R.id.tab_before:
                        // getItem(-1) is the current index minus one. At page 0 this asks for -1,
                        // which ViewPager clamps to 0, so the pager stays put; likewise next at
                        // page 78 asks for 79 and stays at 78.
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    case R.id.tab_share:
                        // Share and save each request an interstitial before doing their own work.
                        displayFacebook();
                        Uri uri = null;
                        try {
                            // Decodes the current page's drawable and inserts it into the
                            // MediaStore images collection to get a content Uri other apps can
                            // read. If insertImage returns null, Uri.parse throws
                            // NullPointerException, which is caught, so uri stays null and the
                            // share carries only the text.
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null));

                        } catch (NullPointerException ignored) {
                        }
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // The wildcard type lets any app that accepts a send intent offer
                            // itself, whether it takes the text, the image or both.
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // If no app handles ACTION_SEND, startActivity throws
                            // ActivityNotFoundException, which is caught, and the tap has no
                            // further effect.
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    case R.id.tab_save:
                        displayFacebook();
                        // Goes through the permission check, which writes the file at once when
                        // granted and otherwise asks first.
                        isStoragePermissionGranted();
                        break;
                }
            }
        });

        // Only onPageSelected acts; the two scroll callbacks are left empty.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requests an interstitial when the newly selected page is one of 5, 10, 15 and so
                // on up to 130. For example, arriving at page 25 calls displayFacebook, while 24
                // or 26 do not, and page 0 never does.
                if (position == 5 || position == 10 || position == 15 || position == 20 || position == 25 || position == 30 || position == 35 || position == 40 || position == 45 || position == 50 || position == 55 || position == 60 || position == 65 || position == 70 || position == 75 || position == 80 || position == 85 || position == 90 || position == 95 || position == 100 || position == 105 || position == 110 || position == 115 || position == 120 || position == 125 || position == 130) {
                    displayFacebook();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                // Same four cases as onTabSelected, so a repeated tap on an already selected tab
                // still moves, shares or saves.
                switch (tabId) {
                    case R.id.tab_before:
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_next:
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    case R.id.tab_share:
                        displayFacebook();
                        Uri uri = null;
                        try {
                            // Same insert as in onTabSelected; a null result from insertImage
                            // leaves uri null and the share goes out with text only.
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null));

                        } catch (NullPointerException ignored) {
                        }
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    case R.id.tab_save:
                        displayFacebook();
                        isStoragePermissionGranted();
                        break;
                }
            }
        });

    }

    /**
     * Returns nothing; it either saves the current design now or asks for WRITE_EXTERNAL_STORAGE,
     * checking at run time only from API 23 up.
     */
    private void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                createDirectoryAndSaveFile();
            } else {
                Log.v(TAG, "Permission is revoked");
                // Request code 1 is not checked in onRequestPermissionsResult, which saves on any
                // grant it receives.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            createDirectoryAndSaveFile();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            createDirectoryAndSaveFile();
        }
    }

    /**
     * Writes the current page's drawable as a JPEG into the "Mehndi Designs 2017" folder at the
     * root of external storage, then asks the media scanner to index it. Any exception on the way
     * is printed and the success toast is skipped.
     */
    private void createDirectoryAndSaveFile() {
        if (!new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017").exists()) {

            // mkdirs also creates missing parent folders; its result is not checked, so a failed
            // creation shows up later as an exception from FileOutputStream, caught below.
            new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/").mkdirs();
        }
        // Names the file HS_ followed by the current time in milliseconds, so each save normally
        // gets a new file. An existing file of that name, possible only within the same
        // millisecond, is deleted and then written afresh.
        File file = new File(new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/"), "HS_" + System.currentTimeMillis() + ".jpg");

        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream even when decoding or compressing throws.
        try (FileOutputStream out = new FileOutputStream(file)) {

            // Quality 100 is the highest JPEG setting; the page index from mViewPager picks which
            // design is saved.
            BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            //MediaScanner Added to Show Images in External Apps
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            // Reached only after compress and the scan request return without throwing. scanFile
            // works asynchronously with an empty completion callback, so gallery apps may list the
            // image a moment after the toast.
            Toast.makeText(getApplicationContext(), "Design saved successfully to the Gallery!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relative page index; callers pass -1 or +1, and the result may fall outside 0 to getCount()
     * - 1, which setCurrentItem clamps.
     */
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the YouTube item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.youtube, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home case consumes the event by returning true. The youtube case starts a view
        // intent for the channel page in whatever app handles it, then leaves the switch and
        // returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.youtube:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call replaces the listener and starts a new load, so an interstitial shows as soon as
     * any load succeeds; on error the chain moves to a native ad via loadNativeAd.
     */
    private void displayFacebook() {
        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to a native ad; each failed load calls this, so repeated failures
                // each start a new native request that clears adContainer.
                loadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows as soon as it loads, so callers only need displayFacebook and never call
                // show themselves.
                interstitialAdF.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdF.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Both interstitials and the native ad are released here. interstitialAd stays null
        // unless the Verizon fallback has loaded one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAdF != null) {
            interstitialAdF.destroy();
        }
        // The superclass call comes last, after every ad object has been released.
        super.onDestroy();
    }

    @Override
    public void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo) {
        // Interstitial errors are only logged; unlike the native ad's error, they start no further
        // fallback.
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
            // Shows on the UI thread; the field was set to this same ad just before, so the log
            // and show refer to one object.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Interstitial ad Creative Info: " + FootActivity.this.interstitialAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));

                    interstitialAd.show(FootActivity.this);
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(InterstitialAdFactory interstitialAdFactory, int cachedCount, int totalCount) {
        Log.i(TAG, "Interstitial ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(InterstitialAdFactory interstitialAdFactory, int cacheSize) {
        Log.i(TAG, "Interstitial ad factory cache updated");
    }

    @Override
    public void onError(InterstitialAdFactory interstitialAdFactory, ErrorInfo errorInfo) {
        // Factory-level failure is only logged, with no further fallback.
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onEvent(InterstitialAd interstitialAd, String source, String eventId, Map<String, Object> args) {
        Log.i(TAG, "Interstitial ad event occurred");
    }

    /**
     * Last step of the fallback chain, reached from the native ad's onError. A new factory is made
     * on each call, and this activity receives both the factory and ad callbacks.
     */
    private void loadInterstitialAd() {
        InterstitialAdFactory factory = new InterstitialAdFactory(this, PLACEMENT_ID, this);
        //Kick off the ad request
        factory.load(this);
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

        /**
         * Public no-argument constructor, which the fragment framework needs to recreate
         * fragments.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static ArabicActivity.PlaceholderFragment newInstance(int sectionNumber) {
            // Creates an ArabicActivity.PlaceholderFragment and stores the section number in its
            // arguments; newInstance(3), for example, puts 3 under "section_number".
            ArabicActivity.PlaceholderFragment fragment = new ArabicActivity.PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_arabic, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            // Needs arguments set as newInstance does; for a fragment created without them,
            // getArguments returns null and this line throws.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }

    /**
     * A {@link PagerAdapter} that shows one design image per page.
     */
    public class SectionsPagerAdapter extends PagerAdapter {

        /**
         * Inflater fetched once in the constructor and reused for every page.
         */
        LayoutInflater mLayoutInflater;
        Context mContext;

        /**
         * Keeps the context only to look up the layout inflater service.
         */
        public SectionsPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            // One page per drawable, 79 in all, so valid positions are 0 to 78.
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check against the object instantiateItem returned; the cast requires
            // pager_item's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand below, so the root itself is both the
            // view in the container and the key returned to ViewPager.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            imageView = itemView.findViewById(R.id.imageView);

            // Loads the drawable for this position only; pages are created as the user swipes and
            // destroyed once out of range.
            imageView.setImageResource(mResources[position]);


            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with addView in instantiateItem, removing the page when ViewPager drops it.
            container.removeView((RelativeLayout) object);
        }
    }

    @Override
    public void onLoaded(NativeAdFactory nativeAdFactory, final NativeAd nativeAd) {
        if (nativeAd != null) {
            // The native ad it replaces is released first.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            // Posted to the UI thread because the toast and displayNativeAd both touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Native ad Creative Info: " + FootActivity.this.nativeAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));
                    Toast.makeText(FootActivity.this, getResources().getString(R.string.load_successful), Toast.LENGTH_SHORT).show();
                    // loadNativeAd sets showImmediately, so each requested ad is displayed once it
                    // arrives.
                    if (showImmediately) {
                        // Displays before clearing the flag, so only the first ad after a request
                        // is shown.
                        displayNativeAd();
                        showImmediately = false;
                    }
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(NativeAdFactory nativeAdFactory, int cachedCount, int totalCount) {
        Log.i(TAG, "Native ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(NativeAdFactory nativeAdFactory, int cacheSize) {
        Log.i(TAG, "Native ad factory cache updated");
    }

    @Override
    public void onError(NativeAdFactory nativeAdFactory, ErrorInfo errorInfo) {
        // Factory-level failure is only logged; the interstitial fallback is started only by the
        // ad-level onError below.
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onError(NativeAd nativeAd, ErrorInfo errorInfo) {
        // An ad-level error moves the chain on to the com.verizon.ads interstitial.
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
    public void onEvent(NativeAd nativeAd, String source, String eventId, Map<String, Object> args) {
        Log.i(TAG, "Native ad event occurred");
    }

    /**
     * Turns a pixel size into scaled pixels by dividing by scaledDensity, so that setTextSize with
     * COMPLEX_UNIT_SP multiplies it back to the same pixel size. For example, a 36px dimension at
     * scaledDensity 3 gives 12, which renders as 36px.
     */
    private float toScaledPixels(float unScaledPixels) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return unScaledPixels / metrics.scaledDensity;
    }

    /**
     * Only reached from the com.facebook.ads interstitial's onError.
     */
    private void loadNativeAd() {
        // Clear any existing ads; the new one is displayed when it arrives
        adContainer.removeAllViews();
        showImmediately = true;

        // Initiate ad
        NativeAdFactory factory = new NativeAdFactory(this, PLACEMENT_ID_NATIVE, adTypes, this);
        // Fire off the load
        factory.load(this);
    }

    /**
     * Builds the native ad's view tree in code and puts it in adContainer: a header (icon, title
     * to its right, disclaimer top-right), body text below it, a main image only in portrait, a
     * footer with rating on the left and call-to-action on the right, and a close icon. Each
     * component is optional and skipped when absent, and any component view that already has a
     * parent is detached first, since a view can have only one parent.
     */
    private void displayNativeAd() {
        // With no ad, returns at once and leaves adContainer as it is.
        if (nativeAd == null)
            return;

        // Clear any existing ads
        adContainer.removeAllViews();

        // Get resources to apply new margins/padding in code
        Resources resources = getResources();
        // Create native ad container
        RelativeLayout nativeAdContainer = new RelativeLayout(this);
        nativeAdContainer.setBackgroundColor(resources.getColor(android.R.color.white));
        int adPadding = resources.getDimensionPixelSize(R.dimen.native_ad_padding);

        // Create the header container
        final RelativeLayout containerView = new RelativeLayout(this);
        // The ids matter: the RelativeLayout rules below refer to native_header_container,
        // native_icon, native_body_text and native_main_image to position siblings.
        containerView.setId(R.id.native_header_container);
        containerView.setPadding(adPadding, 0, adPadding, 0);

        // Create icon
        NativeImageComponent iconImage = (NativeImageComponent) nativeAd.getComponent(this, "iconImage");
        if (iconImage != null) {
            View iconView = iconImage.getView(this);
            iconView.setId(R.id.native_icon);

            // Add icon to top left in relative layout
            if (iconView.getParent() != null) {
                ((ViewGroup) iconView.getParent()).removeView(iconView);
            }
            int iconSizePixels = resources.getDimensionPixelSize(R.dimen.native_icon_size);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSizePixels, iconSizePixels);
            iconParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_icon_top_margin);
            containerView.addView(iconView, iconParams);
        }

        // Create the title
        NativeTextComponent titleText = (NativeTextComponent) nativeAd.getComponent(this, "title");
        if (titleText != null) {
            View titleView = titleText.getView(this);
            titleView.setId(R.id.native_title);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.title_text_size)));
            // Make title go to right of the icon
            RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_title_top_margin);
            titleTextParams.leftMargin = resources.getDimensionPixelSize(R.dimen.native_title_left_margin);
            // Without an icon the RIGHT_OF anchor is absent, RelativeLayout ignores the rule, and
            // the title starts at the left edge plus its margin.
            titleTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.native_icon);
            if (titleView.getParent() != null) {
                ((ViewGroup) titleView.getParent()).removeView(titleView);
            }
            // Add the title view to the parent container view here
            containerView.addView(titleView, titleTextParams);
        }

        // Create the disclaimer
        NativeTextComponent disclaimerText = (NativeTextComponent) nativeAd.getComponent(this, "disclaimer");
        if (disclaimerText != null) {
            View disclaimerView = disclaimerText.getView(this);
            disclaimerView.setId(R.id.native_disclaimer);
            disclaimerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.disclaimer_text_size)));
            // Place disclaimer at the top right
            RelativeLayout.LayoutParams disclaimerTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            disclaimerTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_disclaimer_top_margin);
            disclaimerTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            disclaimerTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Add the disclaimer view to the parent container view here
            if (disclaimerView.getParent() != null) {
                ((ViewGroup) disclaimerView.getParent()).removeView(disclaimerView);
            }
            containerView.addView(disclaimerView, disclaimerTextParams);
        }

        // Add in custom container view now
        RelativeLayout.LayoutParams customContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nativeAdContainer.addView(containerView, customContainerParams);

        // Create the body text
        NativeTextComponent bodyText = (NativeTextComponent) nativeAd.getComponent(this, "body");
        if (bodyText != null) {
            View bodyTextView = bodyText.getView(this);
            bodyTextView.setId(R.id.native_body_text);
            bodyTextView.setPadding(adPadding, 0, adPadding, 0);

            bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.body_text_size)));

            // Place the body text below the header
            RelativeLayout.LayoutParams bodyTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Without body text, the main image's and landscape footer's BELOW rules have no
            // anchor, and those views move up to the top of the ad container.
            bodyTextParams.addRule(RelativeLayout.BELOW, R.id.native_header_container);
            bodyTextParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);

            if (bodyTextView.getParent() != null) {
                ((ViewGroup) bodyTextView.getParent()).removeView(bodyTextView);
            }
            nativeAdContainer.addView(bodyTextView, bodyTextParams);
        }


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);
            // If in portrait mode, add in the main image section
            if (size.y > size.x) {
                // Create the main image
                NativeImageComponent mainImage = (NativeImageComponent) nativeAd.getComponent(this, "mainImage");
                if (mainImage != null) {
                    View mainImageView = mainImage.getView(this);
                    mainImageView.setId(R.id.native_main_image);

                    // Place the image below body text (if any)
                    RelativeLayout.LayoutParams mainImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mainImageParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                    mainImageParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                    if (mainImageView.getParent() != null) {
                        ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
                    }
                    nativeAdContainer.addView(mainImageView, mainImageParams);
                }
            }

            // Add bottom section
            int bottomPadding = resources.getDimensionPixelSize(R.dimen.native_footer_top_padding);
            RelativeLayout bottomContainerView = new RelativeLayout(this);
            bottomContainerView.setId(R.id.native_footer_container);
            // Add CTA button to bottom right in relative layout
            NativeTextComponent callToAction = (NativeTextComponent) nativeAd.getComponent(this, "callToAction");

            if (callToAction != null) {
                View ctaButtonView = callToAction.getView(this);
                ctaButtonView.setId(R.id.native_cta);
                callToAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimension(R.dimen.cta_text_size)));

                // Make button go to right of footer
                RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (ctaButtonView.getParent() != null) {
                    ((ViewGroup) ctaButtonView.getParent()).removeView(ctaButtonView);
                }
                bottomContainerView.addView(ctaButtonView, ctaParams);
            }

            // Add rating stars to bottom left in relative layout
            NativeTextComponent rating = (NativeTextComponent) nativeAd.getComponent(this, "rating");
            if (rating != null) {
                View ratingView = rating.getView(this);
                ratingView.setId(R.id.native_rating);
                // Uses getDimensionPixelSize, which rounds to a whole pixel, where the other text
                // sizes use the unrounded getDimension.
                rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, toScaledPixels(resources.getDimensionPixelSize(R.dimen.rating_text_size)));
                // Make rating go to left of footer
                RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ratingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ratingParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // Add rating to view
                if (ratingView.getParent() != null) {
                    ((ViewGroup) ratingView.getParent()).removeView(ratingView);
                }
                bottomContainerView.addView(ratingView, ratingParams);
            }

            // Add in bottom custom container now
            RelativeLayout.LayoutParams bottomContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // If in portrait mode, place the bottom section below the image
            if (size.y > size.x) {
                // In portrait the footer sits below the main image; without one, that anchor is
                // missing and the footer falls to the top.
                bottomContainerView.setPadding(adPadding, bottomPadding, adPadding, adPadding);
                bottomContainerParams.addRule(RelativeLayout.BELOW, R.id.native_main_image);
            } else { // If in landscape mode, always place below the body text
                bottomContainerView.setPadding(adPadding, adPadding, adPadding, adPadding);
                bottomContainerParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                bottomContainerParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
            }
            // Add the footer view to the container
            nativeAdContainer.addView(bottomContainerView, bottomContainerParams);
        }
        // add image view close the ad
        ImageView closeImage = new ImageView(this);
        closeImage.setImageResource(R.drawable.ic_close);
        // The close icon is 70 by 70 raw pixels, so its physical size varies with screen density.
        // It is added last, so it draws above the disclaimer at the top right.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(70, 70);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nativeAdContainer.addView(closeImage, closeParams);

        LinearLayout.LayoutParams nativeAdContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Only apply elevation on higher api versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nativeAdContainer.setElevation(resources.getDimension(R.dimen.native_ad_elevation));
            adContainer.addView(nativeAdContainer, nativeAdContainerParams);
        } else {
            // add shadow for lower versions
            FrameLayout shadowFrameLayout = new FrameLayout(this);
            shadowFrameLayout.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
            int shadowPadding = resources.getDimensionPixelSize(R.dimen.native_ad_shadow);
            // The padding on the gray frame leaves a gray border of native_ad_shadow pixels around
            // the ad, standing in for elevation below Lollipop.
            shadowFrameLayout.setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding);
            FrameLayout.LayoutParams nativeAdParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shadowFrameLayout.addView(nativeAdContainer, nativeAdParams);
            adContainer.addView(shadowFrameLayout, nativeAdContainerParams);
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the close icon destroys the ad and empties the container; another ad
                // appears only after a new loadNativeAd request.
                nativeAd.destroy();
                adContainer.removeAllViews();
            }
        });
    }
}
