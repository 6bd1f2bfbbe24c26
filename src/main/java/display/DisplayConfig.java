package display;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import app.talranor.renderer.WallpaperListener;
import wallpaperholder.WallpaperHolder;

/**
 * The fragment a LiveWallpaperDisplayView puts behind its content: it hosts libGDX's GL view
 * (GdxView, drawn by holder) where the device has OpenGL ES 2.0, which libGDX needs; elsewhere it
 * stays empty. dataHolder takes the wallpaper's live-effect items (the holder keeps them). The host
 * activity must implement AndroidFragmentApplication.Callbacks.
 */
public class DisplayConfig extends Fragment {

    public final WallpaperHolder holder = new WallpaperHolder();
    public final WallpaperListener dataHolder = holder;

    public DisplayConfig() {
    }

    public DisplayConfig(AppCompatActivity activity) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityManager am = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (savedInstanceState == null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new GdxView()).commit();
        }
    }

    /** libGDX's GL view of the parent DisplayConfig's holder. */
    public static class GdxView extends AndroidFragmentApplication {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            config.useAccelerometer = false;
            config.useCompass = false;
            return initializeForView(((DisplayConfig) getParentFragment()).holder, config);
        }
    }
}
