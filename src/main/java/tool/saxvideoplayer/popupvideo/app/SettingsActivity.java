/*
 * Reads the switch's start state from Xxxnplayer_MainActivity.isSleepMode and writes every toggle
 * straight back to it. A main screen created afterwards picks up the flag.
 */
package tool.saxvideoplayer.popupvideo.app;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import tool.saxvideoplayer.popupvideo.Xxxnplayer_MainActivity;

/** The Setting screen: one switch that keeps the screen on while the main screen is shown. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchCompat keepScreenOn = new SwitchCompat(this);
        keepScreenOn.setText("Keep screen on");
        keepScreenOn.setPadding(32, 32, 32, 32);
        // Shows the current static value so the switch matches whatever was set earlier in this
        // process.
        keepScreenOn.setChecked(Xxxnplayer_MainActivity.isSleepMode);
        keepScreenOn.setOnCheckedChangeListener(
                (button, checked) -> Xxxnplayer_MainActivity.isSleepMode = checked);
        // The switch is the whole content view, full width and only as tall as it needs.
        setContentView(keepScreenOn, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
