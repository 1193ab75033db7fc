/*
 * Drives the tab bar of a fresh main screen and checks that each tab shows its page and toolbar
 * title and saves its position under PREF_LAST_OPEN_PAGE. The fourth tab opens SettingsActivity
 * instead. A second test toggles the keep-screen-on switch and checks the window flag of a main
 * screen created after each toggle.
 */
package tool.saxvideoplayer.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.saxvideoplayer.popupvideo.Model.Constant;
import tool.saxvideoplayer.popupvideo.app.SettingsActivity;
import tool.saxvideoplayer.popupvideo.fragment.MainCategories;
import tool.saxvideoplayer.popupvideo.fragment.MainSearch;
import tool.saxvideoplayer.popupvideo.fragment.MainVideos;

@RunWith(RobolectricTestRunner.class)
public class TabsAndSettingsTest {
    /**
     * isSleepMode is static, so it is reset to keep a switched-on value from reaching other tests.
     */
    @After
    public void screenMaySleep() {
        Xxxnplayer_MainActivity.isSleepMode = false;
    }

    @Test
    public void eachTabOpensItsPageAndSavesItsPosition() {
        Xxxnplayer_MainActivity activity = Robolectric.setupActivity(Xxxnplayer_MainActivity.class);
        // Cleared so the intent fetched after the fourth tab is the settings screen's.
        shadowOf(activity).clearNextStartedActivities();

        tapTab(activity, 1);
        assertPage(activity, MainCategories.class, "Folder", 1);
        tapTab(activity, 2);
        // The toolbar title here is "Search", while the tab itself reads "SEARCH".
        assertPage(activity, MainSearch.class, "Search", 2);
        tapTab(activity, 0);
        assertPage(activity, MainVideos.class, "All Video", 0);

        tapTab(activity, 3);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void keepScreenOnSwitchSetsTheFlagOfTheNextMainScreen() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Setting", settings.getTitle().toString());
        ViewGroup content = settings.findViewById(android.R.id.content);

        // The only content child is the switch; a click toggles it and fires its listener.
        content.getChildAt(0).performClick();
        assertTrue(Xxxnplayer_MainActivity.isSleepMode);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, keepScreenOnFlag());

        // A second click turns it off, and the next main screen is created without the flag.
        content.getChildAt(0).performClick();
        assertEquals(0, keepScreenOnFlag());
    }

    /**
     * Creates a new main screen so the flag reflects isSleepMode at creation. Masking leaves
     * either FLAG_KEEP_SCREEN_ON or 0.
     */
    private static int keepScreenOnFlag() {
        Xxxnplayer_MainActivity activity = Robolectric.setupActivity(Xxxnplayer_MainActivity.class);
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    private static void tapTab(Xxxnplayer_MainActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The default of -1 makes the check fail when no position was saved.
     */
    private static void assertPage(Xxxnplayer_MainActivity activity, Class<?> page, String title, int position) {
        assertEquals(page, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(position, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(Constant.PREF_LAST_OPEN_PAGE, -1));
    }
}
