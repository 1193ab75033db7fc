/*
 * Robolectric checks of the main screen's first start: the All Video title, the four tab titles,
 * the All Video page and the start of SetupService. A second test replays the storage permission
 * result and expects the search to start again.
 */
package tool.saxvideoplayer.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tool.saxvideoplayer.popupvideo.fragment.MainVideos;
import tool.saxvideoplayer.popupvideo.service.SetupService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainScreenOpensOnAllVideoWithFourTabsAndStartsTheSearch() {
        Xxxnplayer_MainActivity activity = Robolectric.setupActivity(Xxxnplayer_MainActivity.class);
        // Runs work the activity posted to the main looper before the views are checked.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("All Video", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        LinearLayout tabs = activity.findViewById(R.id.tl_3);
        String[] titles = {"All Video", "Folder", "SEARCH", "SETTING"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab is a LinearLayout whose second child holds the title text; the test relies
            // on that structure from the tab library.
            TextView title = (TextView) ((LinearLayout) tabs.getChildAt(i)).getChildAt(1);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainVideos);
        // getNextStartedService takes the oldest started intent off the recorded queue.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(SetupService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void grantingTheStoragePermissionSearchesAgain() {
        Xxxnplayer_MainActivity activity = Robolectric.setupActivity(Xxxnplayer_MainActivity.class);
        // The activity requests the permission during setup; the request supplies the code and
        // names to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Cleared so the service asserted below can only have been started by the permission
        // result.
        shadowOf(activity).clearStartedServices();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(SetupService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
