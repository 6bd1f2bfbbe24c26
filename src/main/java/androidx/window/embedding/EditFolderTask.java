package androidx.window.embedding;

import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.parallax.ParallaxItem;
import com.liveeffectlib.video.VideoFragmentItem;

import java.io.File;
import java.util.ArrayList;

import app.dialog.EditActivityRunnable;
import app.wallpaper.util.WallpaperUtils;
import helper.AnalyticsHelper;

/**
 * The live-effect editor's kind of f_2 (kind 4): the folder picked in the add-media sheet becomes a
 * parallax layer (and a video one when it holds an .mp4). f_2 also runs tasks of the launcher, the
 * ad SDK and other screens, and stays out of the build until they exist. EditActivity's
 * itemsChanged is its modified.
 */
public final class EditFolderTask implements Runnable {
    public final int a_4;
    public final Object b_3;
    public final Object c;

    public EditFolderTask(int taskType, Object target, Object payload) {
        this.a_4 = taskType;
        this.b_3 = target;
        this.c = payload;
    }

    @Override
    public final void run() {
        ArrayList items;
        switch (a_4) {
            case 4:
                EditActivity editActivity = (EditActivity) b_3;
                DocumentFile file = (DocumentFile) c;
                int i = EditActivity.DEFAULT_FLAG;
                editActivity.getClass();
                // The picked folder is copied into the external cache under its own name, and that
                // copy becomes the parallax item's source.
                File file2 = new File(editActivity.getExternalCacheDir(), file.getName());
                WallpaperUtils.copyDocumentTree(editActivity, file, file2);
                ParallaxItem parallaxItem = new ParallaxItem();
                parallaxItem.resourcePath = file2.getAbsolutePath();
                File[] listFiles = file2.listFiles();
                String videoPath = "";
                // Null when the copy left no readable directory; then the edit list is left
                // untouched.
                if (listFiles != null) {
                    ArrayList arrayList = new ArrayList();
                    for (int i2 = 0; i2 < listFiles.length; i2++) {
                        if (listFiles[i2].getName().endsWith(".png") || listFiles[i2].getName().endsWith(".jpg")) {
                            arrayList.add(listFiles[i2].getAbsolutePath());
                        } else if (listFiles[i2].getName().endsWith(".mp4")) {
                            videoPath = listFiles[i2].getAbsolutePath();
                        }
                    }
                    parallaxItem.config = AnalyticsHelper.readText(new File(file2, "cfg.txt").getAbsolutePath());
                    parallaxItem.setImages((String[]) arrayList.toArray(new String[arrayList.size()]));
                    parallaxItem.folderPath = file2.getAbsolutePath();
                    items = editActivity.effectItems;
                    items.add(0, parallaxItem);
                    if (!TextUtils.isEmpty(videoPath)) {
                        VideoFragmentItem videoFragmentItem = new VideoFragmentItem();
                        videoFragmentItem.videoPath = videoPath;
                        videoFragmentItem.prebuilt = false;
                        videoFragmentItem.custom = true;
                        // Inserted at index 0 after the parallax item, so the video ends up first
                        // and the parallax item second.
                        items.add(0, videoFragmentItem);
                    }
                    int i3 = 0;
                    // Removes only the first BackgroundItem found, then stops.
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
                    // The UI thread gets a snapshot, so later adds or removes on effectItems do
                    // not change what it shows.
                    ArrayList arrayList2 = new ArrayList(items);
                    editActivity.runOnUiThread(new EditActivityRunnable(editActivity, arrayList2, 1));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
