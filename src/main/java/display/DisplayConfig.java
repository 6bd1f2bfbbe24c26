package display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import app.talranor.renderer.WallpaperListener;
import wallpaperholder.WallpaperHolder;

/**
 * The libGDX fragment a LiveWallpaperDisplayView puts behind its content: a GL view drawn by
 * holder. dataHolder takes the wallpaper's live-effect items (the holder keeps them). The host
 * activity must implement AndroidFragmentApplication.Callbacks.
 */
public class DisplayConfig extends AndroidFragmentApplication {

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
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        return initializeForView(holder, config);
    }
}
