/*
 * Scans the shared storage tree recursively off the main thread, keeping every file whose
 * lowercased name ends in one of the known extensions. The results are sorted by path and swapped
 * into videos on the main thread. Because videos is changed in place, every adapter holding it
 * sees the new contents, and only the registered All Video adapter is notified. The service then
 * stops itself for this start.
 */
package tool.saxvideoplayer.popupvideo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tool.saxvideoplayer.popupvideo.Xxxnplayer_MainActivity;

/**
 * Looks for the video files on the shared storage off the main thread, keeps them in videos, tells
 * the main screen's video adapter, then stops itself.
 */
public class SetupService extends Service {
    /**
     * Compared against a lowercased name, so every entry must be lower case; ".3GP" files still
     * match.
     */
    private static final String[] VIDEO_EXTENSIONS = {
            ".mp4", ".mkv", ".3gp", ".avi", ".webm", ".mov", ".m4v", ".flv", ".wmv", ".ts", ".mpg", ".mpeg"};

    /** Every video found by the last search, sorted by path; read by the All Video, Folder and Search pages. */
    public static final ArrayList<File> videos = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final ArrayList<File> found = new ArrayList<>();
            // Each search starts from the storage root and walks the whole tree.
            collectVideos(Environment.getExternalStorageDirectory(), found);
            // Files sort by their full path: DCIM/Camera/birthday.mkv, then DCIM/Camera/clip.3GP,
            // then Movies/Holiday Trip.mp4.
            Collections.sort(found);
            mainHandler.post(() -> {
                // Clearing and refilling the same list keeps the references held by adapters and
                // pages pointing at current data; it runs on the main thread, where those pages
                // read it.
                videos.clear();
                videos.addAll(found);
                // Null when no All Video page has been created yet.
                if (Xxxnplayer_MainActivity.videoAdapter != null) {
                    Xxxnplayer_MainActivity.videoAdapter.notifyDataSetChanged();
                }
                // stopSelf with the start id stops the service only if no later start has arrived
                // since this one.
                stopSelf(startId);
            });
        }).start();
        // Not restarted if the system kills it mid-scan.
        return START_NOT_STICKY;
    }

    private static void collectVideos(File folder, List<File> found) {
        File[] files = folder.listFiles();
        // listFiles returns null for an unreadable folder or one that is not a directory, and that
        // branch is then skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, found);
            } else if (isVideo(file.getName())) {
                found.add(file);
            }
        }
    }

    /**
     * Example: "clip.3GP" lowercases to "clip.3gp", which ends with ".3gp".
     */
    private static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** The videos found directly in folder. */
    public static ArrayList<File> videosIn(File folder) {
        // Matches on the exact parent, so videos in subfolders are not counted; the result keeps
        // the sorted order of videos.
        ArrayList<File> inFolder = new ArrayList<>();
        for (File video : videos) {
            if (folder.equals(video.getParentFile())) {
                inFolder.add(video);
            }
        }
        return inFolder;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
