/*
 * Checks the store's wallpaper services from two sides: the package-manager entries the system
 * chooser uses, and the engines a service creates. Background paths go in through
 * CanvasWallpaperService.prefs before the service is set up, and each engine's scene is then read
 * directly. The clock scene reads its path again when the engine becomes visible. The particle
 * scene is driven by explicit size, touch and step calls.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The live wallpapers the store starts, as the system chooser and the engines see them. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lists services of this package that answer the wallpaper service action, with their
     * meta-data, and returns the one whose class name matches, or null when none does.
     */
    private ResolveInfo wallpaper(String className) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        for (ResolveInfo info : found) {
            if (info.serviceInfo.name.equals(className)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void xperiaAndClockWallpapersAnswerTheChooser() throws Exception {
        // The Xperia services are named by string and the clock service by its class.
        for (String name : new String[]{
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices",
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices",
                "com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices",
                BezierWallpaperService.class.getName()}) {
            ResolveInfo info = wallpaper(name);
            assertNotNull(name, info);
            // The system binds only wallpapers guarded by BIND_WALLPAPER.
            assertEquals(Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
            // What the system's chooser builds from the service and its wallpaper xml.
            WallpaperInfo wallpaperInfo = new WallpaperInfo(app, info);
            assertEquals(name, wallpaperInfo.getServiceName());
        }
    }

    @Test
    public void bezierClockDrawsOverTheBackgroundTheStoreSet() throws Exception {
        File image = new File(Environment.getExternalStorageDirectory(), ".ThemePlay/wallpaper/LiveWallpaper/sky/background.jpg");
        image.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CanvasWallpaperService.prefs(app).edit()
                .putString("bezier_clock_wallpaper_background_path", image.getAbsolutePath()).commit();

        // The path is in preferences before the service starts, so the first engine already has
        // the background. Its width of 40 shows it was decoded at full size.
        BezierWallpaperService service = Robolectric.setupService(BezierWallpaperService.class);
        CanvasWallpaperService.FrameEngine engine = (CanvasWallpaperService.FrameEngine) service.onCreateEngine();
        BezierWallpaperService.BezierClockScene scene = (BezierWallpaperService.BezierClockScene) engine.scene;
        assertNotNull(scene.background);
        assertEquals(40, scene.background.getWidth());

        // A path that is not there leaves the clock on black.
        CanvasWallpaperService.prefs(app).edit()
                .putString("bezier_clock_wallpaper_background_path", "/nowhere/background.jpg").commit();
        // Becoming visible makes the scene read the path again. A missing file leaves background
        // null rather than keeping the earlier image.
        engine.onVisibilityChanged(true);
        assertNull(scene.background);
        engine.onVisibilityChanged(false);
    }

    @Test
    public void particleWallpaperTakesItsBackgroundUnderExternalStorage() throws Exception {
        // The store hands over the path below its base folder (external storage).
        String relative = ".ThemePlay/wallpaper/LiveWallpaper/dots/background.jpg";
        // Only the relative path is stored, so the scene must resolve it under external storage to
        // find the 30 by 30 file.
        File image = new File(Environment.getExternalStorageDirectory(), relative);
        image.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CanvasWallpaperService.prefs(app).edit().putString(ParticleWallpaperServices.KEY_BACKGROUND, relative).commit();

        ParticleWallpaperServices service = Robolectric.setupService(ParticleWallpaperServices.class);
        CanvasWallpaperService.FrameEngine engine = (CanvasWallpaperService.FrameEngine) service.onCreateEngine();
        ParticleWallpaperServices.ParticleScene scene = (ParticleWallpaperServices.ParticleScene) engine.scene;
        assertNotNull(scene.background);
        // The particle list is filled to PARTICLE_COUNT once the scene knows its size.
        scene.onSizeChanged(300, 600);
        assertEquals(ParticleWallpaperServices.PARTICLE_COUNT, scene.particles.size());
        // A tap adds a burst; particles that leave the top are dropped again down to the base count.
        scene.onTouch(150, 300);
        assertTrue(scene.particles.size() > ParticleWallpaperServices.PARTICLE_COUNT);
        for (int i = 0; i < 400; i++) {
            scene.step(0.1f);
        }
        assertEquals(ParticleWallpaperServices.PARTICLE_COUNT, scene.particles.size());
    }
}
