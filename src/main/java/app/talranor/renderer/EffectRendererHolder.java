/*
 * Builds one live-effect renderer, picked by an integer type code, and passes surface size changes
 * on to it. The constructor switches on itemType, creates the matching renderer and fills its
 * fields with defaults. It then overrides those defaults from the LiveEffectItem, which is cast to
 * the subtype each case expects, or from shared preferences when the item asks for global
 * settings. Bitmaps are decoded during construction from resources, files, a content URI or the
 * system wallpaper, so building a holder can read from disk. For codes with no case the renderer
 * field stays null, and onSurfaceChanged then only sets needsRedraw.
 */
package app.talranor.renderer;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.FootItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.footprint.FootPrintItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.picmotion.PicMotionItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.video.VideoItem;

import com.p.launcher.locker.LockerUtils;

import app.animation.ActionDispatcher;
import app.animation2.DefaultEffectRenderer;
import app.wallpaper.util.WallpaperUtils;
import live.effect.ui.ParallaxState;
import live.effect.ui.PicMotionRenderer;

import helper.AnalyticsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Random;

import settings.PrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rgblight.LightEffectConfig;
import rgblight.BreathLightRenderer;
import imageeffect.ImageEffectRenderer;
import interpolator.CubicInterpolator;
import interpolator.KeyframeAnimator;
import waterdrop.WaterDropRenderer;
import footprint.FootPrintRenderer;
import newtoncradle.NewtonCradleRenderer;
import clock.ClockRenderer;
import finger.FingerRenderer;
import particle.ParticleRenderer;
import video.PlaybackController;
import video.RippleRenderer;
import monochrome.MonochromeRenderer;
import clock.BezierClockRenderer;
import app.support.DisplayUtils;
import gl.GlUtils;
import gl.Transform;

/**
 * Holds the renderer picked for one effect item, together with the flag and kind value that go
 * with it; all three fields are public and are set by the constructor and by onSurfaceChanged.
 */
public final class EffectRendererHolder {
    /**
     * Set by exactly one constructor case, and left null when itemType matches no case (for
     * example 14, or any value above 16).
     */
    public Renderer renderer;
    /**
     * Starts false in the constructor and becomes true on every onSurfaceChanged call, even when
     * renderer is null.
     */
    public boolean needsRedraw;
    /**
     * Copied from the item's getItemKind(), except for the clock case, which replaces it with 40.
     */
    public int itemKind;

    /** The video renderer (kind 12), else null. */
    public PlaybackController getPlaybackController() {
        return renderer instanceof PlaybackController ? (PlaybackController) renderer : null;
    }

    /**
     * Builds and configures the renderer for itemType. liveEffectItem must not be null, because
     * getItemKind() is called before the switch. Cases 2, 3, 4, 6, 7, 9 and 10 cast it to a
     * specific item subclass, so passing the wrong subtype throws ClassCastException. Each case
     * returns on its own, so no case runs into another.
     */
    public EffectRendererHolder(Context context, int itemType, LiveEffectItem liveEffectItem) {
        needsRedraw = false;
        // Read before the switch so that case 8 can overwrite it afterwards.
        itemKind = liveEffectItem.getItemKind();
        switch (itemType) {
            case 0:
                DefaultEffectRenderer defaultRenderer = new DefaultEffectRenderer(context);
                renderer = defaultRenderer;
                // The item is attached after the renderer is stored. For these two simple kinds
                // the item is all the setup they get.
                defaultRenderer.effectItem = liveEffectItem;
                return;
            case 1:
                ImageEffectRenderer iFXRenderer = new ImageEffectRenderer(context);
                renderer = iFXRenderer;
                iFXRenderer.effectItem = liveEffectItem;
                return;
            case 2:
                // For RGB lights, each setting below is taken from the item unless
                // item.useGlobalSettings is true. In that case the matching "pref_marquee_*"
                // preference is read instead, with the default given in each call.
                LightEffectConfig lightEffectConfig = new LightEffectConfig(context);
                renderer = lightEffectConfig;
                RGBLightItem rgbLightItem = (RGBLightItem) liveEffectItem;
                lightEffectConfig.item = rgbLightItem;
                // Colors come from the item's own getColors, using the config's context, before
                // any border or timing value is set.
                lightEffectConfig.setColors(rgbLightItem.getColors(lightEffectConfig.context));
                RGBLightItem borderItem = lightEffectConfig.item;
                Context borderContext = lightEffectConfig.context;
                // Width and type are passed together. With global settings and nothing stored they
                // fall back to width 10 and type 0.
                lightEffectConfig.setBorder(borderItem.useGlobalSettings ? PrefUtils.getPrefs(borderContext).getInt("pref_marquee_border_width", 10) : borderItem.borderWidth, lightEffectConfig.item.useGlobalSettings ? PrefUtils.getPrefs(lightEffectConfig.context).getInt("pref_marquee_border_type", 0) : lightEffectConfig.item.borderType);
                RGBLightItem cycleItem = lightEffectConfig.item;
                Context cycleContext = lightEffectConfig.context;
                // With global settings and no stored value, the cycle time is 2500.
                lightEffectConfig.setCycleTime(cycleItem.useGlobalSettings ? PrefUtils.getPrefs(cycleContext).getInt("pref_marquee_cycle_time", 2500) : cycleItem.cycleTime);
                RGBLightItem topRadiusItem = lightEffectConfig.item;
                Context topRadiusContext = lightEffectConfig.context;
                // Both corner radii fall back to 30 when global settings are used and no
                // preference is stored.
                lightEffectConfig.topRadius = topRadiusItem.useGlobalSettings ? PrefUtils.getPrefs(topRadiusContext).getInt("pref_marquee_top_radius", 30) : topRadiusItem.topRadius;
                RGBLightItem bottomRadiusItem = lightEffectConfig.item;
                Context bottomRadiusContext = lightEffectConfig.context;
                lightEffectConfig.bottomRadius = bottomRadiusItem.useGlobalSettings ? PrefUtils.getPrefs(bottomRadiusContext).getInt("pref_marquee_bottom_radius", 30) : bottomRadiusItem.bottomRadius;
                RGBLightItem notchItem = lightEffectConfig.item;
                Context notchContext = lightEffectConfig.context;
                // The notch is off by default under global settings. The notch sizes below fall
                // back to widths of 300, height 100 and radii of 50.
                boolean notchEnabled = notchItem.useGlobalSettings ? PrefUtils.getPrefs(notchContext).getBoolean("pref_marquee_notch_enable", false) : notchItem.notchEnabled;
                if (lightEffectConfig.notchEnabled != notchEnabled) {
                    lightEffectConfig.notchEnabled = notchEnabled;
                }
                RGBLightItem notchTopWidthItem = lightEffectConfig.item;
                Context notchTopWidthContext = lightEffectConfig.context;
                int notchTopWidth = notchTopWidthItem.useGlobalSettings ? PrefUtils.getPrefs(notchTopWidthContext).getInt("pref_marquee_notch_top_width", 300) : notchTopWidthItem.notchTopWidth;
                if (lightEffectConfig.notchTopWidth != notchTopWidth) {
                    lightEffectConfig.notchTopWidth = notchTopWidth;
                }
                RGBLightItem notchBottomWidthItem = lightEffectConfig.item;
                Context notchBottomWidthContext = lightEffectConfig.context;
                int notchBottomWidth = notchBottomWidthItem.useGlobalSettings ? PrefUtils.getPrefs(notchBottomWidthContext).getInt("pref_marquee_notch_bottom_width", 300) : notchBottomWidthItem.notchBottomWidth;
                if (lightEffectConfig.notchBottomWidth != notchBottomWidth) {
                    lightEffectConfig.notchBottomWidth = notchBottomWidth;
                }
                RGBLightItem notchHeightItem = lightEffectConfig.item;
                Context notchHeightContext = lightEffectConfig.context;
                int notchHeight = notchHeightItem.useGlobalSettings ? PrefUtils.getPrefs(notchHeightContext).getInt("pref_marquee_notch_height", 100) : notchHeightItem.notchHeight;
                if (lightEffectConfig.notchHeight != notchHeight) {
                    lightEffectConfig.notchHeight = notchHeight;
                }
                RGBLightItem notchTopRadiusItem = lightEffectConfig.item;
                Context notchTopRadiusContext = lightEffectConfig.context;
                int notchTopRadius = notchTopRadiusItem.useGlobalSettings ? PrefUtils.getPrefs(notchTopRadiusContext).getInt("pref_marquee_notch_top_radius", 50) : notchTopRadiusItem.notchTopRadius;
                if (lightEffectConfig.notchTopRadius != notchTopRadius) {
                    lightEffectConfig.notchTopRadius = notchTopRadius;
                }
                RGBLightItem notchBottomRadiusItem = lightEffectConfig.item;
                Context notchBottomRadiusContext = lightEffectConfig.context;
                int notchBottomRadius = notchBottomRadiusItem.useGlobalSettings ? PrefUtils.getPrefs(notchBottomRadiusContext).getInt("pref_marquee_notch_bottom_radius", 50) : notchBottomRadiusItem.notchBottomRadius;
                if (lightEffectConfig.notchBottomRadius != notchBottomRadius) {
                    lightEffectConfig.notchBottomRadius = notchBottomRadius;
                }
                // Called only after every border, cycle, radius and notch field has its final
                // value, so refresh works with the complete configuration.
                lightEffectConfig.refresh();
                return;
            case 3:
                // The breath light defaults written here (10000 cycle, width 32, length 0.8) are
                // overwritten below from the item or preferences. They only matter until then.
                BreathLightRenderer breathLightRenderer = new BreathLightRenderer();
                breathLightRenderer.cycleTime = 10000;
                breathLightRenderer.lightWidth = 32;
                breathLightRenderer.lightLength = 0.8f;
                breathLightRenderer.context = context;
                (breathLightRenderer.paint = new Paint(1)).setMaskFilter(new BlurMaskFilter(65.0f, BlurMaskFilter.Blur.NORMAL));
                breathLightRenderer.path = new Path();
                // Four fallback color pairs, each holding two ARGB ints.
                int[][] defaultColors = new int[4][];
                breathLightRenderer.defaultColors = defaultColors;
                defaultColors[0] = new int[]{-1859932, -833961};
                defaultColors[1] = new int[]{-7764505, -10133506};
                defaultColors[2] = new int[]{-4726470, -6900170};
                defaultColors[3] = new int[]{-4077871, -7431773};
                breathLightRenderer.interpolator = new CubicInterpolator(0.5f, 0.6f);
                renderer = breathLightRenderer;
                BreathLightItem breathLightItem = (BreathLightItem) liveEffectItem;
                breathLightRenderer.item = breathLightItem;
                // Under global settings the colors come from PrefUtils.getBreathLightColors;
                // otherwise they come from the item's own array.
                breathLightRenderer.setColors(breathLightItem.useGlobalSettings ? PrefUtils.getBreathLightColors(breathLightRenderer.context) : breathLightItem.colors);
                breathLightRenderer.cycleTime = breathLightRenderer.item.cycleTime;
                // Moves startTime back so the elapsed time already equals the current progress
                // fraction of the cycle. With progress 0.25 and cycleTime 10000, startTime lands
                // 2500 ms before now. This line must come after cycleTime is replaced, or the
                // offset would use the old cycle length.
                breathLightRenderer.startTime = System.currentTimeMillis() - (long) (breathLightRenderer.progress * breathLightRenderer.cycleTime);
                BreathLightItem widthItem = breathLightRenderer.item;
                Context widthContext = breathLightRenderer.context;
                breathLightRenderer.lightWidth = widthItem.useGlobalSettings ? PrefUtils.getPrefs(widthContext).getInt("pref_breath_light_width", 32) : widthItem.width;
                BreathLightItem lengthItem = breathLightRenderer.item;
                Context lengthContext = breathLightRenderer.context;
                // The length is clamped to the range 0.1 to 1.0, so a stored 1.5 becomes 1.0 and
                // 0.05 becomes 0.1.
                breathLightRenderer.lightLength = Math.max(0.1f, Math.min(1.0f, lengthItem.useGlobalSettings ? PrefUtils.getPrefs(lengthContext).getFloat("pref_breath_light_length", 0.8f) : lengthItem.length));
                return;
            case 4:
                WaterDropRenderer waterDropRenderer = new WaterDropRenderer();
                // Gravity starts pointing straight down the y axis at 9.8, with no x component.
                waterDropRenderer.gravityY = 9.8f;
                waterDropRenderer.gravityX = 0.0f;
                waterDropRenderer.path = new Path();
                waterDropRenderer.matrix = new Matrix();
                waterDropRenderer.context = context;
                // "sensor" is Context.SENSOR_SERVICE. When the service is missing, accelerometer
                // stays unset. getDefaultSensor(1) asks for Sensor.TYPE_ACCELEROMETER.
                SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
                waterDropRenderer.sensorManager = sensorManager;
                if (sensorManager != null) {
                    waterDropRenderer.accelerometer = sensorManager.getDefaultSensor(1);
                }
                renderer = waterDropRenderer;
                waterDropRenderer.item = (WaterDropItem) liveEffectItem;
                // A resource image wins over files. A file is used only when filePaths holds
                // exactly one entry. Any other case leaves actionDispatcher unset.
                if (waterDropRenderer.item.useResource) {
                    waterDropRenderer.actionDispatcher = new ActionDispatcher(BitmapFactory.decodeResource(waterDropRenderer.context.getResources(), waterDropRenderer.item.imageResId), 4);
                } else if (waterDropRenderer.item.filePaths != null && waterDropRenderer.item.filePaths.length == 1) {
                    waterDropRenderer.actionDispatcher = new ActionDispatcher(BitmapFactory.decodeFile(waterDropRenderer.item.filePaths[0]), 4);
                }
                // pointCount comes from the item and sizes all four coordinate and velocity
                // arrays. They are allocated here, before initPoints runs.
                waterDropRenderer.pointCount = waterDropRenderer.item.getPointCount();
                waterDropRenderer.damping = 0.9f;
                waterDropRenderer.iterations = 4;
                waterDropRenderer.pointX = new double[waterDropRenderer.pointCount];
                waterDropRenderer.pointY = new double[waterDropRenderer.pointCount];
                waterDropRenderer.pointVelX = new double[waterDropRenderer.pointCount];
                waterDropRenderer.pointVelY = new double[waterDropRenderer.pointCount];
                waterDropRenderer.initPoints();
                return;
            case 5:
                // The Bezier clock needs no item data or context, so it is built with no further
                // setup.
                renderer = new BezierClockRenderer();
                return;
            case 6:
                FootPrintRenderer footPrintRenderer = new FootPrintRenderer();
                renderer = footPrintRenderer;
                footPrintRenderer.lastPoint = new PointF();
                footPrintRenderer.currentPoint = new PointF();
                footPrintRenderer.context = context;
                footPrintRenderer.random = new Random();
                footPrintRenderer.paint = new Paint();
                footPrintRenderer.matrix = new Matrix();
                // Two FootItem entries are added up front, built from the fixed pairs (15, 10000)
                // and (10, 6000).
                footPrintRenderer.footItems = new ArrayList<>();
                FootItem footItem = new FootItem(15, 10000);
                footPrintRenderer.footItems.add(footItem);
                FootItem footItem2 = new FootItem(10, 6000);
                footPrintRenderer.footItems.add(footItem2);
                FootPrintItem footPrintItem = (FootPrintItem) liveEffectItem;
                // With one image, the same bitmap serves both feet. With two, the first is the
                // left foot and the second the right. Any other count decodes nothing and leaves
                // both foot bitmaps unset. Resource ids are checked before file paths.
                if (footPrintItem.useResource) {
                    if (footPrintItem.imageResIds.length == 1) {
                        Bitmap footBitmap = BitmapFactory.decodeResource(footPrintRenderer.context.getResources(), footPrintItem.imageResIds[0]);
                        footPrintRenderer.rightFootBitmap = footBitmap;
                        footPrintRenderer.leftFootBitmap = footBitmap;
                        return;
                    } else if (footPrintItem.imageResIds.length == 2) {
                        footPrintRenderer.leftFootBitmap = BitmapFactory.decodeResource(footPrintRenderer.context.getResources(), footPrintItem.imageResIds[0]);
                        footPrintRenderer.rightFootBitmap = BitmapFactory.decodeResource(footPrintRenderer.context.getResources(), footPrintItem.imageResIds[1]);
                        return;
                    } else {
                        return;
                    }
                } else if (footPrintItem.filePaths == null) {
                    return;
                } else {
                    if (footPrintItem.filePaths.length == 1) {
                        Bitmap footBitmap = BitmapFactory.decodeFile(footPrintItem.filePaths[0]);
                        footPrintRenderer.rightFootBitmap = footBitmap;
                        footPrintRenderer.leftFootBitmap = footBitmap;
                        return;
                    } else if (footPrintItem.filePaths.length == 2) {
                        footPrintRenderer.leftFootBitmap = BitmapFactory.decodeFile(footPrintItem.filePaths[0]);
                        footPrintRenderer.rightFootBitmap = BitmapFactory.decodeFile(footPrintItem.filePaths[1]);
                        return;
                    } else {
                        return;
                    }
                }
            case 7:
                NewtonCradleRenderer newtonCradleRenderer = new NewtonCradleRenderer();
                // These defaults (600 duration, 5 balls, scale 1.0) stay in effect unless custom
                // images or a different scale replace them below.
                newtonCradleRenderer.duration = 600;
                newtonCradleRenderer.ballCount = 5;
                newtonCradleRenderer.startTime = 0L;
                newtonCradleRenderer.scale = 1.0f;
                newtonCradleRenderer.speedFactor = 1.0f;
                newtonCradleRenderer.context = context;
                newtonCradleRenderer.paint = new Paint(1);
                newtonCradleRenderer.balls = new ArrayList<>();
                newtonCradleRenderer.ballBitmaps = new ArrayList<>();
                newtonCradleRenderer.matrix = new Matrix();
                newtonCradleRenderer.random = new Random();
                (newtonCradleRenderer.swingAnimator = new KeyframeAnimator(0.0f, 1.0f, 0.0f, -1.0f, 0.0f)).addInterpolator(new DecelerateInterpolator(), 0);
                newtonCradleRenderer.swingAnimator.addInterpolator(new AccelerateInterpolator(), 1);
                newtonCradleRenderer.swingAnimator.addInterpolator(new DecelerateInterpolator(), 2);
                newtonCradleRenderer.swingAnimator.addInterpolator(new AccelerateInterpolator(), 3);
                // The bounce keyframes go -1, 1, -1. Every slot of its interpolators array, if the
                // array exists, gets one shared AccelerateDecelerateInterpolator.
                KeyframeAnimator bounceAnimator = new KeyframeAnimator(-1.0f, 1.0f, -1.0f);
                newtonCradleRenderer.bounceAnimator = bounceAnimator;
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                if (bounceAnimator.interpolators != null) {
                    for (int index = 0; index < bounceAnimator.interpolators.length; index++) {
                        bounceAnimator.interpolators[index] = interpolator;
                    }
                }
                renderer = newtonCradleRenderer;
                NewtonCradleItem newtonCradleItem = (NewtonCradleItem) liveEffectItem;
                Context imagesContext = newtonCradleRenderer.context;
                // useItemConfig chooses between the item's own filePaths and image paths saved in
                // preferences under the item's name.
                String[] customImagePathsArray = newtonCradleItem.useItemConfig ?
                        newtonCradleItem.filePaths : PrefUtils.getImagePaths(imagesContext, newtonCradleItem.name);
                // Paths whose file does not exist are skipped. ballCount then becomes the number
                // of bitmaps actually added, so if none of the listed files exist it drops to 0.
                // An empty or null path array keeps the five default balls and skips the layout
                // update.
                if (customImagePathsArray != null && customImagePathsArray.length >= 1) {
                    newtonCradleRenderer.ballBitmaps.clear();
                    for (int k = 0; k < customImagePathsArray.length; k++) {
                        if (new File(customImagePathsArray[k]).exists()) {
                            newtonCradleRenderer.ballBitmaps.add(BitmapFactory.decodeFile(customImagePathsArray[k]));
                        }
                    }
                    newtonCradleRenderer.ballCount = newtonCradleRenderer.ballBitmaps.size();
                    newtonCradleRenderer.updateLayout();
                }
                Context scaleContext = newtonCradleRenderer.context;
                float scale;
                if (newtonCradleItem.useItemConfig) {
                    scale = newtonCradleItem.scale;
                } else {
                    // Size levels map to scales: 0 gives 0.8, 2 gives 1.2, and any other value
                    // gives 1.0.
                    int sizeLevel = PrefUtils.getSizeLevel(scaleContext, newtonCradleItem.name);
                    scale = (sizeLevel == 0) ?
                            0.8f
                            :
                            ((sizeLevel == 2) ?
                                    1.2f
                                    :
                                    1.0f);
                }
                // updateLayout runs again only when the scale differs from the 1.0 default. A
                // scale of exactly 1.0 therefore relies on the layout already done for the images,
                // if any.
                if (newtonCradleRenderer.scale != scale) {
                    newtonCradleRenderer.scale = scale;
                    newtonCradleRenderer.updateLayout();
                    return;
                }
                return;
            case 8:
                ClockRenderer clockRenderer = new ClockRenderer(context);
                renderer = clockRenderer;
                // The clock copies what it needs from the item through setItem, and itemKind is
                // then forced to 40 whatever the item reported.
                clockRenderer.setItem(liveEffectItem);
                itemKind = 40;
                return;
            case 9:
                WallpaperRenderer wallpaperRenderer = new WallpaperRenderer();
                wallpaperRenderer.mode = 0;
                wallpaperRenderer.surfaceSize = new int[2];
                wallpaperRenderer.transform = new Transform();
                wallpaperRenderer.tiltAngle = 0.0f;
                wallpaperRenderer.context = context;
                // "window" is Context.WINDOW_SERVICE.
                wallpaperRenderer.windowManager = (WindowManager) context.getSystemService("window");
                wallpaperRenderer.displayUtils = DisplayUtils.getInstance(context);
                wallpaperRenderer.sensorValues = new float[3];
                wallpaperRenderer.lastOffset = new float[2];
                wallpaperRenderer.targetOffset = new float[2];
                renderer = wallpaperRenderer;
                wallpaperRenderer.item = (BackgroundItem) liveEffectItem;
                wallpaperRenderer.useGl = wallpaperRenderer.item.useGl;
                // The bitmap source is tried in this order: the content URI, then the file path,
                // then the system wallpaper. A later source is used only if every earlier one left
                // the bitmap null.
                String imagePath = wallpaperRenderer.item.imagePath;
                Uri imageUri = wallpaperRenderer.item.imageUri;
                if (imageUri != null) {
                    // try-with-resources closes the descriptor after decoding. An IOException,
                    // including FileNotFoundException, is swallowed and leaves bitmap null so the
                    // file path can be tried.
                    try (ParcelFileDescriptor imageFd = wallpaperRenderer.context.getContentResolver().openFileDescriptor(imageUri, "r")) {
                        wallpaperRenderer.bitmap = BitmapFactory.decodeFileDescriptor(
                                imageFd.getFileDescriptor(),
                                null, new BitmapFactory.Options());
                    } catch (IOException e) {
                        // Do nothing, will try filePath or system
                    }
                }
                if (wallpaperRenderer.bitmap == null) {
                    Context wallpaperContext = wallpaperRenderer.context;
                    Bitmap bitmap = null;
                    // An empty or null path is treated like a missing file. Both go to the system
                    // wallpaper, and only when WallpaperUtils reports storage access.
                    File file = !TextUtils.isEmpty(imagePath) ? new File(imagePath) : null;
                    if (file == null || !file.exists()) {
                        if (WallpaperUtils.hasStorageAccess(wallpaperContext)) {
                            WallpaperManager instance = WallpaperManager.getInstance(wallpaperContext);
                            Drawable drawable = null;
                            try {
                                // Any exception from getDrawable is ignored, and the bitmap then
                                // stays null.
                                drawable = instance.getDrawable();
                            } catch (Exception e) {
                            }
                            if (drawable != null) {
                                // The wallpaper drawable is cast to BitmapDrawable and its bitmap
                                // copied as mutable ARGB_8888, so the renderer owns a pixel buffer
                                // separate from the one the drawable holds.
                                bitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                            }
                        }
                    } else {
                        WindowManager windowManager = (WindowManager) wallpaperContext.getSystemService("window");
                        Point point = new Point();
                        // getRealSize gives the full display size including system bars. That size
                        // is the target the sample size below is measured against.
                        windowManager.getDefaultDisplay().getRealSize(point);
                        int screenWidth = point.x;
                        int screenHeight = point.y;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the image dimensions into options and
                        // allocates no pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        // The sample size is the larger of the rounded height and width ratios,
                        // image over screen, and at least 1. For a 4000x3000 image on a 1080x2340
                        // screen, the width ratio 3.70 rounds to 4 and the height ratio 1.28
                        // rounds to 1, so inSampleSize is 4.
                        int max =
                                Math.max(Math.max((int) ((((double) options.outHeight) / ((double) screenHeight)) + 0.5d),
                                        (int) ((((double) options.outWidth) / ((double) screenWidth)) + 0.5d)),
                                        1);
                        options.inJustDecodeBounds = false;
                        try {
                            // OutOfMemoryError and other failures during the real decode are
                            // caught, which leaves bitmap null rather than crashing construction.
                            options.inSampleSize = max;
                            bitmap = BitmapFactory.decodeFile(imagePath, options);
                        } catch (OutOfMemoryError | Exception e) {
                        }
                    }
                    wallpaperRenderer.bitmap = bitmap;
                }
                // mode is copied from the item before init runs. Bitmap width and ratio are filled
                // only afterwards, and only when a bitmap was found.
                wallpaperRenderer.mode = wallpaperRenderer.item.mode;
                wallpaperRenderer.init();
                if (wallpaperRenderer.bitmap != null) {
                    wallpaperRenderer.bitmapWidth = wallpaperRenderer.bitmap.getWidth();
                    // The ratio is width over height, so a 1080x1920 bitmap gives 0.5625.
                    wallpaperRenderer.bitmapRatio = (((float) wallpaperRenderer.bitmapWidth) * 1.0f) / ((float) wallpaperRenderer.bitmap.getHeight());
                }
                // useGl chooses between GL vertex and texture buffers and a Camera-plus-Matrix
                // canvas path. Only one of the two sets of fields is filled.
                if (wallpaperRenderer.useGl) {
                    // A full-screen quad in normalized device coordinates: top-left, bottom-left,
                    // top-right, bottom-right. The texture coordinates on the next lines follow
                    // the same corner order, with v growing downward.
                    wallpaperRenderer.vertices = new float[]{-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
                    wallpaperRenderer.modelMatrix = new float[16];
                    wallpaperRenderer.viewMatrix = new float[16];
                    wallpaperRenderer.projectionMatrix = new float[16];
                    wallpaperRenderer.texCoordBuffer = GlUtils.createFloatBuffer(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f});
                    wallpaperRenderer.vertexBuffer = GlUtils.createFloatBuffer(wallpaperRenderer.vertices);
                    return;
                }
                wallpaperRenderer.camera = new Camera();
                wallpaperRenderer.matrix = new Matrix();
                wallpaperRenderer.tempMatrix = new Matrix();
                return;
            case 10:
                FingerRenderer fingerRenderer = new FingerRenderer();
                // Finger defaults set here (style 1, size 5 to 10, speed 5, spread 3) survive only
                // if the item's style is outside 1 to 8. Any style from 1 to 8 replaces them in
                // the switch below.
                fingerRenderer.style = 1;
                fingerRenderer.spawnCount = 1;
                fingerRenderer.lifeTime = 1000;
                fingerRenderer.maxSize = 10;
                fingerRenderer.minSize = 5;
                fingerRenderer.speed = 5;
                fingerRenderer.spread = 3;
                fingerRenderer.touchPoints = new ArrayList<>();
                fingerRenderer.surfaceSize = new int[2];
                fingerRenderer.touchPosition = new float[2];
                fingerRenderer.lastTouchPosition = new float[2];
                fingerRenderer.vertices = new float[]{-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
                fingerRenderer.texCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
                fingerRenderer.modelMatrix = new float[16];
                fingerRenderer.viewMatrix = new float[16];
                fingerRenderer.projectionMatrix = new float[16];
                fingerRenderer.kernelRadius = 2;
                fingerRenderer.sigma = 10.0;
                fingerRenderer.needsClear = true;
                fingerRenderer.touching = false;
                fingerRenderer.transform = new Transform();
                fingerRenderer.context = context;
                (fingerRenderer.paint = new Paint()).setStyle(Paint.Style.FILL_AND_STROKE);
                fingerRenderer.paint.setAntiAlias(true);
                fingerRenderer.rect = new RectF();
                fingerRenderer.random = new Random();
                fingerRenderer.particles = new ArrayList<>();
                fingerRenderer.texCoordBuffer = GlUtils.createFloatBuffer(fingerRenderer.texCoords);
                fingerRenderer.vertexBuffer = GlUtils.createFloatBuffer(fingerRenderer.vertices);
                fingerRenderer.kernelSize = 25;
                // Uses a formula on the kernel size when sigma is zero. Since sigma is set to 10.0
                // just above, the blur weights below are computed with sigma 10.
                if (fingerRenderer.sigma == 0.0) {
                    fingerRenderer.sigma = (4 * 0.5f - 1.0f) * 0.3f + 0.8f;
                }
                // 5x5 Gaussian kernel, normalized so its weights sum to 1
                float[] kernel = new float[25];
                int kernelIndex = 0;
                float kernelSum = 0.0f;
                for (int row = -2; row <= 2; row++) {
                    for (int col = -2; col <= 2; col++) {
                        // Each weight is exp(-(col² + row²) / (2σ²)) times σ²·π/2. The constant
                        // factor cancels once the weights are divided by their sum.
                        double scaleFactor = Math.pow(fingerRenderer.sigma, 2.0) * 1.5707963267948966;
                        kernelSum += kernel[kernelIndex] = (float) (Math.exp(-(col * col + row * row) / (Math.pow(fingerRenderer.sigma, 2.0) * 2.0)) * scaleFactor);
                        kernelIndex++;
                    }
                }
                // After normalization with sigma 10, the raw sum is about 24.51, the centre weight
                // is about 0.0408 and each corner weight is about 0.0392. This is close to a plain
                // 1/25 average.
                for (int index = 0; index < 25; index++) {
                    kernel[index] /= kernelSum;
                }
                ((Buffer) (fingerRenderer.kernelBuffer = ByteBuffer.allocateDirect(100).order(ByteOrder.nativeOrder()).asFloatBuffer()
                        .put(kernel))).position(0);
                renderer = fingerRenderer;
                FingerItem fingerItem = (FingerItem) liveEffectItem;
                fingerRenderer.item = fingerItem;
                // The item's style is stored and then chooses the particle settings. Styles 1, 2
                // and 6 share lifeTime 1000 with size 0 to 4. Styles 5, 7 and 8 differ from them
                // only in lifeTime 1500. Style 3 uses sizes 3 to 6 at speed 3. Style 4 spawns
                // three particles sized 20 to 30.
                switch (fingerRenderer.style = fingerItem.style) {
                    case 1:
                        fingerRenderer.lifeTime = 1000;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                    case 2:
                        fingerRenderer.lifeTime = 1000;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                    case 3:
                        fingerRenderer.lifeTime = 1500;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 6;
                        fingerRenderer.minSize = 3;
                        fingerRenderer.speed = 3;
                        fingerRenderer.spread = 0;
                        break;
                    case 4:
                        fingerRenderer.lifeTime = 1000;
                        fingerRenderer.spawnCount = 3;
                        fingerRenderer.maxSize = 30;
                        fingerRenderer.minSize = 20;
                        fingerRenderer.speed = 5;
                        fingerRenderer.spread = 0;
                        break;
                    case 5:
                        fingerRenderer.lifeTime = 1500;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                    case 6:
                        fingerRenderer.lifeTime = 1000;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                    case 7:
                        fingerRenderer.lifeTime = 1500;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                    case 8:
                        fingerRenderer.lifeTime = 1500;
                        fingerRenderer.spawnCount = 1;
                        fingerRenderer.maxSize = 4;
                        fingerRenderer.minSize = 0;
                        fingerRenderer.speed = 4;
                        fingerRenderer.spread = 0;
                        break;
                }
                // File paths are decoded without a null check. Resource ids throw
                // NullPointerException as soon as one decodes to null. A null array sets bitmaps
                // to null, and an empty array leaves bitmaps unchanged.
                if (!fingerItem.useResource) {
                    if (fingerItem.filePaths == null) {
                        fingerRenderer.bitmaps = null;
                    } else if (fingerItem.filePaths.length > 0) {
                        fingerRenderer.bitmaps = new Bitmap[fingerItem.filePaths.length];
                        for (int index = 0; index < fingerItem.filePaths.length; index++) {
                            fingerRenderer.bitmaps[index] = BitmapFactory.decodeFile(fingerItem.filePaths[index]);
                        }
                    }
                } else if (fingerItem.imageResIds == null) {
                    fingerRenderer.bitmaps = null;
                } else if (fingerItem.imageResIds.length > 0) {
                    fingerRenderer.bitmaps = new Bitmap[fingerItem.imageResIds.length];
                    for (int index = 0; index < fingerItem.imageResIds.length; index++) {
                        fingerRenderer.bitmaps[index] = BitmapFactory.decodeResource(fingerRenderer.context.getResources(), fingerItem.imageResIds[index]);
                        if (fingerRenderer.bitmaps[index] == null) {
                            throw new NullPointerException("resource didn't exist ");
                        }
                    }
                }
                return;
            case 11:
                ParticleRenderer particleRenderer = new ParticleRenderer(context);
                renderer = particleRenderer;
                // The particle renderer takes its configuration straight from the item through
                // setItem.
                particleRenderer.setItem(liveEffectItem);
                return;
            case 12:
                PlaybackController playbackController = new PlaybackController();
                // Playback speed 1.0 is replaced by the item's value once loadConfig has filled
                // it. An item that is not a VideoItem keeps 1.0 and never starts.
                playbackController.isPrepared = false;
                playbackController.playbackSpeed = 1.0f;
                playbackController.context = context;
                renderer = playbackController;
                if (liveEffectItem instanceof VideoItem) {
                    ((VideoItem) liveEffectItem).loadConfig(playbackController.context);
                    playbackController.playbackSpeed = ((VideoItem) liveEffectItem).playbackSpeed;
                    // Playback starts from position 0 only when there is exactly one path and that
                    // file exists. Otherwise the controller is kept but stays idle.
                    if (liveEffectItem.filePaths != null && liveEffectItem.filePaths.length == 1) {
                        File videoFile = new File(liveEffectItem.filePaths[0]);
                        if (videoFile.exists()) {
                            playbackController.videoPath = liveEffectItem.filePaths[0];
                            playbackController.seekPosition = 0;
                            playbackController.startPlayback();
                        }
                    }
                    return;
                }
                return;
            case 13:
                PicMotionRenderer picMotionRenderer = new PicMotionRenderer(context);
                renderer = picMotionRenderer;
                if (liveEffectItem instanceof PicMotionItem) {
                    PicMotionItem picMotionItem = (PicMotionItem) liveEffectItem;
                    String customImagePath = picMotionItem.imagePath;
                    // hasBitmap is set whenever the image file exists, right after decoding it.
                    if (LockerUtils.fileExists(customImagePath)) {
                        picMotionRenderer.bitmap = BitmapFactory.decodeFile(customImagePath);
                        picMotionRenderer.hasBitmap = true;
                    }

                    String paramsJson = AnalyticsHelper.readText(picMotionItem.paramsPath);
                    ArrayList<ParallaxState> states = new ArrayList<>();
                    try {
                        // Each array entry needs isFixedPoint, startX, startY, endX and endY. The
                        // first entry that is missing a key or is malformed stops the loop.
                        // Entries parsed before it are kept, and statesLoaded still becomes true.
                        JSONArray jsonArray = new JSONArray(paramsJson);
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(k);
                            ParallaxState state = new ParallaxState();
                            // The JSON field isFixedPoint is stored in active. The start and end
                            // coordinates fill left/top and right/bottom.
                            state.active = jsonObject.getBoolean("isFixedPoint");
                            state.left = (float) jsonObject.getDouble("startX");
                            state.top = (float) jsonObject.getDouble("startY");
                            state.right = (float) jsonObject.getDouble("endX");
                            state.bottom = (float) jsonObject.getDouble("endY");
                            states.add(state);
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    states.size();
                    picMotionRenderer.states = states;
                    picMotionRenderer.statesLoaded = true;
                    return;
                }
                return;
            case 15:
                RippleRenderer rippleRenderer = new RippleRenderer(context);
                renderer = rippleRenderer;
                // Texture id -1 and a 0x0 surface mark that nothing is bound or sized yet.
                // surfaceReady and firstFrame record the same starting state.
                rippleRenderer.surfaceSize = new int[]{0, 0};
                rippleRenderer.textureId = new int[]{-1};
                // The corners run top-left, bottom-left, bottom-right, top-right, which differs
                // from the other quads here. The texture coordinates follow the same order, so
                // each corner still gets its matching texel.
                rippleRenderer.vertices = new float[]{-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
                rippleRenderer.texCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f};
                rippleRenderer.modelMatrix = new float[16];
                rippleRenderer.viewMatrix = new float[16];
                rippleRenderer.projectionMatrix = new float[16];
                rippleRenderer.firstFrame = true;
                rippleRenderer.transform = new Transform();
                rippleRenderer.surfaceReady = false;
                rippleRenderer.texCoordBuffer = GlUtils.createFloatBuffer(rippleRenderer.texCoords);
                rippleRenderer.vertexBuffer = GlUtils.createFloatBuffer(rippleRenderer.vertices);
                rippleRenderer.setItem(liveEffectItem);
                return;
            case 16:
                MonochromeRenderer monochromeRenderer = new MonochromeRenderer(context);
                renderer = monochromeRenderer;
                monochromeRenderer.firstFrame = true;
                monochromeRenderer.surfaceSize = new int[]{0, 0};
                monochromeRenderer.modelMatrix = new float[16];
                monochromeRenderer.viewMatrix = new float[16];
                monochromeRenderer.projectionMatrix = new float[16];
                monochromeRenderer.vertices = new float[]{-1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
                monochromeRenderer.texCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
                monochromeRenderer.transform = new Transform();
                monochromeRenderer.identityColorMatrix = null;
                monochromeRenderer.colorMatrix = null;
                // A diagonal matrix that scales the first and third channels by 0.5, leaves the
                // fourth at 1.0 and raises the second to 1.5.
                monochromeRenderer.tintMatrix = new float[]{0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
                // Each row holds the Rec. 601 luma weights, which sum to 1.0, so white (1,1,1)
                // maps to 1.0 in all three color channels and alpha passes through.
                monochromeRenderer.grayscaleMatrix = new float[]{0.299f, 0.587f, 0.114f, 0.0f, 0.299f, 0.587f, 0.114f, 0.0f, 0.299f, 0.587f, 0.114f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
                monochromeRenderer.texCoordBuffer = GlUtils.createFloatBuffer(monochromeRenderer.texCoords);
                monochromeRenderer.vertexBuffer = GlUtils.createFloatBuffer(monochromeRenderer.vertices);
                // The identity must be assigned before the copy loop below, because colorMatrix
                // starts as a copy of it. The copy keeps the two arrays independent, so later
                // edits to colorMatrix leave the identity intact.
                monochromeRenderer.identityColorMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
                monochromeRenderer.colorMatrix = new float[16];
                for (int k = 0; k < 16; k++) {
                    monochromeRenderer.colorMatrix[k] = monochromeRenderer.identityColorMatrix[k];
                }
                // setItem runs last, after every matrix and buffer exists.
                monochromeRenderer.setItem(liveEffectItem);
                return;
            // Codes with no case, such as 14, return with renderer still null.
            default:
                return;
        }
    }

    /**
     * Forwards the new surface size to the renderer when one exists and always requests a redraw.
     * The size is not stored here, so each renderer keeps its own copy.
     */
    public final void onSurfaceChanged(int width, int height) {
        // Copied into a local so the null check and the call use the same reference.
        Renderer renderer = this.renderer;
        if (renderer != null) {
            renderer.onSurfaceChanged(width, height);
        }
        needsRedraw = true;
    }
}
