/*
 * Runs the round-corner settings screen on top of one OverlayWindowHelper, kept in a static field
 * and tied to the application context, whose CornerView draws the corners. onCreate reads the
 * saved flag, radius and other settings from the default preferences and shows the overlay only
 * when it is enabled and overlays may be drawn. Buttons open dialogs for the corner choice and the
 * colour, and start the style screen. onResume passes the saved style back to the helper each time
 * the screen returns, including after the style screen closes.
 */
package rounded.corners.roundcorner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ProgressLabelListener;
import app.roundcorner.settings.CornerChooserAdapter;
import app.roundcorner.settings.CornerColorChangeListener;
import app.roundcorner.settings.CornerSelectionSaveListener;
import app.roundcorner.settings.OverlaySwitchListener;
import app.roundcorner.settings.OverlayWindowHelper;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.welrovan.plauncher.R;

import rounded.corners.roundcorner.Views.CornerView;
import util.Preconditions;

/**
 * The round-corner screen: a switch turns the corner overlay on or off (OverlaySwitchListener),
 * and, while on, the corners, their radius, colour and style can be chosen. The overlay lives as
 * long as the application, so one helper serves every instance of the screen.
 */
public class MainActivity extends AppCompatActivity {

    public static int requestCode = 1;
    /**
     * Shared by every instance of this screen so that one overlay outlives each activity;
     * getOverlayWindowHelper is its only writer.
     */
    private static OverlayWindowHelper sOverlayWindowHelper;

    public OverlayWindowHelper overlayWindowHelper;
    public CornerView cornerView;
    public CompoundButton enableSwitch;
    private View settingsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_corner);
        // Must run before cornerView is read, because the view is owned by the helper.
        overlayWindowHelper = getOverlayWindowHelper(this);
        cornerView = overlayWindowHelper.cornerView;
        settingsView = findViewById(R.id.corner_settings);
        enableSwitch = (CompoundButton) findViewById(R.id.switch_enable_corner);
        // Defaults to false, so on first launch the overlay is off and the settings panel is
        // hidden.
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_corner", false);
        enableSwitch.setChecked(enabled);
        // The listener is attached after setChecked, so restoring the saved state does not fire
        // it.
        enableSwitch.setOnCheckedChangeListener(new OverlaySwitchListener(this, 0));
        updateCornerEnabled(enabled);
        // Below API 23 there is no runtime overlay permission; the short-circuit also keeps
        // Settings.canDrawOverlays, which needs API 23, from being called there.
        if (enabled && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            overlayWindowHelper.show();
        }
        SeekBar radius = (SeekBar) findViewById(R.id.sb_corner_radius);
        TextView radiusLabel = (TextView) findViewById(R.id.tv_corner_radius);
        // The default of 20 is the same one CornerView uses, and the label shows the value before
        // the user moves the bar.
        radius.setProgress(PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_corner_radius", 20));
        radiusLabel.setText(String.valueOf(radius.getProgress()));
        radius.setOnSeekBarChangeListener(new ProgressLabelListener(this, radiusLabel, 2));
        findViewById(R.id.btn_choose_corner).setOnClickListener(v -> showCornerChooser());
        findViewById(R.id.btn_corner_color).setOnClickListener(v -> showColorPicker());
        findViewById(R.id.btn_corner_style).setOnClickListener(
                v -> startActivity(new Intent(this, CornerStyleActivity.class)));
    }

    /** The helper of the application's overlay, made on first use. */
    public static OverlayWindowHelper getOverlayWindowHelper(Context context) {
        // The check is by identity, so the helper is rebuilt only when its stored context is not
        // this process's application context.
        if (sOverlayWindowHelper == null || sOverlayWindowHelper.context != context.getApplicationContext()) {
            sOverlayWindowHelper = new OverlayWindowHelper(context.getApplicationContext());
        }
        return sOverlayWindowHelper;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a style saved on the style screen shows on the overlay
        overlayWindowHelper.onStyleSelected(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_style_selected", R.drawable.corner_style_round));
    }

    /** The corner settings can be changed only while the overlay is on. */
    public void updateCornerEnabled(boolean enabled) {
        settingsView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void showCornerChooser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        CornerChooserAdapter adapter = new CornerChooserAdapter();
        adapter.context = this;
        adapter.labels = getResources().getStringArray(R.array.corner_positions);
        // The stored list ends with a comma, and split drops the trailing empty string, so
        // "true,true,true,true," yields four entries.
        String[] stored = prefs.getString("pref_corner_selected", "true,true,true,true,").split(",");
        adapter.values = new String[adapter.labels.length];
        adapter.checked = new Boolean[adapter.labels.length];
        for (int i = 0; i < adapter.labels.length; i++) {
            // Positions the stored list does not reach count as unchecked; for example,
            // "true,false," with four labels gives true, false, false, false.
            adapter.values[i] = i < stored.length ? stored[i] : "false";
            adapter.checked[i] = adapter.values[i].equalsIgnoreCase("true");
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        // Only OK saves the choice, through CornerSelectionSaveListener; Cancel writes nothing.
        new AlertDialog.Builder(this).setTitle(R.string.corner_choose).setView(list)
                .setPositiveButton(android.R.string.ok, new CornerSelectionSaveListener(this, adapter))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private void showColorPicker() {
        ColorPickerView picker = new ColorPickerView(this);
        picker.setAlphaSliderVisible(true);
        // The picker opens at the colour in effect now, with its alpha slider shown.
        picker.setColor(Preconditions.getCornerColor(this));
        CornerColorChangeListener listener = new CornerColorChangeListener(this);
        // The picker's colour is read only when OK is pressed and passed to the listener with a
        // null preference; Cancel leaves the colour unchanged.
        new AlertDialog.Builder(this).setTitle(R.string.corner_color).setView(picker)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> listener.onPreferenceChange(null, picker.getColor()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
