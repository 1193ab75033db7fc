package tool.saxvideoplayer.popupvideo;

/** Ad switches and AdMob ids, filled by Splace_Activity from the ad settings; off and empty until then. */
public class Ziontech_Const {
    public static boolean isActive_adMob = false;
    public static boolean ADMOB_FETCH_IDS = false;
    public static String ADMOB_INTER_AD = "";
    public static String ADMOB_BANNER_AD = "";
}
