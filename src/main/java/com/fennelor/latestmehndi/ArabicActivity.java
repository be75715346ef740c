/*
 * Shows 30 bundled design images in a swipeable pager and lets the user step through them, save
 * the current one as a JPEG in external storage, or share it together with a store link. The
 * bottom bar's select and reselect listeners run the same switch, so tapping a tab twice repeats
 * its action. Ads form a fallback chain: a Facebook interstitial is requested on create and again
 * on each fifth page; if it fails, a native ad is requested and drawn into the ad container; if
 * that native ad reports an error, an interstitial from the other ad SDK is requested and shown as
 * soon as it loads. Saving always goes through the storage permission check, which either saves at
 * once or asks for permission and saves when it is granted.
 */
package com.fennelor.latestmehndi;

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
 * Implements the listener interfaces of both the interstitial and the native ad factories, so the
 * SDK calls back into this activity for loading, caching, errors and user actions. The overloaded
 * onLoaded, onError and onCacheLoaded methods are told apart by their parameter types.
 */
public class ArabicActivity extends AppCompatActivity implements InterstitialAdFactory.InterstitialAdFactoryListener,
        InterstitialAd.InterstitialAdListener,NativeAdFactory.NativeAdFactoryListener,NativeAd.NativeAdListener{

    /**
     * Built once in onCreate; it reads mResources, so the page count and page order follow that
     * array.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Reassigned by every instantiateItem call, so it holds the image view of the most recently
     * created page, not necessarily the page on screen.
     */
    CustomImageView imageView;
    /**
     * Facebook interstitial, created in onCreate and reused by every displayFacebook call; its
     * load error is what starts the native ad request.
     */
    com.facebook.ads.InterstitialAd interstitialAdF;
    /**
     * Pager position n shows mResources[n], and save and share decode the same entry for the
     * current item, so the array index is the page index from 0 to 29.
     */
    int[] mResources = {R.drawable.arabic_1, R.drawable.arabic_2,R.drawable.arabic_3, R.drawable.arabic_4,
            R.drawable.arabic_5, R.drawable.arabic_6, R.drawable.arabic_7, R.drawable.arabic_8,
            R.drawable.arabic_9, R.drawable.arabic_10, R.drawable.arabic_11, R.drawable.arabic_12,
            R.drawable.arabic_13, R.drawable.arabic_14, R.drawable.arabic_15, R.drawable.arabic_16,
            R.drawable.arabic_17, R.drawable.arabic_18, R.drawable.arabic_19, R.drawable.arabic_20,
            R.drawable.arabic_21, R.drawable.arabic_22, R.drawable.arabic_23, R.drawable.arabic_24,
            R.drawable.arabic_25, R.drawable.arabic_26, R.drawable.arabic_27, R.drawable.arabic_28,
            R.drawable.arabic_29, R.drawable.arabic_30,};
    /**
     * Latest interstitial delivered by the factory; onLoaded destroys the previous one before
     * replacing it, and onDestroy releases whatever is held last.
     */
    private InterstitialAd interstitialAd;
    private static final String TAG = "tag";
    public static final String PLACEMENT_ID = "latestmehndiinterstitial";
    public static final String PLACEMENT_ID_NATIVE = "latestmehndinative";
    /**
     * Latest native ad delivered by the factory; displayNativeAd reads its components, and the
     * close button destroys it.
     */
    private NativeAd nativeAd;
    /**
     * Ad type list passed to every NativeAdFactory built in loadNativeAd.
     */
    private String[] adTypes = {"inline"};
    /**
     * Slot in the layout that displayNativeAd fills and that loadNativeAd and the close button
     * empty.
     */
    private LinearLayout adContainer;
    /**
     * Set by loadNativeAd and cleared after the first display, so only the first native ad
     * delivered after a request is drawn.
     */
    private boolean showImmediately = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arabic);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only constructs the ad object; nothing is requested until displayFacebook calls loadAd.
        interstitialAdF = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Arabic Mehndi Designs");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        mSectionsPagerAdapter = new SectionsPagerAdapter(this);

        adContainer = findViewById(R.id.ad_container);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        // The adapter is attached before any listener is added, so getCurrentItem and the page
        // callbacks below refer to a populated pager.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Runs the same permission check and save as the save tab, acting on the item the pager
        // shows at start, which is position 0.
        isStoragePermissionGranted();

// First ad request of the chain, made on every creation of the activity.
displayFacebook();

        getIntent();

        BottomBar bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                // Stays null if the image cannot be inserted into the media store; the share
                // intent is then sent with a null stream.
                Uri imgURI = null;
                switch (tabId) {
                    case R.id.tab_save:
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_next:
                        // getItem adds the step to the current position; ViewPager limits the
                        // target to the valid range, so next on the last page and back on the
                        // first leave the page unchanged, with the smooth scroll animation
                        // requested.
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    case R.id.tab_before:
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_share:
                        try {
                            try {
                                // insertImage returns null when the insert fails, and
                                // Uri.parse(null) then throws a NullPointerException, which the
                                // empty catch below swallows so the share still goes ahead with
                                // the text alone.
                                String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(),
                                        BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null);
                                imgURI = Uri.parse(pathofBmp);
                            } catch (NullPointerException e) {
                            }
                            // A wildcard type lets any app that accepts ACTION_SEND handle the
                            // text and the image; with no such app, startActivity throws
                            // ActivityNotFoundException, which the outer catch swallows so nothing
                            // happens.
                            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imgURI);
                            startActivity(shareIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                        }
                        break;

                }
            }
        });

        // setOnPageChangeListener replaces any earlier listener rather than adding one, so this is
        // the only page listener the pager reports to.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requests another Facebook interstitial when the user lands on a page whose index
                // is a multiple of five, for example the sixth design at index 5 or the eleventh
                // at index 10; index 0 is left out because onCreate already made a request.
                if (position == 5 || position == 10 || position==15 || position==20 || position==25 || position==30 || position==35 || position==40 || position==45 || position==50) {
                    displayFacebook();

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Mirrors the select listener so that tapping an already selected tab, such as next twice
        // in a row, repeats its action instead of being ignored.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                Uri imgURI = null;
                switch (tabId) {
                    case R.id.tab_save:
                        isStoragePermissionGranted();
                        break;
                    case R.id.tab_next:
                        mViewPager.setCurrentItem(getItem(+1), true);
                        break;
                    case R.id.tab_before:
                        mViewPager.setCurrentItem(getItem(-1), true);
                        break;
                    case R.id.tab_share:
                        try {
                            try {
                                String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(),
                                        BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]), null, null);
                                imgURI = Uri.parse(pathofBmp);
                            } catch (NullPointerException e) {
                            }
                            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Found a very nice app for mehndi designs\nhttp://play.google.com/store/apps/details?id=com.fennelor.latestmehndi");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imgURI);
                            startActivity(shareIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the target position for a relative step, for example current item 4 and step -1
     * gives 3; it does no bounds check of its own.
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
        // The up arrow enabled in onCreate reports android.R.id.home, which closes this screen and
        // returns to the caller.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.youtube:
                // Opens the channel address with any app that handles ACTION_VIEW for it; the
                // break falls through to the superclass call, so the method returns the superclass
                // result instead of true.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
                startActivity(intent);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Both interstitials and the native ad are released here.
        if (interstitialAd != null) {
            // Each ad is destroyed only if it was ever assigned, since any of the three requests
            // may never have completed.
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAdF != null) {
            interstitialAdF.destroy();
        }
        // The superclass teardown runs after the ads are released.
        super.onDestroy();
    }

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
        // A non-null ad replaces the stored one; the old one is destroyed first so that only one
        // interstitial is held at a time.
        if (interstitialAd != null) {
            // The interstitial it replaces is released first.
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd = interstitialAd;
            // Logging and show are posted with runOnUiThread so they run on the main thread
            // whichever thread delivered the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Interstitial ad Creative Info: " + ArabicActivity.this.interstitialAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));
                    // Shows the ad as soon as it loads rather than waiting for a later trigger.
                    interstitialAd.show(ArabicActivity.this);
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(InterstitialAdFactory interstitialAdFactory, int placementCacheSize,
                              int placementCacheRequestSize) {
        Log.i(TAG, "Interstitial ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(InterstitialAdFactory interstitialAdFactory, int placementCacheSize) {
        Log.i(TAG, "Interstitial ad factory cache updated");
    }

    @Override
    public void onError(InterstitialAdFactory interstitialAdFactory, ErrorInfo errorInfo) {
        // Factory errors are only logged; no retry or fallback follows from here.
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onEvent(InterstitialAd interstitialAd, String source, String eventId,
                        Map<String, Object> arguments) {
        Log.i(TAG, "Interstitial ad event occurred");
    }

    /**
     * End of the fallback chain: called only from the native ad's error callback, it builds a
     * factory for the interstitial placement and loads one ad, which arrives in onLoaded.
     */
    private void loadInterstitialAd() {
        InterstitialAdFactory interstitialAdFactory = new InterstitialAdFactory(this, PLACEMENT_ID,
                ArabicActivity.this);
        interstitialAdFactory.load(ArabicActivity.this);
    }

    /**
     * Inflates one pager_item per page and places the matching drawable in its image view; the
     * pager calls instantiateItem and destroyItem as pages come near or leave the screen.
     */
    public class SectionsPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;

        public SectionsPagerAdapter(Context context) {
            mContext = context;
            // The inflater is fetched once and reused for every page.
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object compared here is the view that instantiateItem returned, so a page
            // matches only its own view.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Passing false for attachToRoot keeps the view unattached so that addView below adds
            // it exactly once.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setImageResource(mResources[position]);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast relies on the root of pager_item being a RelativeLayout, the same
            // assumption isViewFromObject makes.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Static fragment that displays a section number passed in through its arguments bundle.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * The number goes into the arguments bundle so it is restored when the system recreates
         * the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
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
            // getArguments() is only populated when the fragment was built through newInstance.
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }

    private void loadNativeAd() {
        // Clears the slot before the request so that a previous or closed ad is gone while the new
        // one loads, and the new one is displayed when it arrives.
        adContainer.removeAllViews();
        showImmediately = true;
        // A new factory is built for each request, and its onLoaded delivers the ad to this
        // activity.
        NativeAdFactory nativeAdFactory = new NativeAdFactory(this, PLACEMENT_ID_NATIVE, adTypes, ArabicActivity.this);
        nativeAdFactory.load(ArabicActivity.this);
    }

    private void displayNativeAd() {
        // Does nothing until onLoaded has stored an ad.
        if (nativeAd != null) {
            // Clears the slot so that rebuilding never stacks a second copy of the ad under the
            // first.
            adContainer.removeAllViews();

            Resources resources = getResources();

            //Build native ui
            RelativeLayout nativeBackgroundView = new RelativeLayout(this);
            nativeBackgroundView.setBackgroundColor(resources.getColor(android.R.color.white));
            int nativePadding = resources.getDimensionPixelSize(R.dimen.native_ad_padding);

            //Header
            RelativeLayout headerContainer = new RelativeLayout(this);
            headerContainer.setId(R.id.native_header_container);
            headerContainer.setPadding(nativePadding, 0, nativePadding, 0);

            //Icon
            NativeImageComponent iconComponent = (NativeImageComponent) nativeAd.getComponent(this, "iconImage");
            if (iconComponent != null) {
                View iconView = iconComponent.getView(this);
                // Setting an id lets the title below be positioned with RIGHT_OF against the icon.
                iconView.setId(R.id.native_icon);

                //Remove view from parent
                if (iconView.getParent() != null) {
                    ((ViewGroup) iconView.getParent()).removeView(iconView);
                }

                int size = resources.getDimensionPixelSize(R.dimen.native_icon_size);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
                iconParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_icon_top_margin);
                headerContainer.addView(iconView, iconParams);
            }

            //Title
            NativeTextComponent titleComponent = (NativeTextComponent) nativeAd.getComponent(this, "title");
            if (titleComponent != null) {
                View titleView = titleComponent.getView(this);
                titleView.setId(R.id.native_title);
                // The dimension is read in pixels and converted to sp because setTextSize is
                // called with COMPLEX_UNIT_SP, which scales it back, so the text keeps the pixel
                // size of the resource.
                titleComponent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.title_text_size)));
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                titleParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_title_top_margin);
                titleParams.leftMargin = resources.getDimensionPixelSize(R.dimen.native_title_left_margin);
                titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.native_icon);

                //Remove view from parent
                if (titleView.getParent() != null) {
                    ((ViewGroup) titleView.getParent()).removeView(titleView);
                }

                headerContainer.addView(titleView, titleParams);
            }

            //Disclaimer(Advertisement or Sponsored Label)
            NativeTextComponent disclaimerComponent = (NativeTextComponent) nativeAd.getComponent(this, "disclaimer");
            if (disclaimerComponent != null) {
                View disclaimerView = disclaimerComponent.getView(this);
                disclaimerView.setId(R.id.native_disclaimer);
                disclaimerComponent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.disclaimer_text_size)));
                RelativeLayout.LayoutParams disclaimerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                disclaimerParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_disclaimer_top_margin);
                // Pins the disclaimer to the top right corner of the header, while the icon and
                // title sit on the left.
                disclaimerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                disclaimerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                //Remove view from parent
                if (disclaimerView.getParent() != null) {
                    ((ViewGroup) disclaimerView.getParent()).removeView(disclaimerView);
                }

                headerContainer.addView(disclaimerView, disclaimerParams);
            }

            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            nativeBackgroundView.addView(headerContainer, headerParams);

            //Body Text here
            NativeTextComponent bodyComponent = (NativeTextComponent) nativeAd.getComponent(this, "body");
            if (bodyComponent != null) {
                View bodyView = bodyComponent.getView(this);
                bodyView.setId(R.id.native_body_text);
                bodyView.setPadding(nativePadding, 0, nativePadding, 0);
                bodyComponent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        toScaledPixels(resources.getDimension(R.dimen.body_text_size)));
                RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The body is placed below the whole header container, which is why the header is
                // given an id.
                bodyParams.addRule(RelativeLayout.BELOW, R.id.native_header_container);
                bodyParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);

                //Remove view from parent
                if (bodyView.getParent() != null) {
                    ((ViewGroup) bodyView.getParent()).removeView(bodyView);
                }

                nativeBackgroundView.addView(bodyView, bodyParams);
            }

            //Main Image
            WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();

                Point size = new Point();
                // Screen size in pixels, compared below to tell portrait from landscape.
                display.getSize(size);
                //Show main image only in portrait orientation
                if (size.y > size.x) {
                    NativeImageComponent mainImageComponent = (NativeImageComponent) nativeAd.getComponent(this, "mainImage");
                    if (mainImageComponent != null) {
                        View mainImageView = mainImageComponent.getView(this);
                        mainImageView.setId(R.id.native_main_image);

                        RelativeLayout.LayoutParams mainImageParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        mainImageParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                        mainImageParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);

                        //Remove view from parent
                        if (mainImageView.getParent() != null) {
                            ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
                        }

                        nativeBackgroundView.addView(mainImageView, mainImageParams);
                    }
                }

                //Footer
                int footerPaddingTop = resources.getDimensionPixelSize(R.dimen.native_footer_top_padding);
                RelativeLayout footerContainer = new RelativeLayout(this);
                footerContainer.setId(R.id.native_footer_container);

                //Call to Action Button
                NativeTextComponent ctaComponent = (NativeTextComponent) nativeAd.getComponent(this, "callToAction");
                if (ctaComponent != null) {
                    View ctaView = ctaComponent.getView(this);
                    ctaView.setId(R.id.native_cta);
                    ctaComponent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            toScaledPixels(resources.getDimension(R.dimen.cta_text_size)));
                    RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    //Remove view from parent
                    if (ctaView.getParent() != null) {
                        ((ViewGroup) ctaView.getParent()).removeView(ctaView);
                    }

                    footerContainer.addView(ctaView, ctaParams);
                }

                //Ratings
                NativeTextComponent ratingComponent = (NativeTextComponent) nativeAd.getComponent(this, "rating");
                if (ratingComponent != null) {
                    View ratingView = ratingComponent.getView(this);
                    ratingView.setId(R.id.native_rating);
                    ratingComponent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            toScaledPixels(resources.getDimensionPixelSize(R.dimen.rating_text_size)));
                    RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ratingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ratingParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    //Remove view from parent
                    if (ratingView.getParent() != null) {
                        ((ViewGroup) ratingView.getParent()).removeView(ratingView);
                    }

                    footerContainer.addView(ratingView, ratingParams);
                }

                RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The footer is anchored below the main image in portrait and below the body text
                // otherwise, matching whether the main image was added; this is the same size test
                // as above.
                if (size.y > size.x) {
                    footerContainer.setPadding(nativePadding, footerPaddingTop, nativePadding, nativePadding);
                    footerParams.addRule(RelativeLayout.BELOW, R.id.native_main_image);
                } else {
                    footerContainer.setPadding(nativePadding, nativePadding, nativePadding, nativePadding);
                    footerParams.addRule(RelativeLayout.BELOW, R.id.native_body_text);
                    footerParams.topMargin = resources.getDimensionPixelSize(R.dimen.native_section_top_margin);
                }

                nativeBackgroundView.addView(footerContainer, footerParams);
            }


            // Close button added last so it sits on top of the other children in the top right
            // corner.
            ImageView cancelImage = new ImageView(this);
            cancelImage.setImageResource(R.drawable.ic_close);

            // The size is given in raw pixels, so the button's physical size varies with screen
            // density.
            RelativeLayout.LayoutParams cancelParam = new RelativeLayout.LayoutParams(70, 70);
            cancelParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cancelParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            nativeBackgroundView.addView(cancelImage, cancelParam);

            //Build the NativeAdView
            LinearLayout.LayoutParams adContainerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // From Lollipop on, elevation draws the shadow; earlier versions instead wrap the ad
            // in a gray frame whose padding shows as a border.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nativeBackgroundView.setElevation(resources.getDimension(R.dimen.native_ad_elevation));
                adContainer.addView(nativeBackgroundView, adContainerParams);
            } else {
                //Add a drop shadow plus some border
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.setBackgroundColor(resources.getColor(android.R.color.darker_gray));
                int padding = resources.getDimensionPixelSize(R.dimen.native_ad_shadow);
                frameLayout.setPadding(padding, padding, padding, padding);

                FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                frameLayout.addView(nativeBackgroundView, nativeParams);
                adContainer.addView(frameLayout, adContainerParams);
            }
            // Closing destroys the current native ad and empties the slot; another native ad
            // appears only after a new loadNativeAd call.
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nativeAd.destroy();
                    adContainer.removeAllViews();
                }
            });
        }
    }

    @Override
    public void onLoaded(NativeAdFactory nativeAdFactory, final NativeAd nativeAd) {
        // As with the interstitial, the stored ad is destroyed before being replaced so only one
        // native ad is held.
        if (nativeAd != null) {
            // The native ad it replaces is released first.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            // Display builds views, so it is posted to the main thread with runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "Native ad Creative Info: " + ArabicActivity.this.nativeAd.getCreativeInfo());
                    Log.i(TAG, getResources().getString(R.string.load_successful));
                    Toast.makeText(ArabicActivity.this, getResources().getString(R.string.load_successful), Toast.LENGTH_SHORT).show();
                    // loadNativeAd sets showImmediately, so each requested ad is displayed once it
                    // arrives.
                    if (showImmediately) {
                        displayNativeAd();
                        showImmediately = false;
                    }
                }
            });
        }
    }

    @Override
    public void onCacheLoaded(NativeAdFactory nativeAdFactory, int placementCacheSize, int placementCacheRequestSize) {
        Log.i(TAG, "Native ad factory cache loaded");
    }

    @Override
    public void onCacheUpdated(NativeAdFactory nativeAdFactory, int placementCacheSize) {
        Log.i(TAG, "Native ad factory cache updated");
    }

    @Override
    public void onError(NativeAdFactory nativeAdFactory, ErrorInfo errorInfo) {
        Log.w(TAG, errorInfo.toString());
    }

    @Override
    public void onError(NativeAd nativeAd, ErrorInfo errorInfo) {
        // Native ad errors trigger the last step of the chain by requesting an interstitial from
        // the same SDK.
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
    public void onEvent(NativeAd nativeAd, String source, String eventId,
                        Map<String, Object> arguments) {
        Log.i(TAG, "Native ad event occurred");
    }

    /**
     * Despite its name it returns nothing: it saves the current design when storage permission is
     * held or the API level is below 23, and otherwise asks for the permission, with the save
     * continuing in onRequestPermissionsResult.
     */
    private void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Log.v(TAG, "Permission is granted");
                createDirectoryAndSaveFile();
            } else {

                Log.v(TAG, "Permission is revoked");
                // Request code 1; the result callback below does not check the code.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG, "Permission is granted");
            createDirectoryAndSaveFile();
        }
    }

    /**
     * Saves only when at least one result came back and the first was a grant; a denial or an
     * empty result array, which arrives when the request is interrupted, leaves nothing saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            createDirectoryAndSaveFile();
        }
    }

    /**
     * Writes the design on the current pager item as a full-quality JPEG under a fixed folder in
     * external storage and then asks the media scanner to index it so galleries can find it.
     */
    private void createDirectoryAndSaveFile() {

        File direct = new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017");

        // mkdirs creates the folder and any missing parents; its result is not checked, so a
        // failure shows up later as an exception from the stream.
        if (!direct.exists()) {
            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/");
            wallpaperDirectory.mkdirs();
        }

        // Named from the current time in milliseconds, for example HS_1500000000000.jpg, so each
        // save normally produces a new file.
        File file = new File(new File(Environment.getExternalStorageDirectory() + "/Mehndi Designs 2017/"), "HS_" + System.currentTimeMillis() + ".jpg");
        // Clears any file already holding that name before writing.
        if (file.exists()) {
            file.delete();
        }
        // Try-with-resources closes the stream on every path, including when decode or compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), mResources[mViewPager.getCurrentItem()]);
            // Quality 100 is the highest JPEG setting the compressor accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // The scan runs asynchronously and its completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            Toast.makeText(getApplicationContext(), "Design saved successfully to the Gallery!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure is only printed, so the success toast is skipped and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    /**
     * Turns a pixel size into scaled pixels by dividing by the font scale density, for example 32
     * pixels at a scaledDensity of 2.0 gives 16 sp.
     */
    private float toScaledPixels(float pixels) {
        return pixels / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Sets a fresh listener and starts a load each time it is called; the ad is shown as soon as
     * it loads, and a load error moves the chain on to the native ad.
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
                // Fallback step: a failed Facebook interstitial leads to a native ad request.
                loadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from onAdLoaded means the interstitial appears as soon as its content is
                // ready.
                interstitialAdF.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The listener is set before loadAd so that the load result is reported to it.
        interstitialAdF.loadAd();
    }
}
