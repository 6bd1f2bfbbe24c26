/*
 * Runs a live wallpaper: it turns saved effect items into renderer holders and draws them from its
 * own thread into the wallpaper surface. Surface callbacks set surfaceReady, hand renderers the
 * surface and start the render thread, which loops until surfaceReady is false and blocks on lock
 * whenever canDraw is false. Visibility callbacks resume or pause the renderers and flip canDraw
 * through resumeRendering and pauseRendering. drawFrame and loadItems both hold the SurfaceHolder
 * monitor while using the canvas or releasing items, so a reload cannot free renderers in the
 * middle of a frame. A playable video item takes the surface, and canvas drawing is then skipped.
 */
package app.livewallpaper;

import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.picmotion.PicMotionItem;
import com.liveeffectlib.wave.WaveItem;
import java.io.File;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.bezierclock.BezierClockItem;
import com.liveeffectlib.blooba.WaterDropItem;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.footprint.FootPrintItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RGBLightItem;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;

import helper.AnalyticsHelper;

import java.util.ArrayList;

import util.Preconditions;

import app.talranor.renderer.EffectRendererHolder;

public final class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable {

    /**
     * Guards canDraw and renderThread; the render thread waits on it while drawing is off.
     */
    public final Object lock = new Object();
    public ArrayList<EffectRendererHolder> items;
    public final SurfaceHolder holder;
    /**
     * True between onSurfaceCreated and onSurfaceDestroyed; the render loop ends once it reads
     * false.
     */
    public volatile boolean surfaceReady;
    /**
     * While false the render thread stays blocked in lock.wait(); resumeRendering and
     * wakeRenderThread set it, pauseRendering clears it.
     */
    public volatile boolean canDraw;
    /**
     * Set only by loadItems, to whether any renderer was built, not by visibility callbacks;
     * drawFrame draws only while it is true.
     */
    public volatile boolean visible;

    /**
     * Shared by drawFrame and loadItems, each of which uses it only under the holder monitor.
     */
    public Canvas currentCanvas;
    public Thread renderThread;
    public long lastFrameTime;
    /**
     * Seconds between the last two frames, handed to each renderer before it draws.
     */
    public float deltaTime;
    /**
     * Milliseconds per frame: 25 until loadItems derives it from the largest itemKind.
     */
    public int frameInterval = 25;
    public final int[] touchLocation = new int[2];
    /**
     * True when a video item has exactly one existing file; drawFrame then leaves the canvas
     * alone.
     */
    public boolean hasVideo;
    public int surfaceWidth;
    public int surfaceHeight;
    public LiveWallpaperReceiver receiver;
    public final LiveWallpaperServices wallpaperService;
    /**
     * Used for loading and for the receiver, and cleared in onDestroy, while wallpaperService
     * stays set.
     */
    public LiveWallpaperServices service;

    public LiveWallpaperEngine(LiveWallpaperServices wallpaperService, LiveWallpaperServices service) {
        // Qualified super call: the engine is an inner instance of the given wallpaper service.
        wallpaperService.super();
        this.wallpaperService = wallpaperService;
        this.service = service;

        holder = getSurfaceHolder();

        // Runs before any surface exists, so the surface-clearing branch in loadItems is skipped
        // on this first load.
        loadItems();
        // running stays true from construction until onDestroy.
        LiveWallpaperServices.running = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // Renderers receive the new surface and prepare before the render thread is started below.
        if (items != null) {
            for (EffectRendererHolder item : items) {
                if (item.renderer != null) {
                    item.renderer.setSurfaceHolder(surfaceHolder);
                }
                if (item.renderer != null) {
                    item.renderer.prepare();
                }
            }
        }

        synchronized (lock) {
            surfaceReady = true;

            // Only one render thread at a time; on exit run() clears renderThread, or starts a
            // new one if the surface is ready again.
            if (renderThread == null) {
                renderThread = new Thread(this);
                renderThread.start();
            }
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width, height);

        if (items != null) {
            for (EffectRendererHolder item : items) {
                item.onSurfaceChanged(width, height);
            }
        }
        // Cached so that drawFrame can re-run onSurfaceChanged for items whose needsRedraw is
        // false.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onTouchEvent(MotionEvent motionevent) {
        super.onTouchEvent(motionevent);
        if (items != null) {
            // Stop at the first renderer that consumes the event
            for (EffectRendererHolder item : items) {
                if (item.renderer != null && item.renderer.onTouch(motionevent, touchLocation)) {
                    return;
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean flag) {
        super.onVisibilityChanged(flag);

        {
            Context context = wallpaperService.getApplicationContext();
            String packageName = Preconditions.getLiveWallpaperName(wallpaperService.getApplicationContext());
            long curtTime = System.currentTimeMillis();
            SharedPreferences prefs = Preconditions.getPrefs(context);
            long lastUseTime = prefs.getLong("pref_last_send_using", -1);
            // 7,200,000 ms is two hours. With the default of -1 the first call always writes; a
            // last write one hour ago is kept, and one three hours ago is replaced. commit()
            // writes synchronously.
            if(curtTime - lastUseTime > 7200000L) {
                prefs.edit().putLong("pref_last_send_using", curtTime).commit();
            }
        }

        // When shown, renderers resume before drawing is unblocked; when hidden, drawing is
        // blocked before renderers pause. resumeRendering does nothing if no items were loaded.
        if (flag) {
            if (items != null) {
                for (EffectRendererHolder item : items) {
                    if (item.renderer != null) {
                        item.renderer.onResume();
                    }
                }
            }

            resumeRendering();
        } else {
            pauseRendering();
            if (items != null) {
                for (EffectRendererHolder item : items) {
                    if (item.renderer != null) {
                        item.renderer.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceholder) {
        super.onSurfaceDestroyed(surfaceholder);

        if (items != null) {
            for (EffectRendererHolder item : items) {
                if (item.renderer != null) {
                    item.renderer.onSurfaceDestroyed();
                }
            }
        }

        // Clearing surfaceReady before waking lets a waiting render thread leave lock.wait(), have
        // drawFrame return at its surfaceReady check, and then exit its loop.
        surfaceReady = false;
        wakeRenderThread();
        // Entering and leaving the holder monitor blocks until any frame that drawFrame is drawing
        // has finished, before the surface goes away.
        synchronized (holder) {
        }
    }

    @Override
    public void run() {
        // canDraw is checked only here, between frames, so a frame already started always
        // completes.
        while (surfaceReady) {
            synchronized (lock) {
                while (!canDraw) {
                    try {
                        // Wakes one other thread waiting on lock before this thread waits itself.
                        lock.notify();
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            drawFrame();
        }

        synchronized (lock) {
            renderThread = null;
            // Needed because onSurfaceCreated starts no thread while renderThread is still set,
            // and this exiting thread has not cleared it yet.
            if (surfaceReady) {
                renderThread = new Thread(this);
                renderThread.start();
            }
        }
    }

    /**
     * Draws one frame, then sleeps so that frames are at least frameInterval ms apart, and stores
     * the measured gap in seconds in deltaTime for the next frame.
     */
    public void drawFrame() {
        try {
            // With no items or a playing video, canvas drawing is skipped but the pacing below
            // still runs, so the loop does not spin.
            if (visible && !hasVideo) {
                synchronized (holder) {
                    // Checked again under the holder monitor, because onSurfaceDestroyed and
                    // loadItems change these flags from other threads.
                    if (!surfaceReady || !visible) {
                        return;
                    }
                    // On API 26 and above a hardware canvas is tried first, with a software canvas
                    // as the fallback if locking throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            currentCanvas = holder.lockHardwareCanvas();
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentCanvas = holder.lockCanvas();
                        }
                    } else {
                        currentCanvas = holder.lockCanvas();
                    }
                    if (currentCanvas != null) {
                        // Clears to transparent so that pixels from the previous frame do not show
                        // through.
                        currentCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                        try {
                            if (items != null) {
                                for (EffectRendererHolder item : items) {
                                    // Items with needsRedraw false are prepared and resized on
                                    // every frame, using the cached surface size.
                                    if (!item.needsRedraw) {
                                        if (item.renderer != null) {
                                            item.renderer.prepare();
                                        }
                                        item.onSurfaceChanged(surfaceWidth, surfaceHeight);
                                    }
                                    if (item.renderer != null) {
                                        // Holds the gap measured after the previous frame, and is
                                        // 0 on the first frame.
                                        item.renderer.deltaTime = deltaTime;
                                    }
                                    if (item.renderer != null) {
                                        item.renderer.draw(currentCanvas);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        holder.unlockCanvasAndPost(currentCanvas);
                    }
                }
            }

            // Throttle to the frame interval and track the elapsed time between frames
            if (lastFrameTime != 0) {
                long s = System.currentTimeMillis() - lastFrameTime;

                // Example: with frameInterval 25 and 10 ms since the last frame, it sleeps 15 ms
                // and deltaTime becomes about 0.025. A 40 ms gap skips the sleep and gives 0.04.
                if (s < frameInterval) {
                    try {
                        Thread.sleep(frameInterval - s);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    s = System.currentTimeMillis() - lastFrameTime;
                }
                deltaTime = s / 1000f;
            }
            // Stamped after the sleep, so the next gap includes the next frame's drawing time.
            lastFrameTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears canDraw; the render thread stops at its next loop check, after finishing any
     * frame in progress.
     */
    public void pauseRendering() {
        synchronized (lock) {
            canDraw = false;

        }
    }

    /**
     * Does nothing when no renderer was loaded (visible false) or drawing is already on.
     */
    public void resumeRendering() {
        if (!canDraw && visible) {
            synchronized (lock) {
                canDraw = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Releases each renderer and drops the list. loadItems calls it under the holder monitor, so
     * it cannot overlap a frame.
     */
    public void releaseItems() {
        if (items != null) {
            for (EffectRendererHolder item : items) {
                if (item.renderer != null) {
                    item.renderer.release();
                    item.renderer = null;
                }
            }
            items.clear();
            items = null;
        }
    }

    /**
     * Unlike resumeRendering it ignores visible, so it can free a waiting thread even when no
     * items are loaded, which onSurfaceDestroyed relies on.
     */
    public void wakeRenderThread() {
        if (!canDraw) {
            synchronized (lock) {
                canDraw = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Rebuilds the renderer list. It reads the wallpaper name and type, clears the surface and
     * pauses drawing if a surface is live, and releases the old renderers. It then wraps each
     * effect item in a renderer of the matching kind and derives the frame interval.
     */
    public void loadItems() {
        String pkg = Preconditions.getLiveWallpaperName(service);
        SharedPreferences prefs = Preconditions.getPrefs(service);
        int type = prefs.getInt("pref_live_wallpaper_type", 0);


        ArrayList<LiveEffectItem> lItems;
        // The custom_video_wallpaper name builds a single video item from the stored path, instead
        // of loading effect items.
        if(TextUtils.equals("custom_video_wallpaper", pkg)) {
            lItems = new ArrayList<>();

            VideoItem videoItem = new VideoItem(pkg);
            videoItem.setPaths(new String[]{Preconditions.getPrefs(service).getString("pref_custom_video_wallpaper_path", "")});
            lItems.add(videoItem);
        } else {
            lItems = AnalyticsHelper.loadLiveEffectItems(service, type, pkg);
        }

        // With visible false, drawFrame draws nothing while the list is being swapped.
        visible = false;
        if (surfaceReady && !hasVideo) {
            synchronized (holder) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            currentCanvas = holder.lockHardwareCanvas();
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentCanvas = holder.lockCanvas();
                        }
                    } else {
                        currentCanvas = holder.lockCanvas();
                    }
                    // If locking throws or yields a null canvas, the empty catch below swallows
                    // the error and the clear is skipped.
                    currentCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(currentCanvas);
                } catch (Exception e1) {
                }
            }
            pauseRendering();
        }
        synchronized (holder) {
            releaseItems();
        }

        items = new ArrayList<>();
        hasVideo = false;
        for (LiveEffectItem item : lItems) {
            // This local holder shadows the SurfaceHolder field for the rest of the loop.
            EffectRendererHolder holder = null;
            // Each item class maps to a fixed kind number; items of any other class get no
            // renderer and are skipped.
            if (item instanceof RGBLightItem) {
                holder = new EffectRendererHolder(service, 2, item);

            } else if (item instanceof BreathLightItem) {
                holder = new EffectRendererHolder(service, 3, item);

            } else if (item instanceof WaterDropItem) {
                holder = new EffectRendererHolder(service, 4, item);

            } else if (item instanceof BezierClockItem) {
                holder = new EffectRendererHolder(service, 5, item);

            } else if (item instanceof FootPrintItem) {
                holder = new EffectRendererHolder(service, 6, item);

            } else if (item instanceof NewtonCradleItem) {
                holder = new EffectRendererHolder(service, 7, item);

            } else if (item instanceof GifItem) {
                holder = new EffectRendererHolder(service, 8, item);

            } else if (item instanceof BackgroundItem) {
                holder = new EffectRendererHolder(service, 9, item);

            } else if (item instanceof FingerItem) {
                holder = new EffectRendererHolder(service, 10, item);

            } else if (item instanceof PictureParticleItem) {
                holder = new EffectRendererHolder(service, 11, item);

            } else if (item instanceof PicMotionItem) {
                holder = new EffectRendererHolder(service, 13, item);

            } else if (item instanceof WaveItem) {
                holder = new EffectRendererHolder(service, 15, item);

            } else if (item instanceof VideoItem) {
                holder = new EffectRendererHolder(service, 12, item);
                // Only a video that plays (one file, and it exists) takes the surface.
                hasVideo = item.filePaths != null && item.filePaths.length == 1 && new File(item.filePaths[0]).exists();
                SurfaceHolder surfaceHolder = getSurfaceHolder();
                if (holder.renderer != null) {
                    holder.renderer.setSurfaceHolder(surfaceHolder);
                }
            }

            if (holder != null) {
                items.add(holder);
            }
        }

        // The frame rate is the largest itemKind among the renderers. For example, if that is 15,
        // frameInterval becomes 1000/15 truncated to 66 ms. With no renderers, frameInterval keeps
        // its previous value.
        int frameRate = 0;
        for (EffectRendererHolder item : items) {
            if (item.itemKind > frameRate) {
                frameRate = item.itemKind;
            }
        }
        if (frameRate > 0) {
            frameInterval = (int) (1000f / frameRate);
        }

        // Drawing resumes only if at least one renderer was built.
        visible = items.size() > 0;
        if (visible) {
            resumeRendering();
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);


        // Listens for the action_changed_live_wallpaper_items broadcast, registered as not
        // exported; a registration failure is only logged.
        receiver = new LiveWallpaperReceiver(this, 0);
        IntentFilter filter = new IntentFilter("action_changed_live_wallpaper_items");
        try {
            ContextCompat.registerReceiver(service, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveWallpaperServices.running = false;
        try {
            service.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases renderers after the receiver is removed; service is cleared last.
        releaseItems();
        service = null;
    }
}
