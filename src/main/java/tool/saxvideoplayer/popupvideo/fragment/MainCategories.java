/*
 * Groups SetupService.videos by parent folder and lists the folders. A tap replaces the list's
 * adapter in place with that folder's videos. The folder list is built from the videos known when
 * the view is created.
 */
package tool.saxvideoplayer.popupvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

import tool.saxvideoplayer.popupvideo.service.SetupService;

/** The Folder page: one row per folder that holds videos; a tap lists that folder's videos. */
public class MainCategories extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // A TreeSet removes duplicate folders and sorts them by path: clip.3GP and birthday.mkv
        // under DCIM/Camera give one Camera row.
        TreeSet<File> folders = new TreeSet<>();
        for (File video : SetupService.videos) {
            folders.add(video.getParentFile());
        }
        // The folder adapter gets a callback, which makes its rows folder rows; the inner adapter
        // gets null, which makes its rows playable video rows.
        list.setAdapter(new VideoAdapter(new ArrayList<>(folders),
                folder -> list.setAdapter(new VideoAdapter(SetupService.videosIn(folder), null))));
        return list;
    }
}
