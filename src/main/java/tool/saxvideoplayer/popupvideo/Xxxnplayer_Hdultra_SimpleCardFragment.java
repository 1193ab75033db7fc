/*
 * Passes the title through the fragment's arguments bundle rather than a field, so the system can
 * re-create the fragment with the same title. onCreateView builds a single centred TextView as the
 * whole view.
 */
package tool.saxvideoplayer.popupvideo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** A card that shows its title. */
public class Xxxnplayer_Hdultra_SimpleCardFragment extends Fragment {
    private static final String TITLE = "title";

    /**
     * Create cards through this factory; the arguments it sets are what onCreateView reads back.
     */
    public static Xxxnplayer_Hdultra_SimpleCardFragment getInstance(String title) {
        Xxxnplayer_Hdultra_SimpleCardFragment fragment = new Xxxnplayer_Hdultra_SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        // requireArguments throws IllegalStateException for a card made without arguments.
        title.setText(requireArguments().getString(TITLE));
        return title;
    }
}
