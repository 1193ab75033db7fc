package tool.saxvideoplayer.popupvideo;

import java.util.ArrayList;

import tool.saxvideoplayer.popupvideo.Model.AdData;

/** Holds the more-apps entries of the ad settings, filled by Splace_Activity. */
public class StartActivity {
    public static ArrayList<AdData> arrAdDataMain = new ArrayList<>();
}
