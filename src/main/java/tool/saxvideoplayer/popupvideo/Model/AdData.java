package tool.saxvideoplayer.popupvideo.Model;

/** One more-apps entry of the ad settings. */
public class AdData {
    private final String more_app;

    public AdData(String more_app) {
        this.more_app = more_app;
    }

    public String getMore_app() {
        return more_app;
    }
}
