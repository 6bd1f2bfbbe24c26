package section;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.iconcustom.CustomizationSection;
import app.iconcustom.IconDecorationListener;
import customization.ApplyCallback;
import option.WallpaperItem2;
import picker.IconViewModel;
import wallpaper.WallpaperPageAdapter;
import wallpaper.WallpaperPageSelectListener;

/**
 * A section of icon options written to one store. A picked option is previewed at once: the
 * store's preview entry gets the selection, and after it was written the preview is redrawn
 * through state. option is the option picked last, the one the placement sheet (callback)
 * edits. The screen applies selectedOptions for real when the user confirms.
 */
public abstract class IconOptionSection<T extends WallpaperItem2, S extends OptionStore>
        implements CustomizationSection, WallpaperPageSelectListener, ApplyCallback {
    public ArrayList options;
    public ArrayList selectedOptions;
    public int displayRows = 1;
    public S store;
    public FragmentActivity activity;
    public Context appContext;
    public IconPackStateLiveData state;
    public IconViewModel iconViewModel;
    public LifecycleOwner lifecycleOwner;
    /** Told about the placement changes of the edited option. */
    public IconDecorationListener callback;
    public T option;
    /** The option selector of the shown view; null while no view is shown. */
    public WallpaperPageAdapter pendingTask;
    public View view;

    /** The section title. */
    protected abstract int titleRes();

    /**
     * The selection after option was picked. By default one option at a time.
     */
    protected ArrayList selectionAfterPick(T picked) {
        ArrayList selection = new ArrayList();
        selection.add(picked);
        return selection;
    }

    /** Opens the placement sheet of the picked option; null: the section has none. */
    protected View.OnClickListener editListener() {
        return null;
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(titleRes());
        // The placement sheet opens through the screen's own click handler of the section, if any.
        View edit = view.findViewById(R.id.section_edit);
        View.OnClickListener editListener = editListener();
        edit.setVisibility(editListener == null ? View.GONE : View.VISIBLE);
        edit.setOnClickListener(editListener);
        RecyclerView list = view.findViewById(R.id.section_options);
        list.setLayoutManager(new GridLayoutManager(context, Math.max(1, displayRows),
                GridLayoutManager.HORIZONTAL, false));
        pendingTask = new WallpaperPageAdapter(list, options);
        pendingTask.selectedOptions = selectedOptions;
        pendingTask.listeners.add(this);
        pendingTask.setLoader(null);
        return view;
    }

    @Override
    public void release() {
        pendingTask = null;
        view = null;
    }

    @Override
    public void onPageSelected(WallpaperItem2 picked) {
        option = (T) picked;
        selectedOptions = selectionAfterPick(option);
        if (pendingTask != null) {
            pendingTask.selectedOptions = selectedOptions;
            pendingTask.adapter.notifyDataSetChanged();
        }
        preview();
    }

    /** Writes the current selection to the store's preview entry. */
    public void preview() {
        store.isPreview = true;
        store.apply(selectedOptions, this);
    }

    /** The preview entry was written: while the view is shown, the preview is redrawn. */
    @Override
    public void onSuccess() {
        if (pendingTask != null && view != null) {
            view.post(() -> state.getApplyState().setValue(Boolean.TRUE));
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.w("IconOptionSection", "preview failed", error);
    }

}
