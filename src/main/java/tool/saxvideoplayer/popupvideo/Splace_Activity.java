/*
 * Downloads on a plain worker thread, because Android does not allow network access on the main
 * thread. It then posts the parsing and the screen change back to the main looper, so the shared
 * static lists and Ziontech_Const are written only on the main thread. Parsed values go into
 * locals first and reach the shared state only once the whole document has been read.
 */
package tool.saxvideoplayer.popupvideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import tool.saxvideoplayer.popupvideo.Model.AdData;
import tool.saxvideoplayer.popupvideo.Model.AdSetting;

/**
 * The app's start: loads the ad settings from the ad-settings address off the main thread, fills
 * arrAdSettings, StartActivity.arrAdDataMain and Ziontech_Const from them, then opens the main
 * screen. When they can't be loaded or read, the lists stay empty and no ad is loaded.
 */
public class Splace_Activity extends AppCompatActivity {
    /**
     * Holds the network entries in document order; it is refilled only after a complete, readable
     * settings document.
     */
    public static ArrayList<AdSetting> arrAdSettings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String address = getString(R.string.ad_settings_url);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String document = null;
            try {
                document = download(address);
            } catch (IOException e) {
                // Any failure to connect or read lands here, including a timeout; the document
                // stays null and the main screen still opens with no settings.
                Log.w("Splace_Activity", "no ad settings from " + address, e);
            }
            final String settings = document;
            mainHandler.post(() -> {
                if (settings != null) {
                    readSettings(settings);
                }
                // The main screen opens whether or not the settings were read; finish() drops this
                // screen so Back does not return to it.
                startActivity(new Intent(Splace_Activity.this, Xxxnplayer_MainActivity.class));
                finish();
            });
        }).start();
    }

    private static String download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both limits are in milliseconds; the read limit applies to each wait for data, not to
        // the whole download.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 4096 bytes is appended as it arrives.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Any JSONException returns before a shared field is touched, so the values from an earlier
     * read, or the empty defaults, stay in place. Examples are a missing "more_apps" array or a
     * network entry without "check_ad".
     */
    private static void readSettings(String document) {
        ArrayList<AdSetting> adSettings = new ArrayList<>();
        ArrayList<AdData> moreApps = new ArrayList<>();
        String admobInter, admobBanner;
        try {
            JSONObject settings = new JSONObject(document);
            JSONArray networks = settings.getJSONArray("ad_settings");
            for (int i = 0; i < networks.length(); i++) {
                JSONObject network = networks.getJSONObject(i);
                AdSetting adSetting = new AdSetting();
                adSetting.check_ad = network.getString("check_ad");
                // optString gives an empty string when the key is absent, unlike getString above,
                // which throws and rejects the whole document.
                adSetting.fbinter3 = network.optString("fbinter3");
                adSetting.fbbanner2 = network.optString("fbbanner2");
                adSettings.add(adSetting);
            }
            JSONArray links = settings.getJSONArray("more_apps");
            for (int i = 0; i < links.length(); i++) {
                moreApps.add(new AdData(links.getString(i)));
            }
            admobInter = settings.optString("admob_inter");
            admobBanner = settings.optString("admob_banner");
        } catch (JSONException e) {
            Log.w("Splace_Activity", "ad settings not readable", e);
            return;
        }
        arrAdSettings.clear();
        arrAdSettings.addAll(adSettings);
        StartActivity.arrAdDataMain.clear();
        StartActivity.arrAdDataMain.addAll(moreApps);
        Ziontech_Const.ADMOB_INTER_AD = admobInter;
        Ziontech_Const.ADMOB_BANNER_AD = admobBanner;
        // Both ids must be non-empty: with admob_inter set and admob_banner absent, admobBanner is
        // "" and the switch stays false.
        Ziontech_Const.ADMOB_FETCH_IDS = !admobInter.isEmpty() && !admobBanner.isEmpty();
        // Set on every successful read, whichever network check_ad names.
        Ziontech_Const.isActive_adMob = true;
    }
}
