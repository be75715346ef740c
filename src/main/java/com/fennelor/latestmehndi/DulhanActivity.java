/*
 * Shows a swipeable gallery of bundled mehndi design drawables and lets the user step through,
 * save or share the visible design, while running a chain of ads alongside the browsing. The
 * ViewPager is fed by the inner pager adapter, which inflates one image page per entry of the
 * drawable table. Bottom-bar taps move the pager, save the current design to external storage
 * behind a write-permission check, or hand it to a share intent. Ads form a fallback chain: a
 * Facebook interstitial is requested at start, on Save and on every fifth page; if it fails, a
 * Verizon native ad is requested and built into the ad container; if that native ad reports an
 * error, a Verizon interstitial is loaded and shown. The activity holds at most one native ad and
 * one Verizon interstitial, destroys the old one when a new one loads, and releases all three ads
 * in onDestroy.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
 * The activity itself implements both Verizon factory listeners and both ad listeners, so the
 * `this` passed to each factory receives the load, error and event callbacks below. The overloaded
 * onLoaded and onError methods are told apart only by their parameter types.
 */
public class DulhanActivity extends AppCompatActivity implements InterstitialAdFactory.InterstitialAdFactoryListener, InterstitialAd.InterstitialAdListener, NativeAdFactory.NativeAdFactoryListener, NativeAd.NativeAdListener{
    // TAG to identify the log of this activity in the console window
    private static final String TAG = "tag";
    /**
     * Handed to InterstitialAdFactory in loadInterstitialAd; the native request in loadNativeAd
     * uses PLACEMENT_ID_NATIVE instead.
     */
    public static final String PLACEMENT_ID = "latestmehndiinterstitial"; //interstitial_ad
    public static final String PLACEMENT_ID_NATIVE = "latestmehndinative"; //native_ad

    /**
     * Created once in onCreate and set on the pager. It reads the outer mResources, so the table's
     * length is the page count.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The native ad most recently delivered to onLoaded. displayNativeAd reads its components, and
     * it is destroyed when a new ad replaces it, when the close button is tapped, or in onDestroy.
     */
    private NativeAd nativeAd;

    /**
     * Ad type list passed with every NativeAdFactory request in loadNativeAd.
     */
    private String[] adTypes = { "inline" };
    /**
     * True while a requested native ad waits to be displayed.
     */
    private boolean showImmediately = true;
    private Button mAdCta;
    private ImageView mCloseBtn;

    /**
     * Instance of verizon ads interstitial Ads
     */
    private InterstitialAd interstitialAd;

    /**
     * The View Pager that is used to view the slides and the adapter.
     */
    private ViewPager mViewPager;

    /**
     * Overwritten by every instantiateItem call, so it holds the image view of the most recently
     * inflated page, which is not necessarily the visible one.
     */
    CustomImageView imageView;

    final File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Images/");

    boolean success = false;

    int mehndiType;

    /**
     * The LinearLayout the native ad card is built into. loadNativeAd and the close button empty
     * it, and displayNativeAd empties it before rebuilding.
     */
    private LinearLayout adContainer;

    /**
     * Created in onCreate. displayFacebook attaches a new listener and loads it again on each
     * call, and onDestroy destroys it.
     */
    com.facebook.ads.InterstitialAd interstitialAdF;

    /**
     * Page position p shows mResources[p], so the 51 entries give positions 0 to 50. Save and
     * share decode the entry at the pager's current position.
     */
    int mResources[] = {R.drawable.eid_1,
            R.drawable.eid_2,
            R.drawable.eid_3,
            R.drawable.eid_4,
            R.drawable.eid_5,
            R.drawable.eid_6,
            R.drawable.eid_7,
            R.drawable.eid_8,
            R.drawable.eid_9,
            R.drawable.eid_10,
            R.drawable.eid_11,
            R.drawable.eid_12,
            R.drawable.eid_13,
            R.drawable.eid_14,
            R.drawable.eid_15,
            R.drawable.eid_16,
            R.drawable.eid_17,
            R.drawable.eid_18,
            R.drawable.eid_19,
            R.drawable.eid_20,
            R.drawable.eid_21,
            R.drawable.eid_22,
            R.drawable.eid_23,
            R.drawable.eid_24,
            R.drawable.eid_25,
            R.drawable.eid_26,
            R.drawable.eid_27,
            R.drawable.eid_28,
            R.drawable.eid_29,
            R.drawable.eid_30,
            R.drawable.eid_31,
            R.drawable.eid_32,
            R.drawable.eid_33,
            R.drawable.eid_34,
            R.drawable.eid_35,
            R.drawable.eid_36,
            R.drawable.eid_37,
            R.drawable.eid_38,
            R.drawable.eid_39,
            R.drawable.eid_40,
            R.drawable.eid_41,
            R.drawable.eid_42,
            R.drawable.eid_43,
            R.drawable.eid_44,
            R.drawable.eid_45,
            R.drawable.eid_46,
            R.drawable.eid_47,
            R.drawable.eid_48,
            R.drawable.eid_49,
            R.drawable.eid_50,
            R.drawable.eid_51};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dulhan);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Eid Mehndi Designs");

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The adapter keeps this activity as its context for inflating pages and must exist before
        // setAdapter below.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Only constructed here; displayFacebook attaches the listener before each load, including
        // the first load a few lines below.
        interstitialAdF = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID"); //  interstitial_Ad

        adContainer = findViewById(R.id.ad_container);


        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);

        mViewPager.setAdapter(mSectionsPagerAdapter);

        // If write permission is already held, this saves the design at the pager's current
        // position, which is position 0 at this point. Otherwise it requests the permission, and
        // the save runs from onRequestPermissionsResult if the user grants it.
        isStoragePermissionGranted();

        // Requests the first interstitial. It is shown as soon as it loads, and a load error
        // starts the native-ad fallback.
        displayFacebook();

        getIntent();


        BottomBar bottomBar = findViewById(R.id.bottomBar);
        // Select events fire only when a different tab becomes selected. The reselect listener
        // below repeats the same switch, so tapping the already selected tab (for example Next
        // twice in a row) still acts.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                switch (tabId) {

                    case R.id.tab_before:

                        // getItem adds the offset to the current position. From position 0 this
                        // asks for -1, which ViewPager clamps to 0; from position 50, Next asks
                        // for 51, which is clamped to 50.
                        mViewPager.setCurrentItem(getItem(-1), true);

                        break;

                    case R.id.tab_next:

                        mViewPager.setCurrentItem(getItem(+1), true);

                        break;



                    //Button to Save the image to the Gallery
                    case R.id.tab_save:

                        // Each Save tap also requests an interstitial before saving; the save does
                        // not wait for the ad.
                        displayFacebook();

                        // Saves immediately if permission is held; otherwise it requests
                        // permission and leaves the save to onRequestPermissionsResult.
                        isStoragePermissionGranted();

                        break;


                    case R.id.tab_share:




                        Uri imageUri = null;

                        Bitmap bitmap = null;
                        try {
                            // insertImage writes the decoded design into the media store and
                            // returns its content URI string, or null on failure. Uri.parse then
                            // throws NullPointerException, which is caught here, so imageUri stays
                            // null.
                            bitmap = BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]);
                            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                        } catch (NullPointerException e) {

                        }

                        try {

                            // The intent carries a promotional text and the image URI. If the
                            // insert failed, the stream extra is null and only the text is shared.
                            // If no app handles the intent, ActivityNotFoundException is thrown
                            // and ignored.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            // The wildcard type lets any ACTION_SEND receiver accept the mixed
                            // text and image content.
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs" + "\n" + "http://play.google.com/store/apps/details?id=com.example.mehndidesigns");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException e) {

                        }

                        break;
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Every fifth position from 5 upward requests an interstitial, for swipes and
                // bottom-bar moves alike. With 51 designs only 5, 10, … 50 can occur; moving from
                // 9 to 10 requests an ad, while moving from 10 to 11 does not.
                if (i == 5 || i == 10 || i == 15 || i == 20 || i == 25 || i == 30 || i == 35 || i == 40 || i == 45 || i == 50 || i == 55 || i == 60 || i == 65 || i == 70 || i == 75 || i == 80 || i == 85 || i == 90 || i == 95 || i == 100 || i == 105 || i == 110 || i == 115 || i == 120 || i == 125 || i == 130 )
                {
                    displayFacebook();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i){

            }
        });

        // Same actions as the select listener, applied to taps on the tab that is already
        // selected. The two switches mirror each other, so any change to one belongs in both.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                switch (tabId) {

                    case R.id.tab_before:

                        mViewPager.setCurrentItem(getItem(-1), true);

                        break;

                    case R.id.tab_next:

                        mViewPager.setCurrentItem(getItem(+1), true);

                        break;



                    //Button to Save the image to the Gallery
                    case R.id.tab_save:

                        displayFacebook();

                        isStoragePermissionGranted();


                        break;


                    case R.id.tab_share:

                        Uri imageUri = null;

                        Bitmap bitmap = null;
                        try {
                            // Same insert-then-share path as in the select listener: a failed
                            // insert leaves imageUri null and only the text is sent.
                            bitmap = BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]);
                            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                        } catch (NullPointerException e) {

                        }

                        try {

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs" + "\n" + "http://play.google.com/store/apps/details?id=com.example.mehndidesigns");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            startActivity(shareIntent);
                        } catch (ActivityNotFoundException e) {
                            // Failure
                        }

                        break;
                }

            }
        });
    }

    /**
     * Target position for a relative move: current position plus i, with no bounds check here.
     * ViewPager.setCurrentItem clamps the result into 0 to getCount()-1.
     */
    private int getItem(int i) {
        return mViewPager.getCurrentItem() + i;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the YouTube item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.youtube, menu);
        // Returning true makes the inflated menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){

            // The Up arrow enabled in onCreate arrives as android.R.id.home and simply finishes
            // this activity.
            case android.R.id.home:

                finish();

                return true;

            // Opens the channel page with ACTION_VIEW in whatever app handles the URL. It then
            // breaks out of the switch to the super call instead of returning true.
            case R.id.youtube:

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.youtube.com/channel/example"));
                startActivity(i);

                break;

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns nothing; it acts on the result. Below API 23 the permission is granted at install,
     * so it saves at once. From API 23 on, it saves only if WRITE_EXTERNAL_STORAGE is held;
     * otherwise it requests the permission with request code 1 and leaves the save to
     * onRequestPermissionsResult.
     */
    private void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");
                createDirectoryAndSaveFile();
            } else {

                Log.v(TAG,"Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            createDirectoryAndSaveFile();
        }
    }

    //handle requested permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and the request code is not, so any granted request
        // from this activity saves the current design. A denial, or a cancelled request with empty
        // results, does nothing.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);

            createDirectoryAndSaveFile();
        }
    }

    /**
     * An inner class of type PagerAdapter. This class basically contains the relationship of the data to the ViewPager
     * It defines how the items must be inserted in the ViewPager and what should happen after an item is
     * instantiated and how different view should be populated and removed.
     */
    public class SectionsPagerAdapter extends PagerAdapter {
        // Context of the application that we pass in to create the mLayoutInflater
        Context mContext;
        // Used to inflate the layout for each view inside the ViewPager
        LayoutInflater mLayoutInflater;

        /**
         * Default constructor of our custom PageView
         * @param context Context of the application that we pass in to create the mLayoutInflater
         */
        public SectionsPagerAdapter(Context context) {
            mContext = context;
            // Creates a LayoutInflator to be used to inflate the custom layout to each View
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * @return tells the ViewPager how many views or items are to be constructed
         */
        @Override
        public int getCount() {
            // The page count follows the drawable table, so adding an entry to mResources adds a
            // page with no other change.
            return mResources.length;
        }

        /**
         * Checks to see if the object is from the same View.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root view itself as the key object, so an
            // identity comparison matches page and key. This cast, like the one in destroyItem,
            // requires pager_item's root to be a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        /**
         * Called when ever each view should be constructed for a certain item and then added to the
         * ViewPager to be populated.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflate the custom ViewPager layout from its XML file
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

            // Define each view that is to be added to the ViewPager
            imageView = itemView.findViewById(R.id.imageView);

            // Sets the image to its proper ImageView
            imageView.setImageResource(mResources[position]);

            // Adds each item view to the ViewPager
            container.addView(itemView);

            return itemView;
        }

        /**
         * Removes the views from the ViewPager if the view is no longer being displayed by the
         * ViewPager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for pages that leave its off-screen range, so the container
            // holds only the pages near the current one.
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

        /**
         * The empty public constructor lets the framework recreate the fragment; the section
         * number must come from newInstance.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // The number travels in the arguments Bundle, which the fragment framework keeps
            // across recreation, unlike a constructor field.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_dulhan, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            // getArguments() is non-null only for instances made by newInstance. section_format
            // receives the stored number as its format argument, for example 3 for newInstance(3).
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }

    /**
     * Writes the design at the pager's current position as a full-quality JPEG into a folder at
     * the root of external storage, then asks the media scanner to index the file so gallery apps
     * list it. It is reached only through isStoragePermissionGranted and
     * onRequestPermissionsResult, once write permission is known to be held.
     */
    private void createDirectoryAndSaveFile() {
        File direct = new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017");

        // mkdirs also creates missing parents. Its result is not checked, so a failure shows up
        // only as the FileOutputStream exception below.
        if (!direct.exists()) {

            File dir = new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/");
            dir.mkdirs();

        }

        // The name is HS_ followed by the current epoch milliseconds and .jpg, so two saves within
        // the same millisecond get the same name, and the delete below lets the later save replace
        // the earlier file.
        File file = new File(new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/"), "HS_" + System.currentTimeMillis() + ".jpg");

        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream even when decoding or compressing throws.
        try (FileOutputStream out = new FileOutputStream(file)) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]);

            // Quality 100 is the top of the 0–100 JPEG scale. decodeResource scales the drawable
            // to the screen density, so the saved pixel size follows the device's density bucket.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Tell the media scanner about the new file so that it is immediately available to the user.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            Toast.makeText(getApplicationContext(), "Design saved successfully to the Gallery!",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Attaches a new listener and starts a load on the single Facebook interstitial. The ad is
     * shown from onAdLoaded as soon as it arrives, and a load error hands over to loadNativeAd. It
     * is called at start, on each Save tap and on every fifth page.
     */
    private void displayFacebook() {


        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Second step of the fallback chain: a failed interstitial becomes a native ad
                // request.
                loadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown as soon as it loads; nothing keeps a loaded ad for later.
                interstitialAdF.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAdF.loadAd();

    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            // Both interstitials and the native ad held by this activity are released before
            // super.onDestroy.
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

    /**
     * The InterstitialAd callbacks from here through onAdLeftApplication only log and change no
     * state. A closed interstitial stays held until onLoaded replaces it or onDestroy releases it.
     */
    @Override
    public void onError(InterstitialAd ad, ErrorInfo errorInfo) {
        Log.i(TAG, "Interstitial ad encountered an error");
    }

    @Override
    public void onShown(InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad shown");
    }

    @Override
    public void onClosed(InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad closed");
    }

    @Override
    public void onClicked(InterstitialAd ad) {
        Log.i(TAG, "Interstitial ad clicked");
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {
        Log.i(TAG, "Interstitial ad caused user to leave application");
    }

    /* VZAInterstitialAdFactoryListener */
    @Override
    public void onLoaded(InterstitialAdFactory adFactory, InterstitialAd ad) {
        // A null ad is ignored, leaving the previously held interstitial in place.
        if (ad == null) {
            return;
        }
        // The interstitial it replaces is released first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        /*
         * The interstitial ad is retained.
         */
        interstitialAd = ad;
        // runOnUiThread moves the logging and show onto the main thread, where the ad can be
        // displayed over this activity, whichever thread delivered the callback.
        runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG, "Interstitial ad Creative Info: " + interstitialAd.getCreativeInfo());
                Log.i(TAG, getResources().getString(R.string.load_successful));
                /*
                 *  The interstitial ad is shown immediately.
                 */

                ad.show(DulhanActivity.this);
            }
        });
    }

    /**
     * The cache callbacks of both factories only log.
     */
    @Override
    public void onCacheLoaded(InterstitialAdFactory adFactory, int numRequested, int numReceived) {
        Log.i(TAG, "Interstitial ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(InterstitialAdFactory adFactory, int numReceived) {
        Log.i(TAG, "Interstitial ad factory cache updated");
    }

    /**
     * A factory-level failure is only logged; no further fallback follows from here.
     */
    @Override
    public void onError(InterstitialAdFactory adFactory, ErrorInfo errorInfo) {
        Log.w(TAG, errorInfo.toString());
    }

    /**
     * Handles special event signaled by onEvent(). Ignoring this event.
     */
    @Override
    public void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> arguments) {
        Log.i(TAG, "Interstitial ad event occurred");
    }

    /**
     * Builds a new factory for each request, and load(this) delivers the result to onLoaded or
     * onError(InterstitialAdFactory, ...) on this activity. This is the last step of the fallback
     * chain, reached from onError(NativeAd, ...).
     */
    private void loadInterstitialAd() {
        new InterstitialAdFactory(this, PLACEMENT_ID, this).load(this);
    }

    /**
     * Converts pixels to sp by dividing by scaledDensity. For example, 42 px at a scaledDensity of
     * 3.0 gives 14, and setTextSize(COMPLEX_UNIT_SP, 14) maps back to 42 px.
     */
    private float toScaledPixels(float pixels) {
        return pixels / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Builds the native ad card in code from whichever named components the ad supplies, skipping
     * any that are missing, and adds it to adContainer; it does nothing if no native ad is held.
     * Layout: a header (icon, title to its right, disclaimer top-right), the body below the
     * header, a main image only in portrait, a footer with call-to-action and rating, and a close
     * button in the top-right corner.
     */
    private void displayNativeAd() {

        if (nativeAd != null) {

            // Clearing first keeps a single card in the container when a new ad replaces an old
            // one.
            adContainer.removeAllViews();

            Resources resources = getResources();
            RelativeLayout relativeLayout = new RelativeLayout(this);
            relativeLayout.setBackgroundColor(resources.getColor(android.R.color.white));
            int adPadding = resources.getDimensionPixelSize(R.dimen.native_ad_padding);

            /*
             * Header Container
             */
            RelativeLayout headerContainer = new RelativeLayout(this);
            // Views get ids because RelativeLayout rules such as RIGHT_OF and BELOW refer to
            // siblings by id; the body, for instance, is placed BELOW native_header_container.
            headerContainer.setId(R.id.native_header_container);
            headerContainer.setPadding(adPadding, 0, adPadding, 0);

            /*
             * iconImage
             */
            NativeImageComponent iconImage = (NativeImageComponent) nativeAd.getComponent(this, "iconImage");
            if (iconImage != null) {
                // A component view may still be attached from an earlier display of the same ad.
                // Each view is therefore detached from its old parent before addView, which throws
                // for a child that already has a parent.
                View view = iconImage.getView(this);
                view.setId(R.id.native_icon);

                // Remove this view from any previous parent
                if (view.getParent() != null) {
                    ((ViewGroup) (view.getParent())).removeView(view);
                }

                int iconSize = resources.getDimensionPixelSize(R.dimen.native_icon_size);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);

                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_icon_top_margin);

                headerContainer.addView(view, layoutParams);
            }

            /*
             * title
             */
            NativeTextComponent title = (NativeTextComponent) nativeAd.getComponent(this, "title");
            if (title != null) {
                View view = title.getView(this);
                view.setId(R.id.native_title);
                float scaledPixels = toScaledPixels(resources.getDimension(R.dimen.title_text_size));
                // Converting the dimension to sp means setTextSize in SP units reproduces the
                // dimension's pixel size.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledPixels);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_title_top_margin);
                layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.native_title_left_margin);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.native_icon);

                // Remove this view from any previous parent
                if (view.getParent() != null) {
                    ((ViewGroup) (view.getParent())).removeView(view);
                }

                headerContainer.addView(view, layoutParams);
            }

            /*
             * disclaimer
             */
            NativeTextComponent disclaimer = (NativeTextComponent) nativeAd.getComponent(this, "disclaimer");
            if (disclaimer != null) {
                View view = disclaimer.getView(this);
                view.setId(R.id.native_disclaimer);
                float scaledPixels = toScaledPixels(resources.getDimension(R.dimen.disclaimer_text_size));
                disclaimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledPixels);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_disclaimer_top_margin);
                // The disclaimer is pinned to the header's top-right corner, independent of the
                // icon and title.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                // Remove this view from any previous parent
                if (view.getParent() != null) {
                    ((ViewGroup) (view.getParent())).removeView(view);
                }

                headerContainer.addView(view, layoutParams);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeLayout.addView(headerContainer, layoutParams);

            /*
             * body
             */
            NativeTextComponent body = (NativeTextComponent) nativeAd.getComponent(this, "body");
            if (body != null) {
                View view = body.getView(this);
                view.setId(R.id.native_body_text);
                view.setPadding(adPadding, 0, adPadding, 0);
                float scaledPixels = toScaledPixels(resources.getDimension(R.dimen.body_text_size));
                body.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledPixels);

                RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // This rule works because the header container was given native_header_container
                // when it was created.
                bodyParams.addRule(RelativeLayout.BELOW, R.id.native_header_container);
                bodyParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);

                // Remove this view from any previous parent
                if (view.getParent() != null) {
                    ((ViewGroup) (view.getParent())).removeView(view);
                }
                relativeLayout.addView(view, bodyParams);
            }

            /*
             * We only have space for the main image if our orientation is portrait.
             * otherwise, we will only show the icon in the header container
             */
            Object systemService = getSystemService(WINDOW_SERVICE);
            // The main image and the whole footer are built only inside this check, because the
            // orientation test needs the display size from the WindowManager.
            if (systemService instanceof WindowManager) {
                // Grab the display instance
                Display display = ((WindowManager) systemService).getDefaultDisplay();

                /*
                 * Save the view port size to a point
                 */
                Point viewPortDimensions = new Point();
                display.getSize(viewPortDimensions);

                /*
                 * mainImage
                 */
                if (viewPortDimensions.y > viewPortDimensions.x) {
                    NativeImageComponent mainImage = (NativeImageComponent) nativeAd.getComponent(this, "mainImage");
                    if (mainImage != null) {
                        View view = mainImage.getView(this);
                        view.setId(R.id.native_main_image);

                        RelativeLayout.LayoutParams mainImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mainImageParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                        mainImageParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);

                        // Remove this view from any previous parent
                        if (view.getParent() != null) {
                            ((ViewGroup) (view.getParent())).removeView(view);
                        }

                        relativeLayout.addView(view, mainImageParams);
                    }
                }

                int topPadding = resources.getDimensionPixelSize(R.dimen.native_footer_top_padding);
                /*
                 * Footer Container
                 */
                RelativeLayout footerContainer = new RelativeLayout(this);
                footerContainer.setId(R.id.native_footer_container);

                /*
                 * callToAction
                 */
                NativeTextComponent callToAction = (NativeTextComponent) nativeAd.getComponent(this, "callToAction");
                if (callToAction != null) {
                    View view = callToAction.getView(this);
                    view.setId(R.id.native_cta);
                    float scaledPixels = toScaledPixels(resources.getDimension(R.dimen.cta_text_size));
                    callToAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledPixels);

                    RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    // Remove this view from any previous parent
                    if (view.getParent() != null) {
                        ((ViewGroup) (view.getParent())).removeView(view);
                    }

                    footerContainer.addView(view, ctaParams);
                }

                /*
                 * rating
                 */
                NativeTextComponent rating = (NativeTextComponent) nativeAd.getComponent(this, "rating");
                if (rating != null) {
                    View view = rating.getView(this);
                    view.setId(R.id.native_rating);
                    // Unlike the other text sizes, this one converts the rounded integer pixel
                    // size; for example, 20.6 px becomes 21 before scaling.
                    float scaledPixels = toScaledPixels(resources.getDimensionPixelSize(R.dimen.rating_text_size));
                    rating.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledPixels);

                    // Do not wrap default rating text (WRAP_CONTENT) and vertically center
                    RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ratingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ratingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    // Remove this view from any previous parent
                    if (view.getParent() != null) {
                        ((ViewGroup) (view.getParent())).removeView(view);
                    }

                    footerContainer.addView(view, ratingParams);
                }

                /*
                 * Footer Container
                 */
                RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Portrait: the footer sits below the main image, with the footer top padding.
                // Otherwise there is no main image, so the footer sits below the body with a
                // section margin and even padding on all sides.
                if (viewPortDimensions.y > viewPortDimensions.x) {
                    footerContainer.setPadding(adPadding, topPadding, adPadding, adPadding);
                    // Place below the main image
                    footerParams.addRule(RelativeLayout.BELOW, R.id.native_main_image);
                } else {
                    footerContainer.setPadding(adPadding, adPadding, adPadding, adPadding);

                    // Place below the body
                    footerParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                    footerParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                }
                relativeLayout.addView(footerContainer, footerParams);
            }

            /*
             * Close Button
             */
            ImageView closeButton = new ImageView(this);
            closeButton.setImageResource(R.drawable.ic_close);
            // 70 raw pixels, not dp, so the button's physical size depends on density; on a
            // 3.0-density screen it is about 23 dp.
            int sizeInPx = 70;
            RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(sizeInPx, sizeInPx);
            closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeLayout.addView(closeButton, closeButtonParams);

            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Elevation exists from API 21 on. Older devices get the card wrapped in a dark gray
            // FrameLayout, whose padding of native_ad_shadow pixels shows as a border.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                relativeLayout.setElevation(resources.getDimension(R.dimen.native_ad_elevation));
                adContainer.addView(relativeLayout, containerParams);
            } else {
                // Without elevation support, a gray frame acts as the shadow
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
                int shadowPadding = resources.getDimensionPixelSize(R.dimen.native_ad_shadow);
                frameLayout.setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding);

                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameLayout.addView(relativeLayout, frameParams);
                adContainer.addView(frameLayout, containerParams);
            }

            // Destroys the held native ad and empties the container. The nativeAd field keeps its
            // reference until onLoaded replaces it, and onDestroy calls destroy on it again.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*
                     *  Destroy the native ad and remove its content.
                     */
                    nativeAd.destroy();
                    adContainer.removeAllViews();
                }
            });


        }
    }

    /**
     * Receives the result of a request from loadNativeAd. It ignores null, destroys the previously
     * held ad and stores the new one. Then, on the main thread, it shows a toast and builds the
     * card only while showImmediately is set.
     */
    @Override
    public void onLoaded(NativeAdFactory adFactory, NativeAd ad) {
        if (ad == null) {
            return;
        }
        // The native ad it replaces is released first.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        /*
         *  A NativeAd is retained.
         */
        nativeAd = ad;
        runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG, "Native ad Creative Info: " + nativeAd.getCreativeInfo());

                Log.i(TAG, getResources().getString(R.string.load_successful));
                Toast.makeText(DulhanActivity.this, getResources().getString(R.string.load_successful), Toast.LENGTH_SHORT).show();

                /*
                 * You can invoke the displayNativeAd() method whenever you want the ad to be displayed.
                 */
                if (showImmediately) {
                    displayNativeAd();
                    // Cleared after the display; loadNativeAd sets it again for the next ad.
                    showImmediately = false;
                }
            }
        });
    }

    @Override
    public void onCacheLoaded(NativeAdFactory adFactory, int numRequested, int numReceived) {
        Log.i(TAG, "Native ad factory cache loaded");
    }


    @Override
    public void onCacheUpdated(NativeAdFactory adFactory, int numReceived) {
        Log.i(TAG, "Native ad factory cache updated");
    }

    /**
     * A factory-level failure only logs. This differs from onError(NativeAd, ...) below, which
     * starts the interstitial fallback.
     */
    @Override
    public void onError(NativeAdFactory adFactory, ErrorInfo errorInfo) {
        Log.w(TAG, errorInfo.toString());
    }

    /**
     * Falls back to an interstitial ad when the native ad fails.
     */
    @Override
    public void onError(NativeAd ad, ErrorInfo errorInfo) {
        // Each native ad error starts a new interstitial factory request, so repeated errors
        // produce repeated requests.
        loadInterstitialAd();
        Log.i(TAG, "Native ad encountered an error");
    }

    /**
     * onClosed, onClicked and onAdLeftApplication only log. The card is removed by the close
     * button's listener, not here.
     */
    @Override
    public void onClosed(NativeAd ad) {
        Log.i(TAG, "Native ad closed");
    }

    @Override
    public void onClicked(NativeAd ad, Component component) {
        Log.i(TAG, "Native ad clicked");
    }

    @Override
    public void onAdLeftApplication(NativeAd ad) {
        Log.i(TAG, "Ad caused user to leave application");
    }

    /**
     * Handles special event signaled by onEvent(). Ignoring this event.
     */
    @Override
    public void onEvent(NativeAd ad, String source, String eventId, Map<String, Object> arguments) {
        Log.i(TAG, "Native ad event occurred");
    }

    /**
     * Step two of the fallback chain, called from the Facebook interstitial's onError. It empties
     * the container so no old card shows while the request is pending.
     */
    private void loadNativeAd() {
        /*
         * Removes all previous views from viewgroups.
         */
        adContainer.removeAllViews();
        // The ad requested here is displayed when it arrives.
        showImmediately = true;
        // Builds a new factory for each request, with adTypes limiting it to the listed type.
        // Results arrive at onLoaded(NativeAdFactory, NativeAd) or at onError(NativeAdFactory,
        // ...).
        new NativeAdFactory(this, PLACEMENT_ID_NATIVE, adTypes, this).load(this);
    }









}
