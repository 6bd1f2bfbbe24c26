/*
 * Runs one small job chosen by a_4 on whichever thread executes it, with b_3 as the object acted
 * on and c as its argument. Each case casts both to the types it expects, so a mismatched pair
 * throws ClassCastException. Several cases do blocking work (copying files, loading an image
 * synchronously, querying a content provider, writing to a database) and then hand results to the
 * main looper through a Handler, another Runnable or runOnUiThread. The other cases forward to a
 * callback, a view or a helper. Any a_4 outside 0 to 15 falls to the default case.
 */
package androidx.window.embedding;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.RequestOptions;
import com.galnerel.edit.studio.MainActivity;
import com.ironsource.ay;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.sdk.controller.v_2;
import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.parallax.ParallaxItem;
import com.liveeffectlib.video.VideoFragmentItem;
import com.p.launcher.BubbleTextView;
import com.p.launcher.IconCache;
import com.p.launcher.LauncherProvider;

import helper.AnalyticsHelper;
import customization.ApplyCallback;
import app.dialog.EditActivityRunnable;
import favorites.FavoriteApp;
import favorites.FavoriteStore;
import app.hotword.HotWordStorage;
import iconback.IconBackSource;
import image.BitmapHolder;
import app.launcher.util.WallpaperRequest;
import uri.IconStrokeUriProvider;
import render.RenderSource;
import render.Renderer;
import render.SizeCallback;
import shape.ShapeStore;
import app.wallpaper.util.WallpaperUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/** Runs one of several small tasks; {@code a_4} selects the task, {@code b_3} and {@code c} are its arguments. */
public final class f_2 implements Runnable {
    public final int a_4;
    public final Object b_3;
    public final Object c;

    public f_2(int taskType, Object target, Object payload) {
        this.a_4 = taskType;
        this.b_3 = target;
        this.c = payload;
    }

    @Override
    public final void run() {
        ArrayList items;
        switch (a_4) {
            // Passes the split info list in c to the wrapped listener's callback on the current
            // thread.
            case 0:
                ((ExtensionEmbeddingBackend.SplitListenerWrapper) b_3).getCallback().accept((ArrayList) c);
                return;
            case 1:
                v_2.r_2.a((v_2.r_2) b_3, (String) c);
                return;
            case 2:
                BubbleTextView.reloadIcon((BubbleTextView) b_3, (IconCache) c);
                return;
            case 3:
                LauncherProvider.loadFromAssets((Context) b_3, (AssetManager) c);
                return;
            case 4:
                // Imports a user-picked folder as live-wallpaper effects: it copies the folder,
                // builds a parallax item and possibly a video item, then hands the updated list to
                // the UI thread.
                EditActivity editActivity = (EditActivity) b_3;
                DocumentFile file = (DocumentFile) c;
                int i = EditActivity.DEFAULT_FLAG;
                editActivity.getClass();
                // The copy goes into the external cache directory under the document's own name,
                // so importing two folders with the same name targets the same path.
                File file2 = new File(editActivity.getExternalCacheDir(), file.getName());
                WallpaperUtils.copyDocumentTree(editActivity, file, file2);
                ParallaxItem parallaxItem = new ParallaxItem();
                parallaxItem.resourcePath = file2.getAbsolutePath();
                File[] listFiles = file2.listFiles();
                String videoPath = "";
                // listFiles returns null when the copy did not produce a readable directory. In
                // that case nothing is added and effectItems stays unchanged.
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (int i2 = 0; i2 < listFiles.length; i2++) {
                        // Only .png and .jpg files become parallax images, kept in listing order.
                        // Each .mp4 overwrites videoPath, so with several videos the last one
                        // listed wins. The suffix checks are case-sensitive, so A.PNG is skipped,
                        // and other files such as cfg.txt are ignored here.
                        if (listFiles[i2].getName().endsWith(".png") || listFiles[i2].getName().endsWith(".jpg")) {
                            arrayList.add(listFiles[i2].getAbsolutePath());
                        } else if (listFiles[i2].getName().endsWith(".mp4")) {
                            videoPath = listFiles[i2].getAbsolutePath();
                        }
                    }
                    // The layer config is read from cfg.txt inside the copied folder.
                    parallaxItem.config = AnalyticsHelper.readText(new File(file2, "cfg.txt").getAbsolutePath());
                    parallaxItem.setImages((String[]) arrayList.toArray(new String[arrayList.size()]));
                    parallaxItem.folderPath = file2.getAbsolutePath();
                    items = editActivity.effectItems;
                    // Both inserts go to index 0, so a folder with a.png, b.jpg and clip.mp4
                    // leaves the list as [video clip.mp4, parallax {a.png, b.jpg}, ...earlier
                    // items].
                    items.add(0, parallaxItem);
                    if (!TextUtils.isEmpty(videoPath)) {
                        VideoFragmentItem videoFragmentItem = new VideoFragmentItem();
                        videoFragmentItem.videoPath = videoPath;
                        videoFragmentItem.prebuilt = false;
                        videoFragmentItem.custom = true;
                        items.add(0, videoFragmentItem);
                    }
                    // Only the first BackgroundItem found is removed. The loop breaks right after
                    // the removal, so the index shift caused by remove can never skip an element.
                    int i3 = 0;
                    while (true) {
                        if (i3 >= items.size()) {
                            break;
                        }
                        LiveEffectItem liveEffectItem = (LiveEffectItem) items.get(i3);
                        if (liveEffectItem instanceof BackgroundItem) {
                            items.remove(liveEffectItem);
                            break;
                        }
                        i3++;
                    }
                    editActivity.modified = true;
                    // The UI runnable receives a snapshot copy, so later changes to effectItems do
                    // not change the list it was given.
                    ArrayList arrayList2 = new ArrayList(items);
                    editActivity.runOnUiThread(new EditActivityRunnable(editActivity, arrayList2, 1));
                    return;
                }
                return;
            case 5:
                ((CancellableContinuation) b_3).resumeUndispatched((CoroutineDispatcher) c, Unit.INSTANCE);
                return;
            case 6:
                LevelPlayNativeAd.d((LevelPlayNativeAd) b_3, (AdInfo) c);
                return;
            case 7:
                RenderSource renderSource = (RenderSource) b_3;
                renderSource.getClass();
                // Only a Renderer without a cached bitmap is loaded; every other source goes
                // straight to the size report.
                if (renderSource instanceof Renderer) {
                    Renderer renderer = (Renderer) renderSource;
                    if (renderer.bitmap == null) {
                        try {
                            // Loads the model synchronously with a 30000 ms HTTP timeout and an
                            // error drawable. submit().get() blocks this thread until the load
                            // finishes or fails, and Glide rejects it on the main thread.
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(renderer.context).applyDefaultRequestOptions(new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 30000)).asBitmap().load(renderer.model).apply(renderer.fallback.error(new ColorDrawable(-1)));
                            requestBuilder.getClass();
                            renderer.bitmap = requestBuilder.submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Point size = renderSource.getSize();
                // The size goes to the SizeCallback in c on the main looper, whether or not a load
                // happened or succeeded.
                new Handler(Looper.getMainLooper()).post(new androidx.browser.trusted.e(13, (SizeCallback) c, size));
                return;
            case 8:
                ImageView imageView = (ImageView) b_3;
                Bitmap bitmap = (Bitmap) c;
                // Any exception from setting the bitmap is swallowed, so a failure leaves the view
                // showing its previous image.
                try {
                    imageView.setImageBitmap(bitmap);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            case 9:
                ((ImageView) b_3).setImageBitmap(((BitmapHolder) c).bitmap);
                return;
            case 10:
                ((WallpaperRequest) b_3).reportError((OutOfMemoryError) c);
                return;
            case 11:
                ShapeStore shapeStore = (ShapeStore) b_3;
                IconBackSource iconBackSource = shapeStore.iconBackSource;
                IconStrokeUriProvider iconStrokeUriProvider = iconBackSource.uriProvider;
                String str = null;
                // Without an authority no query runs, and the name posted below stays null.
                if (iconStrokeUriProvider.authority != null) {
                    try {
                        Cursor query = iconBackSource.context.getContentResolver().query(iconStrokeUriProvider.getUri("icon_back_name"), null, null, null, null);
                        if (query != null) {
                            // Only column 0 of the first row is read. An empty or null cursor
                            // leaves iconBackName as it was.
                            if (query.getCount() > 0) {
                                query.moveToFirst();
                                iconBackSource.iconBackName = IconBackSource.normalizeName(query.getString(0));
                            }
                            query.close();
                        }
                    } catch (Exception unused3) {
                    }
                    // If the query throws, str takes whatever iconBackName held before rather than
                    // null.
                    str = iconBackSource.iconBackName;
                }
                // Posts the store, the result callback from c and the looked-up name to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new ay(shapeStore, 7, (androidx.activity.result.b) c, str));
                return;
            case 12:
                ((ApplyCallback) b_3).onError((Exception) c);
                return;
            case 13:
                ComponentName componentName = (ComponentName) c;
                FavoriteStore store = (FavoriteStore) b_3;
                try {
                    FavoriteApp favorite = store.find(componentName);
                    ContentValues contentValues = new ContentValues();
                    SQLiteOpenHelper dbHelper = store.dbHelper;
                    // When there is no row for this component yet, one is inserted with count 1,
                    // installed 1 and the current time, and mirrored in the in-memory list.
                    if (favorite == null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        contentValues.put("componentname", componentName.flattenToString());
                        contentValues.put("package", componentName.getPackageName());
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", (Integer) 1);
                        contentValues.put("lastAccess", Long.valueOf(currentTimeMillis));
                        // insert returns the new row id, or -1 on failure, which then becomes the
                        // in-memory id. The cast to int truncates ids above Integer.MAX_VALUE.
                        long insert = dbHelper.getWritableDatabase().insert("favorite", null, contentValues);
                        favorite = new FavoriteApp(componentName);
                        favorite.id = (int) insert;
                        favorite.packageName = componentName.getPackageName();
                        favorite.count = 1;
                        favorite.installed = 1L;
                        favorite.lastAccess = currentTimeMillis;
                        store.items.add(favorite);
                    } else {
                        // For an existing favorite the count goes up by one (4 becomes 5), and its
                        // row is updated by _id with the new count, installed flag and access
                        // time.
                        favorite.installed = 1L;
                        int i4 = favorite.count + 1;
                        favorite.count = i4;
                        contentValues.put("installed", (Integer) 1);
                        contentValues.put("count", Integer.valueOf(i4));
                        favorite.lastAccess = System.currentTimeMillis();
                        contentValues.put("lastAccess", Long.valueOf(favorite.lastAccess));
                        dbHelper.getWritableDatabase().update("favorite", contentValues, "_id=?", new String[]{"" + favorite.id});
                    }
                } catch (Exception e2) {
                    // A database error is only printed, leaving the in-memory favorite as far as
                    // it got; the follow-up below still runs.
                    e2.printStackTrace();
                }
                // This runs after every case-13 call, whether the insert or update succeeded or
                // not.
                HotWordStorage.execute(new androidx.core.app.a(store, 20), null);
                return;
            case 14:
                Context context = (Context) b_3;
                InputStream inputStream = (InputStream) c;
                FileOutputStream fileOutputStream = null;
                try {
                    // getDir creates or returns a private directory named image. The file inside
                    // is always wallpaper_cache, so each run replaces the previous copy.
                    File dir = new ContextWrapper(context).getDir("image", 0);
                    File cacheFile = new File(dir, "wallpaper_cache");
                    // If the directory is missing and cannot be created, the method logs and
                    // returns without rewinding the stream.
                    if (!dir.exists() && !dir.mkdirs()) {
                        Log.e("y6.c0", "创建缓存目录失败：" + dir.getAbsolutePath());
                        return;
                    }
                    // Deleting first means createNewFile starts from an empty file. A failed
                    // delete is recorded through createFailure and otherwise ignored.
                    if (cacheFile.exists()) {
                        try {
                            cacheFile.delete();
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    }
                    try {
                        // If the file cannot be created or opened, the stream is rewound and the
                        // method returns without copying anything.
                        cacheFile.createNewFile();
                    } catch (IOException e3) {
                        Log.e("y6.c0", "保存壁纸缓存失败", e3);
                        try {
                            inputStream.reset();
                        } catch (Throwable unused4) {
                        }
                        return;
                    }
                    try {
                        fileOutputStream = new FileOutputStream(cacheFile);
                    } catch (Exception e3) {
                        try {
                            inputStream.reset();
                        } catch (Throwable unused4) {
                        }
                        return;
                    }
                    try {
                        // Copies in 4096-byte chunks until read returns -1. A read or write error
                        // stops the copy, is logged, and the partial file is deleted.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.flush();
                        cacheFile.getAbsolutePath();
                    } catch (Exception e3) {
                        Log.e("y6.c0", "保存壁纸缓存失败", e3);
                        cacheFile.delete();
                    }
                    // The caller may read the stream again, so rewind it after copying.
                    try {
                        // A failing reset, such as on a stream with no mark set, is ignored and
                        // leaves the stream wherever reading stopped.
                        inputStream.reset();
                    } catch (Throwable unused4) {
                    }
                } catch (Throwable th) {
                } finally {
                    // Runs on every exit path, including the early returns above, and closes the
                    // output only if it was opened.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception unused5) {
                        }
                    }
                }
                return;
            case 15:
                int i7 = MainActivity.DEFAULT_FLAG;
                String message = "已创建 " + ((String) c);
                // Shows a short toast with a fixed prefix followed by the name in c.
                Toast.makeText((Context) b_3, message, 0).show();
                return;
            default:
                ((MainActivity) b_3).getBinding().previewImage.setImageBitmap((Bitmap) c);
                return;
        }
    }
}
