/*
 * Runs the main screen of a video player: a four-tab bar that swaps the All Video, Folder and
 * Search fragments into one container, while the fourth tab starts a separate settings activity.
 * onCreate sets up ads according to the first entry of Splace_Activity.arrAdSettings, requests
 * media permission, starts SetupService and opens the All Video page. When a tab is picked and an
 * interstitial is ready, the ad is shown and the page switch waits for the ad's close callback.
 * The tab handler and those callbacks share pos, the admobinter/fbinter page codes,
 * currentFragment and currentPageId.
 */
package tool.saxvideoplayer.popupvideo;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import tool.saxvideoplayer.popupvideo.Entity.TabEntity;
import tool.saxvideoplayer.popupvideo.Model.Constant;
import tool.saxvideoplayer.popupvideo.app.SettingsActivity;
import tool.saxvideoplayer.popupvideo.fragment.MainCategories;
import tool.saxvideoplayer.popupvideo.fragment.MainSearch;
import tool.saxvideoplayer.popupvideo.fragment.MainVideos;
import tool.saxvideoplayer.popupvideo.service.SetupService;
import tool.saxvideoplayer.popupvideo.utils.MyUtils;
import tool.saxvideoplayer.popupvideo.utils.ViewFindUtils;

/**
 * Hosts both ad libraries side by side; which one is used is chosen at runtime by the check_ad
 * value of the first ad-settings entry, and the other library's objects are simply never created.
 */
public class Xxxnplayer_MainActivity extends AppCompatActivity {
    /**
     * Fragment most recently handed to changePage; the tab handler commits it again after every
     * selection, so it must always hold a fragment that can be placed in the container.
     */
    Fragment currentFragment = null;
    private Toolbar toolbar;
    private CommonTabLayout mTabLayout;
    /**
     * Index of the page last switched to (0 All Video, 1 Folder, 2 Search, 3 Settings), written to
     * the global PREF_LAST_OPEN_PAGE preference on each switch.
     */
    private int currentPageId;
    private Context mContext = this;
    private Context m_Context;
    /**
     * Tab order here fixes the tab indices 0 to 3 that onTabSelect branches on, and must match the
     * order of both icon arrays below.
     */
    private String[] titles = {"All Video", "Folder", "SEARCH", "SETTING"};
    public static volatile boolean isPortraitMode = false;
    public static volatile boolean isSleepMode = false;
    public static RecyclerView.Adapter videoAdapter;
    /**
     * Same value is passed to requestPermissions and checked in onRequestPermissionsResult, which
     * is how the result is matched to this request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Icons shown for tabs that are not selected, indexed in step with titles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.add_img_allvideo, R.mipmap.add_img_folder,
            R.mipmap.add_img_search, R.mipmap.add_img_setting};
    /**
     * Icons shown for the selected tab, indexed in step with titles; all three arrays must keep
     * the same length, or building the tab entities fails.
     */
    private int[] mIconSelectIds = {
            R.mipmap.radd_img_allvideo, R.mipmap.radd_img_folder,
            R.mipmap.radd_img_search, R.mipmap.radd_img_setting};
    private boolean isExitFirst = true;
    private Handler mHandler = new Handler();

    private View decorView;

    /**
     * Interstitial from the Facebook ads library, created only by loadFbInter; tab selection
     * checks it for null before use.
     */
    private InterstitialAd interstitialAd;
    ImageView helsy_gift;
    private boolean connected;
    int ad_sr;

    /**
     * Page codes set by the tab handler just before an interstitial is shown, and read by the
     * matching close callback to choose the page: 1 All Video, 2 Folder, 3 Search, 4 Settings.
     */
    private int admobinter, fbinter;
    private Activity activity;

    /**
     * Loads a fresh ad into mInterstitialAd, so it must only run after loadAdmobInter has created
     * that object. It is called once during setup and again after each close, so the next tab
     * switch can find a loaded ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Creates the Google interstitial every time, but sets its unit id and listener and starts
     * loading only when Ziontech_Const.isActive_adMob is set. Any exception is caught and dropped,
     * and tab switches then fall back to switching at once whenever isLoaded reports false.
     */
    private void loadAdmobInter() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            if (Ziontech_Const.isActive_adMob) {

                mInterstitialAd.setAdUnitId(Ziontech_Const.ADMOB_INTER_AD);

                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    // Carries out the page switch that was put off while the ad was on screen.
                    // Example: Folder tapped with an ad ready sets admobinter to 2 and pos to 1;
                    // on close, currentPageId becomes 1, MainCategories is committed with title
                    // Folder, and a new ad is requested.
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.

                        if (admobinter == 1) {
                            // pos holds the position captured when the tab was selected, so the
                            // saved page index matches the tab the user picked before the ad
                            // appeared.
                            currentPageId = pos;
                            currentFragment = new MainVideos();
                            toolbar.setTitle("All Video");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);
                            requestNewInterstitial();
                        }
                        if (admobinter == 2) {
                            currentPageId = pos;
                            currentFragment = new MainCategories();
                            toolbar.setTitle("Folder");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);
                            requestNewInterstitial();
                        }
                        if (admobinter == 3) {
                            currentPageId = pos;
                            currentFragment = new MainSearch();
                            toolbar.setTitle("Search");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);
                            requestNewInterstitial();
                        }
                        // Settings is an activity rather than a fragment, so currentFragment is
                        // left unchanged and the activity is started on top without an animation.
                        if (admobinter == 4) {
                            currentPageId = pos;
                            Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            overridePendingTransition(0, 0);
                            startActivity(newIntent);
                            requestNewInterstitial();

                        }

                    }
                });
                requestNewInterstitial();
            }

        } catch (Exception e) {

        }
    }

    /**
     * Tab position saved by onTabSelect and read later by the ad close callbacks, which run after
     * the handler has returned.
     */
    int pos;

    /**
     * Runs only when isActive_adMob is set, the same flag the Google path checks. It reads its
     * placement id from the fbinter3 field of the first ad-settings entry, so an empty list throws
     * before the try block is reached.
     */
    private void loadFbInter() {
        if (Ziontech_Const.isActive_adMob) {

            interstitialAd = new InterstitialAd(this, Splace_Activity.arrAdSettings.get(0).fbinter3);
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                        if (fbinter == 1) {
                            currentPageId = pos;
                            currentFragment = new MainVideos();
                            toolbar.setTitle("All Video");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);

                            // Reloading the same InterstitialAd object after it is dismissed
                            // refills it for the next tab selection.
                            interstitialAd.loadAd();
                        }
                        if (fbinter == 2) {
                            currentPageId = pos;
                            currentFragment = new MainCategories();
                            toolbar.setTitle("Folder");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);
                            interstitialAd.loadAd();
                        }
                        if (fbinter == 3) {
                            currentPageId = pos;
                            currentFragment = new MainSearch();
                            toolbar.setTitle("Search");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);
                            interstitialAd.loadAd();
                        }
                        if (fbinter == 4) {
                            currentPageId = pos;
                            Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            overridePendingTransition(0, 0);
                            startActivity(newIntent);
                            interstitialAd.loadAd();

                        }
                    }


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });

                // First load; until it finishes, isAdLoaded is false and tab selections switch
                // pages at once.
                interstitialAd.loadAd();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Adds a 320x50 banner, using the fbbanner2 id of the first ad-settings entry, to
     * adViewContainer. Failures such as a missing entry are caught and ignored, leaving the
     * container empty.
     */
    public void loadfbbanner() {
        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);


            AdView adView1 = new AdView(this, Splace_Activity.arrAdSettings.get(0).fbbanner2, AdSize.BANNER_320_50);
            adContainer.addView(adView1);
            adView1.loadAd();
        } catch (Exception w) {
        }
    }

    /**
     * Adds a Google banner to l_adview only when ADMOB_FETCH_IDS is set. Loading starts before the
     * view is attached, and any exception leaves the layout without a banner.
     */
    public void loadbanner() {
        try {
            if (Ziontech_Const.ADMOB_FETCH_IDS) {
                // Banner ads
                com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());

                AdRequest request = new AdRequest.Builder().build();

                mAdView.setAdUnitId(Ziontech_Const.ADMOB_BANNER_AD);

                // Setting ad size
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mAdView.loadAd(request);
                LinearLayout adView = findViewById(R.id.l_adview);
                adView.addView(mAdView);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide toolbar, tl_3, container, helsy_gift and the two ad containers,
        // because the steps below look each one up by id.
        setContentView(R.layout.xxxnplayer_activity_main_topdrawer);
        OneSignal.startInit(this).init();
        m_Context = this;
        activity = this;

        // Ads are set up only when ads are active and the settings list exists and is not empty.
        // In any other case the screen runs with no banner or interstitial, and every tab switch
        // happens at once.
        if (Ziontech_Const.isActive_adMob) {
            if (Splace_Activity.arrAdSettings != null) {
                if (Splace_Activity.arrAdSettings.size() > 0) {
                    // Spinner labelled Loading Videos. Its progress is set to 90 of a maximum of
                    // 100, and it is made non-cancellable while showing, so the user cannot
                    // dismiss it early.
                    KProgressHUD hud = KProgressHUD.create(this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Loading Videos")
                            .setMaxProgress(100)
                            .show();

                    hud.setProgress(90);

                    if (hud.isShowing()) {
                        hud.setCancellable(false);
                    }
                    final Handler handler = new Handler();
                    // The spinner is removed after a fixed 2500 ms, whether or not the ads have
                    // loaded by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hud.dismiss();
                        }
                    }, 2500);
                    // Only the exact values admob and fb start ads. Any other check_ad value
                    // leaves both interstitial objects unset, and tab switching then takes the
                    // immediate path.
                    if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("admob")) {
                        loadbanner();
                        loadAdmobInter();
                    } else if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("fb")) {
                        loadFbInter();
                        loadfbbanner();
                    }
                }
            }
        }
        // Builds one card fragment per title, labelled Switch ViewPager followed by the title.
        for (String title : titles) {
            fragments.add(Xxxnplayer_Hdultra_SimpleCardFragment.getInstance("Switch ViewPager " + title));
        }

        // Pairs each title with the selected and unselected icon at the same index to form the tab
        // entities that tl_3 hands to the tab bar.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        decorView = getWindow().getDecorView();

        // The tab bar is looked up through the window's decor view, and tl_3 must run after both
        // tab lists are filled, since it passes mTabEntities to setTabData.
        mTabLayout = ViewFindUtils.find(decorView, R.id.tl_3);
        tl_3();
        helsy_gift = findViewById(R.id.helsy_gift);
        // Opens the more-apps link from entry 11 of StartActivity.arrAdDataMain in a view intent.
        // Any exception, such as a list with fewer entries, a bad URI or no app to open it, shows
        // the connection toast instead.
        helsy_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(StartActivity.arrAdDataMain.get(11).getMore_app()));
                    Xxxnplayer_MainActivity.this.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();

                }
            }
        });


        // SetupService is started on every creation of this activity, and again once the
        // storage permission that its search needs is granted.
        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        startService(new Intent(this, SetupService.class));

        // The toolbar must be set as the support action bar before getSupportActionBar is called,
        // or that call returns no bar.
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Every launch opens on All Video, whatever page was saved in PREF_LAST_OPEN_PAGE.
        currentPageId = 0;

        // Opening on All Video leaves pos and the page codes at their defaults, so no ad callback
        // has a pending page until a tab is picked.
        currentFragment = new MainVideos();
        toolbar.setTitle("All Video");
        changePage(currentFragment);


        // Resize mode makes the window shrink when the keyboard opens, for example while typing on
        // the search page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // isSleepMode is read only here, so changing it later has no effect on this screen until
        // it is created again.
        if (isSleepMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        // This is the framework action bar, separate from the support toolbar set above; it is
        // hidden only if the theme supplies one.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();

        }

    }


    /**
     * Fills the tab bar and installs the selection handler. Each tab follows the same decision
     * order: with no ad settings, or no loaded ad, the page switches at once; otherwise the ad is
     * shown, and its close callback does the switch using the stored page code.
     */
    private void tl_3() {
        mTabLayout.setTabData(mTabEntities);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {


                // The branch is chosen from the tab bar's current tab, while position is what gets
                // stored in pos and currentPageId.
                if (mTabLayout.getCurrentTab() == 0) {
                    pos = position;

                    if (Splace_Activity.arrAdSettings != null) {
                        if (Splace_Activity.arrAdSettings.size() > 0) {
                            if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("admob")) {
                                admobinter = 1;
                                // When ADMOB_FETCH_IDS is off, the interstitial is not consulted
                                // at all and the page switches directly.
                                if (Ziontech_Const.ADMOB_FETCH_IDS) {
                                    // A shown ad ends this branch without switching; the switch
                                    // happens in onAdClosed with admobinter 1.
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        currentPageId = position;
                                        currentFragment = new MainVideos();
                                        toolbar.setTitle("All Video");
                                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                        Log.i("onClick ", "menu");
                                        changePage(currentFragment);

                                    }
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainVideos();
                                    toolbar.setTitle("All Video");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);
                                }
                            } else if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("fb")) {
                                fbinter = 1;
                                // The null check covers the case where loadFbInter did not run,
                                // for example when ads are inactive.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainVideos();
                                    toolbar.setTitle("All Video");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);

                                }
                            }
                        } else {
                            currentPageId = position;
                            currentFragment = new MainVideos();
                            toolbar.setTitle("All Video");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);

                        }
                    } else {
                        currentPageId = position;
                        currentFragment = new MainVideos();
                        toolbar.setTitle("All Video");
                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                        Log.i("onClick ", "menu");
                        changePage(currentFragment);

                    }

                } else if (mTabLayout.getCurrentTab() == 1) {
                    pos = position;
                    if (Splace_Activity.arrAdSettings != null) {
                        if (Splace_Activity.arrAdSettings.size() > 0) {
                            if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("admob")) {
                                admobinter = 2;
                                if (Ziontech_Const.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        currentPageId = position;
                                        currentFragment = new MainCategories();
                                        toolbar.setTitle("Folder");
                                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                        Log.i("onClick ", "menu");
                                        changePage(currentFragment);

                                    }
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainCategories();
                                    toolbar.setTitle("Folder");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);
                                }
                            } else if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("fb")) {
                                fbinter = 2;
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainCategories();
                                    toolbar.setTitle("Folder");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);

                                }
                            }
                        } else {
                            currentPageId = position;
                            currentFragment = new MainCategories();
                            toolbar.setTitle("Folder");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);

                        }
                    } else {
                        currentPageId = position;
                        currentFragment = new MainCategories();
                        toolbar.setTitle("Folder");
                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                        Log.i("onClick ", "menu");
                        changePage(currentFragment);

                    }

                } else if (mTabLayout.getCurrentTab() == 2) {
                    pos = position;
                    if (Splace_Activity.arrAdSettings != null) {
                        if (Splace_Activity.arrAdSettings.size() > 0) {
                            if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("admob")) {
                                admobinter = 3;
                                if (Ziontech_Const.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        currentPageId = position;
                                        currentFragment = new MainSearch();
                                        toolbar.setTitle("Search");
                                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                        Log.i("onClick ", "menu");
                                        changePage(currentFragment);

                                    }
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainSearch();
                                    toolbar.setTitle("Search");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);
                                }
                            } else if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("fb")) {
                                fbinter = 3;
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    currentPageId = position;
                                    currentFragment = new MainSearch();
                                    toolbar.setTitle("Search");
                                    MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                                    Log.i("onClick ", "menu");
                                    changePage(currentFragment);

                                }
                            }

                        } else {
                            currentPageId = position;
                            currentFragment = new MainSearch();
                            toolbar.setTitle("Search");
                            MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                            Log.i("onClick ", "menu");
                            changePage(currentFragment);

                        }
                    } else {
                        currentPageId = position;
                        currentFragment = new MainSearch();
                        toolbar.setTitle("Search");
                        MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                        Log.i("onClick ", "menu");
                        changePage(currentFragment);

                    }
                } else if (mTabLayout.getCurrentTab() == 3) {
                    // Settings takes the same ad decisions as the other tabs, but each switch
                    // starts SettingsActivity with CLEAR_TOP instead of replacing the fragment.
                    pos = position;
                    if (Splace_Activity.arrAdSettings != null) {
                        if (Splace_Activity.arrAdSettings.size() > 0) {
                            if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("admob")) {
                                admobinter = 4;
                                if (Ziontech_Const.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        currentPageId = position;
                                        Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                                        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        overridePendingTransition(0, 0);
                                        startActivity(newIntent);

                                    }
                                } else {
                                    currentPageId = position;
                                    Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    overridePendingTransition(0, 0);
                                    startActivity(newIntent);
                                }
                            } else if (Splace_Activity.arrAdSettings.get(0).check_ad.equals("fb")) {
                                fbinter = 4;
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    currentPageId = position;
                                    Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    overridePendingTransition(0, 0);
                                    startActivity(newIntent);

                                }
                            }

                        } else {
                            currentPageId = position;
                            Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            overridePendingTransition(0, 0);
                            startActivity(newIntent);

                        }
                    } else {
                        currentPageId = position;
                        Intent newIntent = new Intent(Xxxnplayer_MainActivity.this, SettingsActivity.class);
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        overridePendingTransition(0, 0);
                        startActivity(newIntent);

                    }
                } else {
                    // Any other tab index changes nothing here before the shared steps below.
                    mTabLayout.getCurrentTab();
                }
                // Save the state of the last opened page.
                MyUtils.putGlobalPrefInt(Xxxnplayer_MainActivity.this, Constant.PREF_LAST_OPEN_PAGE, currentPageId);
                Log.i("onClick ", "menu");
                // Runs after every branch. If a page was switched, this commits the same new
                // fragment a second time. If an ad was shown, or Settings was opened,
                // currentFragment still holds the earlier page, so that page is what gets
                // committed here.
                changePage(currentFragment);


            }


            @Override
            public void onTabReselect(int position) {
            }

        });


    }

    /**
     * Replaces whatever is in R.id.container with the given fragment, and ignores null. commit
     * schedules the transaction instead of running it at once, so the new page appears on a later
     * frame.
     */
    protected void changePage(Fragment newFragment) {
        if (newFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, newFragment).commit();
        }
    }


    /**
     * Back always closes this activity directly, without stepping back through earlier pages.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Only the first result, the media-read permission, decides whether SetupService is
        // started again; how the write permission turns out does not affect that.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, SetupService.class));
            int secondResult = grantResults[1];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
