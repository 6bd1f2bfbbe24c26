package section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.welrovan.plauncher.R;

import app.iconcustom.CustomizationSection;
import app.iconcustom.PreviewSurfaceController;

/**
 * The preview at the top of the icon customization screen: a surface the launcher draws its
 * workspace into. Its view goes into the screen's collapsing toolbar, not into the section list
 * (createView gives the list nothing). After each successful apply the surface is detached and
 * attached again at its place, which makes the launcher draw a new frame. The preview fades out
 * as the app bar collapses.
 */
public class HeaderSection implements CustomizationSection, AppBarLayout.OnOffsetChangedListener {
    public final FragmentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final IconPackViewModel viewModel;
    public final IconPackStateLiveData state;
    /** The header: the preview surface, its loading spinner and the screen's title. */
    public View view;
    public View previewView;
    /** Asks the grid_control provider for the workspace preview drawn into previewView. */
    public PreviewSurfaceController surfaceController;
    private final Observer<Boolean> applied = value -> redrawPreview();

    public HeaderSection(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                         IconPackViewModel viewModel, IconPackStateLiveData state) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.picker_header_section, null);
        // The screen's title (the toolbar that also shows it may be hidden), below the preview.
        ((TextView) view.findViewById(R.id.header_title)).setText(activity.getTitle());
        previewView = view.findViewById(R.id.header_preview_surface);
        surfaceController = new PreviewSurfaceController((SurfaceView) previewView, activity);
        ((SurfaceView) previewView).getHolder().addCallback(surfaceController);
        state.getApplyState().observe(lifecycleOwner, applied);
        return null;
    }

    @Override
    public void release() {
        state.getApplyState().removeObserver(applied);
        if (surfaceController != null) {
            try {
                activity.unregisterReceiver(surfaceController.updateReceiver);
            } catch (IllegalArgumentException e) {
                // its registration had failed
            }
            surfaceController = null;
        }
        view = null;
        previewView = null;
    }

    /** Detaches the preview and attaches it again at the same index among its siblings. */
    public void redrawPreview() {
        View view = previewView;
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (previewView == null) {
            return;
        }
        int range = appBarLayout.getTotalScrollRange();
        previewView.setAlpha(range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range);
    }
}
