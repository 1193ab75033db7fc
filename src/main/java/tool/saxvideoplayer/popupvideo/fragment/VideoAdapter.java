/*
 * One adapter class serves two modes, chosen by whether the folder callback is null. It shows the
 * caller's list by reference, so a caller that changes the list must notify the adapter. Folder
 * counts are recomputed from SetupService.videos at each bind rather than stored.
 */
package tool.saxvideoplayer.popupvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import tool.saxvideoplayer.popupvideo.R;
import tool.saxvideoplayer.popupvideo.service.SetupService;

/**
 * The rows of the All Video, Folder and Search pages. Video rows show the file name and open the
 * video in the device's player; folder rows, made with an OnFolderClick, show the folder's name and
 * number of videos and hand a tap on.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Row> {
    /**
     * Receives the folder whose row was tapped; a non-null instance switches the adapter into
     * folder mode.
     */
    public interface OnFolderClick {
        void onFolderClick(File folder);
    }

    /**
     * The caller's list itself, assigned as given; MainSearch and MainVideos rely on seeing their
     * later changes through it.
     */
    private final List<File> files;
    private final OnFolderClick onFolderClick;

    public VideoAdapter(List<File> files, OnFolderClick onFolderClick) {
        this.files = files;
        this.onFolderClick = onFolderClick;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final File file = files.get(position);
        row.title.setText(file.getName());
        if (onFolderClick != null) {
            // Scans every known video on each bind to count the files whose parent is exactly this
            // folder.
            int count = SetupService.videosIn(file).size();
            // Example: 1 gives "1 video", while 2 or 0 give "2 videos" or "0 videos".
            row.count.setText(count + (count == 1 ? " video" : " videos"));
            row.itemView.setOnClickListener(v -> onFolderClick.onFolderClick(file));
        } else {
            // Video rows show an empty count so the shared row layout leaves that field blank.
            row.count.setText("");
            row.itemView.setOnClickListener(v -> play(v.getContext(), file));
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    private static void play(Context context, File video) {
        // FileProvider builds a content URI under the authority formed by the package name plus
        // ".provider". It throws IllegalArgumentException for a file outside the paths that
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", video);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Without this grant the receiving player could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Looks up the title and count views once per created row, so binding does not search the view
     * tree again.
     */
    static class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.row_title);
            count = view.findViewById(R.id.row_count);
        }
    }
}
