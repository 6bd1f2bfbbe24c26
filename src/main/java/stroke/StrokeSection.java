package stroke;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.SwitchCheckListener;
import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconcustom.CustomizationSection;
import customization.ApplyCallback;
import iconstyle.StrokeAdapter;
import section.IconPackStateLiveData;

/**
 * Icon stroke section. strokeOption is the stroke being set up (at first the applied one);
 * strokeIndex the preset it came from; shapeOptions the icon shapes the stroke is drawn on. Each
 * change is previewed through applyStroke; the screen applies strokeOptions for real when the
 * user confirms.
 */
public class StrokeSection implements CustomizationSection, ApplyCallback {
    public final StrokeStore store;
    public final IconPackStateLiveData strokeState;
    public IconStrokeOption strokeOption = new IconStrokeOption();
    public ArrayList strokeOptions = new ArrayList();
    public int strokeIndex;
    public ArrayList shapeOptions = new ArrayList();
    /** Set while the view is shown; null otherwise. */
    public Object pendingTask;
    public View view;
    /** The stroke choices of the shown view. */
    public StrokeAdapter adapter;
    /** The hollow-shape switch of the shown view (strokeOption.strokeShape). */
    public Switch hollow;

    public StrokeSection(StrokeStore store, IconPackStateLiveData strokeState) {
        this.store = store;
        this.strokeState = strokeState;
        // The section starts from the applied stroke, so its hollow switch shows what is applied.
        try (Cursor row = store.context.getContentResolver().query(store.uriProvider.getUri(store.entry()),
                null, null, null, null)) {
            if (row != null && row.moveToFirst() && !TextUtils.isEmpty(row.getString(0))) {
                strokeOption = new Gson().fromJson(row.getString(0), IconStrokeOption.class);
            }
        } catch (RuntimeException e) {
            Log.w("StrokeSection", "applied stroke not read", e);
        }
        strokeOptions.add(strokeOption);
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(R.string.picker_section_icon_stroke);
        view.findViewById(R.id.section_edit).setVisibility(View.GONE);
        RecyclerView list = view.findViewById(R.id.section_options);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StrokeAdapter(context, this);
        list.setAdapter(adapter);
        hollow = new Switch(context);
        hollow.setId(R.id.stroke_hollow);
        hollow.setText(R.string.stroke_hollow);
        hollow.setChecked(strokeOption.strokeShape);
        hollow.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
        ((ViewGroup) view).addView(hollow);
        pendingTask = view;
        return view;
    }

    @Override
    public void release() {
        pendingTask = null;
        view = null;
        hollow = null;
    }

    /** Previews the section's stroke: strokeOption goes to the store's preview entry. */
    public static void applyStroke(StrokeSection section) {
        section.strokeOptions = new ArrayList();
        section.strokeOptions.add(section.strokeOption);
        section.store.isPreview = true;
        section.store.apply(section.strokeOptions, section);
    }

    /**
     * The preview entry was written: while the view is shown, the preview is redrawn and the
     * hollow switch shows the previewed stroke's shape (a stroke choice sets it too).
     */
    @Override
    public void onSuccess() {
        if (pendingTask != null && view != null) {
            view.post(() -> {
                strokeState.getApplyState().setValue(Boolean.TRUE);
                Switch shown = hollow;
                if (shown != null && shown.isChecked() != strokeOption.strokeShape) {
                    shown.setOnCheckedChangeListener(null);
                    shown.setChecked(strokeOption.strokeShape);
                    shown.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
                }
            });
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.w("StrokeSection", "preview failed", error);
    }
}
