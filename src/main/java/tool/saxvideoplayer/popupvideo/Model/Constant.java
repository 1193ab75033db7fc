package tool.saxvideoplayer.popupvideo.Model;

public class Constant {
    /** Default preferences key of the last page opened on the main screen, 0 to 3. */
    public static final String PREF_LAST_OPEN_PAGE = "last_open_page";
}
