package app.iconcustom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The recommended wallpapers in a bottom sheet: it shows the section view it is given.
 */
public class WallpaperRecommendBottomSheetFragment extends BottomSheetDialogFragment {

    public WallpaperRecommendSectionView sectionView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (sectionView != null) {
            // A view has one parent: it leaves the screen while the sheet shows it.
            if (sectionView.getParent() instanceof ViewGroup) {
                ((ViewGroup) sectionView.getParent()).removeView(sectionView);
            }
            root.addView(sectionView);
        }
        return root;
    }
}
