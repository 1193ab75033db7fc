/*
 * Stores an int in the default shared preferences; apply() writes asynchronously without blocking.
 */
package tool.saxvideoplayer.popupvideo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class MyUtils {
    public static void putGlobalPrefInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
