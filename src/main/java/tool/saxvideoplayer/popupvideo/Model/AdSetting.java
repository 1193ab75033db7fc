package tool.saxvideoplayer.popupvideo.Model;

/** The ad network entry of the ad settings: which network to use and its Facebook ids. */
public class AdSetting {
    /** "admob" or "fb". */
    public String check_ad;
    public String fbinter3;
    public String fbbanner2;
}
