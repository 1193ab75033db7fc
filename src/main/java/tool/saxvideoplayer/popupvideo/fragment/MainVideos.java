/*
 * Wraps SetupService.videos itself, not a copy, in an adapter and publishes it as
 * Xxxnplayer_MainActivity.videoAdapter. When the search ends and refills that list, SetupService
 * calls notifyDataSetChanged on this adapter. Each new view replaces the static adapter with a
 * fresh one.
 */
package tool.saxvideoplayer.popupvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tool.saxvideoplayer.popupvideo.Xxxnplayer_MainActivity;
import tool.saxvideoplayer.popupvideo.service.SetupService;

/** The All Video page: every video found, filled in when SetupService's search ends. */
public class MainVideos extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Passing null as the folder callback makes these video rows that play on tap.
        Xxxnplayer_MainActivity.videoAdapter = new VideoAdapter(SetupService.videos, null);
        list.setAdapter(Xxxnplayer_MainActivity.videoAdapter);
        return list;
    }
}
