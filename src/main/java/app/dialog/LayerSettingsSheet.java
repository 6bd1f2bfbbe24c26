/*
 * Shows a full-height, non-dimming bottom sheet for editing one layer: opacity, rotation, parallax
 * offsets with an on/off switch, and playback fields for GIF layers. item must be set before the
 * view is created, because bindSettings reads it to fill the controls and attaches listeners that
 * receive this sheet. A horizontal layer list with up and down buttons sits in the same layout and
 * shares one LayerAdapter.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.plauncher.R;
import com.liveeffectlib.BaseConfigItem;
import com.liveeffectlib.gif.GifItem;

import app.talranor.renderer.LayerItem;
import recent.apps.MaskClickListener;
import recent.apps.SwitchClickListener;

import java.util.ArrayList;

public class LayerSettingsSheet extends BottomSheetDialogFragment {
    /**
     * The layer being edited; its values seed the controls.
     */
    public BaseConfigItem item;
    public LayerItem settingsHelper;
    public View rootView;
    public ArrayList tabs;
    public ArrayList items;
    public ArrayList effects;
    public ArrayList frames;
    public BottomSheetBehavior behavior;
    public final SheetStateCallback stateCallback = new SheetStateCallback(this);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0); // 关闭dialog背景变暗
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.base_bottom_cfg_layout, container, false);
        // Settings are bound before the layer list is set up; both read from rootView.
        bindSettings();
        View view = rootView;
        LayerAdapter adapter = new LayerAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.layer_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ImageView upView = view.findViewById(R.id.layer_up);
        ImageView downView = view.findViewById(R.id.layer_down);
        // The up and down buttons hold the same adapter as the list.
        upView.setOnClickListener(new SwitchClickListener(3, this, adapter));
        downView.setOnClickListener(new MaskClickListener(3, this, adapter));

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // design_bottom_sheet is the Material dialog's sheet container; stretching it to
            // MATCH_PARENT and making it unhideable keeps the sheet full height and stops a swipe
            // down from hiding it.
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
            sheetBehavior.setHideable(false);
        }
        View view = getView();
        if (null != view) {
            // Queued with post, so the work runs later on the UI thread rather than inside
            // onStart.
            view.post(new androidx.browser.trusted.e(9, this, view));
        }
    }

    /*
     * 透明度
     * 旋转角度
     * 3D视差
     * 是否动态跟随移动
     * 点击式gif自动播放
     * gif帧播放顺序/时间
     * */
    public final void bindSettings() {
        AppCompatSeekBar alphaSeekBar = rootView.findViewById(R.id.alpha_seekbar);
        // Listeners are cleared before setProgress, so loading the saved value doesn't run a
        // previous listener.
        alphaSeekBar.setOnSeekBarChangeListener(null);
        alphaSeekBar.setMax(100);
        TextView alphaTv = rootView.findViewById(R.id.alpha_tv);
        // alpha is a 0 to 1 fraction shown as a percentage: 0.5 gives progress 50, and the cast
        // truncates, so 0.999 shows 99.
        alphaSeekBar.setProgress((int) (item.alpha * 100f));
        alphaTv.setText(alphaSeekBar.getProgress() + "");
        alphaSeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(this, alphaTv, 0));

        AppCompatSeekBar rotateSeekBar = rootView.findViewById(R.id.rotate_seekbar);
        rotateSeekBar.setMax(360);
        rotateSeekBar.setOnSeekBarChangeListener(null);
        // Rotation is in degrees on a 0 to 360 bar, truncated to whole degrees for both the bar
        // and its label.
        rotateSeekBar.setProgress((int) item.rotation);
        TextView rotateTv = rootView.findViewById(R.id.rotate_tv);
        rotateTv.setText((int) item.rotation + "");
        rotateSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(0, this, rotateTv));

        SwitchCompat parallaxView = rootView.findViewById(R.id.user_parallax);
        AppCompatSeekBar xSeekBar = rootView.findViewById(R.id.x_seekbar);
        AppCompatSeekBar ySeekBar = rootView.findViewById(R.id.y_seekbar);
        AppCompatSeekBar zSeekBar = rootView.findViewById(R.id.z_seekbar);
        xSeekBar.setOnSeekBarChangeListener(null);
        ySeekBar.setOnSeekBarChangeListener(null);
        zSeekBar.setOnSeekBarChangeListener(null);
        TextView xTv = rootView.findViewById(R.id.x_tv);
        TextView yTv = rootView.findViewById(R.id.y_tv);
        TextView zTv = rootView.findViewById(R.id.z_tv);
        // This is set before setChecked so restoring the saved state toggles the three bars.
        ToggleSeekBarsListener parallaxToggle = new ToggleSeekBarsListener(this, xSeekBar, ySeekBar, zSeekBar);
        parallaxView.setOnCheckedChangeListener(parallaxToggle);
        if (item != null) {
            parallaxView.setChecked(item.parallaxEnabled);
            // A switch already in that state fires nothing, so the bars are set here too.
            parallaxToggle.onCheckedChanged(parallaxView, item.parallaxEnabled);
        }

        // These listeners are attached before setProgress, so the initial values also reach them
        // whenever they change a bar's progress.
        xSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this, xTv));
        ySeekBar.setOnSeekBarChangeListener(new ProgressLabelListener(this, yTv, 1));
        zSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(1, this, zTv));
        // Parallax values map to progress as 10 + value * 10: -0.5 gives 5, 0 gives 10 and 1.5
        // gives 25, while anything below -1 goes negative and the bar clamps it to 0.
        xSeekBar.setProgress((int) (10 + item.parallaxX * 10));
        ySeekBar.setProgress((int) (10 + item.parallaxY * 10));
        zSeekBar.setProgress((int) (10 + item.parallaxZ * 10));

        ViewGroup parent = rootView.findViewById(R.id.config_parent);
        if (item instanceof GifItem) {
            GifItem gif = (GifItem) item;
            // The GIF controls are inflated straight into config_parent, so their views are found
            // through parent.
            LayoutInflater.from(getContext()).inflate(R.layout.base_botoom_gif_cfg_layout, parent, true);
            SwitchCompat playSwitch = parent.findViewById(R.id.play_when_click);
            EditText frameTimes = parent.findViewById(R.id.frame_times);
            EditText beginTimes = parent.findViewById(R.id.begin_times);
            EditText intervalTimes = parent.findViewById(R.id.interval_times);
            frameTimes.addTextChangedListener(new FillTextWatcher(gif));
            // GifPickCallback marks picked GIFs as userGif, so for those the frame-times field and
            // its row are disabled.
            if (gif.userGif) {
                frameTimes.setEnabled(false);
                ((ViewGroup) frameTimes.getParent()).setEnabled(false);
            }
            // The play-on-click switch gets all three text fields, and each field has its own
            // watcher holding the same GifItem.
            playSwitch.setOnCheckedChangeListener(new ToggleEditListener(gif, frameTimes, beginTimes, intervalTimes));

            InputCounterWatcher beginWatcher = new InputCounterWatcher(gif, 0);
            IntFieldWatcher intervalWatcher = new IntFieldWatcher(gif);
            beginTimes.addTextChangedListener(beginWatcher);
            intervalTimes.addTextChangedListener(intervalWatcher);
        } else {
            // For other layers the GIF section is removed from the layout when it is present.
            View container = rootView.findViewById(R.id.gif_cfg_container);
            if (container != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }
}
