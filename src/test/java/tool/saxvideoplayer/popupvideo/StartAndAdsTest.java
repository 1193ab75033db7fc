/*
 * Runs the real start path, from the splash screen to the main screen, against a local HTTP server
 * serving the sample settings file with the network swapped in. For admob it checks the waiting
 * dialog, the banner containers, a tab change and the more-apps link. For fb it checks the banner
 * container and a tab change. With no server it expects no banners and a toast from the gift
 * button. Static ad state is reset around every test because it outlives a single activity.
 */
package tool.saxvideoplayer.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import adserver.AdSettingsServer;
import tool.saxvideoplayer.popupvideo.fragment.MainCategories;
import tool.saxvideoplayer.popupvideo.fragment.MainSearch;

@RunWith(RobolectricTestRunner.class)
public class StartAndAdsTest {
    /**
     * Set by serve; stays null in the test that runs without a server.
     */
    private HttpServer server;

    /**
     * JUnit makes a new instance per test, so server is null in the Before pass; the After pass
     * stops the server a test started. Both passes clear the static lists and switches, which
     * would otherwise carry one test's settings into the next.
     */
    @Before
    @After
    public void noAdSettings() {
        if (server != null) {
            server.stop(0);
        }
        Splace_Activity.arrAdSettings.clear();
        StartActivity.arrAdDataMain.clear();
        Ziontech_Const.isActive_adMob = false;
        Ziontech_Const.ADMOB_FETCH_IDS = false;
    }

    @Test
    public void admobSettingsShowBannerAndInterstitial() throws Exception {
        serve("admob");
        Xxxnplayer_MainActivity activity = startFromSplash();
        // The latest dialog is the one shown on the main screen before the interstitial; the
        // assertions show it is up at first and gone once the main looper's clock has moved 2.5
        // seconds.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(hud.isShowing());
        // With admob the banner sits in l_adview and adViewContainer stays empty; the fb test
        // checks the reverse.
        assertTrue(banner(activity, R.id.l_adview) instanceof com.google.android.gms.ads.AdView);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());

        tapTab(activity, 1);
        assertTrue(page(activity) instanceof MainCategories);

        // Cleared so the next started activity is the one the gift button opens.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.helsy_gift).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The expected address is a more-apps entry from the sample settings file.
        assertEquals("https://example.com/more-apps/12", link.getDataString());
    }

    @Test
    public void fbSettingsShowBannerAndInterstitial() throws Exception {
        serve("fb");
        Xxxnplayer_MainActivity activity = startFromSplash();
        assertTrue(banner(activity, R.id.adViewContainer) instanceof com.facebook.ads.AdView);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.l_adview)).getChildCount());

        tapTab(activity, 2);
        assertTrue(page(activity) instanceof MainSearch);
    }

    @Test
    public void withoutTheServerTheMainScreenOpensWithoutAds() throws Exception {
        // No server is started, so the download fails and the lists stay empty.
        Xxxnplayer_MainActivity activity = startFromSplash();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.l_adview)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());

        activity.findViewById(R.id.helsy_gift).performClick();
        // With no more-apps entries the gift button shows this toast instead of opening a link.
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    private void serve(String checkAd) throws Exception {
        // Every quoted "admob" in the sample becomes the requested network, so serve("fb") sets
        // check_ad to "fb"; serve("admob") leaves the document unchanged.
        String sample = new String(Files.readAllBytes(Paths.get(AdSettingsServer.SAMPLE)), StandardCharsets.UTF_8);
        server = AdSettingsServer.start(sample.replace("\"admob\"", "\"" + checkAd + "\""));
    }

    /** Launches the manifest's launcher and waits until it has loaded the settings and opened the main screen. */
    private static Xxxnplayer_MainActivity startFromSplash() throws InterruptedException {
        // Setup runs onCreate, which starts the download on its own thread.
        Splace_Activity splash = Robolectric.setupActivity(Splace_Activity.class);
        Intent main = null;
        // Polls for up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper
        // so the posted result can run and start the main screen.
        for (int i = 0; i < 500 && main == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", main);
        assertTrue(splash.isFinishing());
        // Builds the main screen from the intent the splash actually started.
        return Robolectric.buildActivity(Xxxnplayer_MainActivity.class, main).setup().get();
    }

    private static Object banner(Xxxnplayer_MainActivity activity, int id) {
        ViewGroup container = activity.findViewById(id);
        // A filled banner container holds exactly one ad view.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /**
     * Clicks a tab, then idles the main looper so the page change it posts has run.
     */
    private static void tapTab(Xxxnplayer_MainActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object page(Xxxnplayer_MainActivity activity) {
        // The fragment in the container is the page currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
