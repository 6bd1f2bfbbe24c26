/*
 * BroadcastReceiver whose behaviour is set by the type given at construction, with target cast to
 * the matching owner: 0 a VideoPreviewActivity, 1 a NewThemeTabActivity, 2 a
 * ThemeEachCategoryActivity, 3 a ColorImageLoader, 4 a PreviewSurfaceController and any other
 * value a feedback MainActivity. Most branches first check the intent action and then update their
 * owner's views or state from onReceive, which runs on the main thread. Type and target must
 * agree, because a mismatch throws ClassCastException on the first broadcast.
 */
package gardelia.callbacks;

import app.animation.MainTaskRunnable;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.customization.model.color.ColorImageLoader;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import java.util.ArrayList;

import toast.ToastUtil;

import app.iconcustom.PreviewSurfaceController;

import app.launcher.util.LauncherUtils;

import app.hotword.HotWordStorage;

import util.ResultUtils;

import app.check.WallpaperCheckCallback;

import app.chat.ChatMessage;

public final class ThemeActionReceiver extends BroadcastReceiver {
    public final int type;
    /**
     * Owner object that each branch casts and updates; it is never null-checked.
     */
    public final Object target;

    public ThemeActionReceiver(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                final String serviceName = GardeLiaService.class.getName();

                final VideoPreviewActivity videoPreview = (VideoPreviewActivity) target;
                // If the live wallpaper service is already active, the preview switches to
                // set-to-wallpaper mode: the video plays, the video view covers the still preview,
                // and the button becomes clickable with new text.
                if (LauncherUtils.isLiveWallpaperActive(videoPreview, serviceName)) {
                    if (videoPreview.videoPath != null) {
                        videoPreview.playVideo(videoPreview.videoPath);
                    }
                    videoPreview.videoView.setVisibility(View.VISIBLE);
                    videoPreview.previewView.setVisibility(View.INVISIBLE);
                    videoPreview.downloadButton.setClickable(true);
                    DownloadProgressButton downloadButton = videoPreview.downloadButton;
                    downloadButton.buttonText = videoPreview.getResources().getString(R.string.set_to_wallpaper);
                    downloadButton.invalidate();
                    // This branch only ever sets playing to true, and only when playback is
                    // actually running.
                    if (videoPreview.videoView.isPlaying()) {
                        videoPreview.playing = true;
                    }
                } else {
                    // Otherwise the video's path and name are saved first, then wallpaperHelper
                    // applies the wallpaper, and the preview finishes.
                    LauncherUtils.saveVideoPath(videoPreview.context, videoPreview.videoPath);
                    LauncherUtils.saveVideoName(videoPreview.context, videoPreview.videoName);
                    videoPreview.wallpaperHelper.apply(videoPreview.context);
                    videoPreview.finish();
                }
                break;
            }
            case 1: {
                final NewThemeTabActivity themeTabAct = (NewThemeTabActivity) target;
                String action = intent.getAction();
                // The download action and the uninstall action trigger the same reload: local
                // themes, then their state, then the list.
                if (TextUtils.equals(action, ".action_theme_download_label")) {
                    themeTabAct.loadLocalThemes();
                    themeTabAct.updateThemeState();
                    if (themeTabAct.adapter != null) {
                        themeTabAct.adapter.notifyDataSetChanged();
                    }
                } else if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")) {
                    themeTabAct.loadLocalThemes();
                    themeTabAct.updateThemeState();
                    if (themeTabAct.adapter != null) {
                        themeTabAct.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 2: {
                String packageName = intent.getDataString();
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") ||
                        TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {

                    final ThemeEachCategoryActivity themeEachCategAct = (ThemeEachCategoryActivity) target;
                    // A loading dialog is opened only when nothing is loaded and no dialog exists
                    // yet; with a network, MainTaskRunnable type 8 is posted to run 10 seconds
                    // later, and without one only a toast appears.
                    if (themeEachCategAct.progressDialog == null && themeEachCategAct.themeData == null && themeEachCategAct.themeList.size() == 0) {
                        if (!HotWordStorage.isNetworkAvailable()) {
                            ToastUtil.makeText(themeEachCategAct, 0,
                                    "Network is not available, please check").show();
                        } else {
                            themeEachCategAct.progressDialog = new ProgressDialog(themeEachCategAct);
                            themeEachCategAct.progressDialog.setMessage("Loading...");
                            themeEachCategAct.progressDialog.show();
                            themeEachCategAct.handler.postDelayed(new MainTaskRunnable(themeEachCategAct, 8), 10000L);
                        }
                    }
                    // refreshThemes runs whether or not loading was started above.
                    themeEachCategAct.refreshThemes();
                    if (themeEachCategAct.adapter != null) {
                        themeEachCategAct.adapter.notifyDataSetChanged();
                    }
                    // The dialog is dismissed only once theme data is present; otherwise it stays
                    // open.
                    if (themeEachCategAct.progressDialog != null && themeEachCategAct.progressDialog.isShowing() && themeEachCategAct.themeData != null) {
                        if (themeEachCategAct.progressDialog != null) {
                            themeEachCategAct.progressDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 3: {
                final String action = intent.getAction();
                if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                    ColorImageLoader imageLoader = (ColorImageLoader) target;
                    ((WallpaperCheckCallback) imageLoader.parsers).getClass();
                }
                break;
            }
            case 4: {
                final String action = intent.getAction();
                if ("workspace_update_immediately".equals(action)) {
                    PreviewSurfaceController controller = (PreviewSurfaceController) target;
                    // The controller's view is looked up by callbackId in the static
                    // pendingCallbacks map; with no entry nothing is attached and the loading
                    // state is left as it is.
                    View targetView = (View) PreviewSurfaceController.pendingCallbacks.get(controller.callbackId);
                    if (targetView != null) {
                        controller.attachPreview(targetView);
                        controller.setLoading(false);
                    }
                }
                break;
            }
            default: {
                // Messages parsed from the "data" extra are put at the front of the list, then the
                // newest timestamp in the whole list is stored under "time".
                if (TextUtils.equals(intent.getAction(), GetFeedBackService.ACTION_FEEDBACK)) {
                    String data = intent.getStringExtra("data");
                    if (!TextUtils.isEmpty(data)) {
                        MainActivity main = (MainActivity) target;
                        main.messages.addAll(0, ResultUtils.parseNewMessages(data));
                        if (!main.messages.isEmpty()) {
                            // Scans every message, not just the new ones, for the largest
                            // getTimeMillis; for example times 100, 300 and 200 store 300, and
                            // starting at 0 means an all-zero list stores 0.
                            long lastTime = 0;
                            for (ChatMessage item : main.messages) {
                                long time = item.getTimeMillis();
                                if (lastTime < time) {
                                    lastTime = time;
                                }
                            }

                            // commit writes the preference synchronously, on the main thread here.
                            main.editor.putLong("time", lastTime).commit();
                        }
                        main.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
