/*
 * Keeps one result list, matches, that the adapter shows by reference. Each edit of the search
 * text refills that same list from SetupService.videos and tells the adapter, so no new adapter is
 * ever made. Matching lowercases both the query and the file name with Locale.ROOT, so results do
 * not depend on the device language.
 */
package tool.saxvideoplayer.popupvideo.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import tool.saxvideoplayer.popupvideo.R;
import tool.saxvideoplayer.popupvideo.service.SetupService;

/** The Search page: the videos whose file name holds the typed text, case ignored. */
public class MainSearch extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.main_search, container, false);
        RecyclerView list = page.findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Starts as a copy holding every video, so the page shows all of them before anything is
        // typed.
        final ArrayList<File> matches = new ArrayList<>(SetupService.videos);
        // The adapter keeps this exact list, which is why the text listener must change it in
        // place rather than assign a new one.
        final VideoAdapter adapter = new VideoAdapter(matches, null);
        list.setAdapter(adapter);
        EditText searchText = page.findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does work; the other two TextWatcher callbacks are required by
            // the interface and left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query matches every name, because every string contains "", so clearing
                // the box restores the full list.
                String query = s.toString().toLowerCase(Locale.ROOT);
                matches.clear();
                for (File video : SetupService.videos) {
                    // Example: query "TRIP" becomes "trip", which is found in "holiday trip.mp4",
                    // so that video is kept.
                    if (video.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(video);
                    }
                }
                // The list was changed without item-level notices, so the whole data set is
                // declared changed.
                adapter.notifyDataSetChanged();
            }
        });
        return page;
    }
}
