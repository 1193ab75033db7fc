/*
 * Creates real files under Robolectric's shared storage folder, runs the actual SetupService
 * search to its end, then checks the All Video, Folder and Search pages. Rows are read by binding
 * each position through the page's own adapter, so the checks do not depend on what is laid out on
 * screen.
 */
package tool.saxvideoplayer.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tool.saxvideoplayer.popupvideo.service.SetupService;

@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    private Xxxnplayer_MainActivity activity;

    @Before
    public void searchSharedStorage() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // notes.txt must be skipped; clip.3GP tests the case-insensitive extension match; the
        // space and capitals in Holiday Trip serve the search test.
        for (String path : new String[]{"Movies/Holiday Trip.mp4", "Movies/notes.txt",
                "DCIM/Camera/clip.3GP", "DCIM/Camera/birthday.mkv"}) {
            File file = new File(storage, path);
            // Creates the missing folders first, since createNewFile does not make parents.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        activity = Robolectric.setupActivity(Xxxnplayer_MainActivity.class);
        Intent start = shadowOf(activity).getNextStartedService();
        // Starts the service with the intent the main screen started, using start id 1.
        SetupService service = Robolectric.buildService(SetupService.class, start).create().startCommand(0, 1).get();
        // Waits up to 250 rounds of 20 ms, about 5 seconds. The service stops itself only after
        // the posted main-thread step has filled the list.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared so the tap tests see only the activity they start.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void allVideoListsTheVideosFoundAndATapPlaysOne() {
        // Path order puts DCIM/Camera before Movies, and birthday before clip within Camera; video
        // rows have an empty count.
        assertEquals(Arrays.asList("birthday.mkv|", "clip.3GP|", "Holiday Trip.mp4|"), rows());
        // The RecyclerView lays out the three rows once the adapter has been told of the new data.
        assertEquals("the list shows the rows once told", 3, list().getChildCount());

        row(2).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The content scheme shows the file was shared through the FileProvider rather than as a
        // file path.
        assertEquals("content", play.getData().getScheme());
        assertEquals("Holiday Trip.mp4", play.getData().getLastPathSegment());
    }

    @Test
    public void folderShowsEachFolderWithItsCountAndATapListsItsVideos() {
        tapTab(1);
        // Folders are sorted by full path, so DCIM/Camera comes before Movies; row titles are
        // folder names.
        assertEquals(Arrays.asList("Camera|2 videos", "Movies|1 video"), rows());

        // Tapping Camera swaps in that folder's two videos.
        row(0).performClick();
        assertEquals(Arrays.asList("birthday.mkv|", "clip.3GP|"), rows());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() {
        tapTab(2);
        EditText query = activity.findViewById(R.id.search_text);
        // The capitalised query still matches "Holiday Trip.mp4".
        query.setText("TRIP");
        assertEquals(Arrays.asList("Holiday Trip.mp4|"), rows());
        query.setText("nothing like it");
        assertEquals(0, rows().size());
        // Clearing the text brings back all three videos.
        query.setText("");
        assertEquals(3, rows().size());
    }

    private void tapTab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The Search page's root is a layout with the list inside; the other pages' root is the
        // list itself.
        return page instanceof RecyclerView ? (RecyclerView) page : page.findViewById(R.id.search_list);
    }

    /** Each row of the page's list as "title|count", bound through the list's own adapter. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            View row = row(i);
            rows.add(((TextView) row.findViewById(R.id.row_title)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.row_count)).getText());
        }
        return rows;
    }

    /**
     * The unchecked conversion is needed because getAdapter returns a wildcard-typed adapter.
     */
    @SuppressWarnings("unchecked")
    private View row(int position) {
        RecyclerView list = list();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder bound directly runs the same onBindViewHolder, including its click
        // listener, so clicking the returned view acts like tapping a real row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
