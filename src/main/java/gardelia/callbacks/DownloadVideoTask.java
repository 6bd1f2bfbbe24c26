/*
 * Downloads a thumbnail image and an mp4 video into a GardeLia folder under the app's external
 * files directory and shows percentage progress on a DownloadProgressButton. onPreExecute puts the
 * button into state 1 at zero progress. doInBackground fetches both files and returns 1 for a
 * fresh video, 0 when the video already exists, -1 on failure, or null when the activity is gone
 * or the task is cancelled. onPostExecute turns the code into a toast and, on success, a
 * "download_video" broadcast. The caller must set button, the URLs, videoName, activity and
 * activityRef before execute.
 */
package gardelia.callbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import toast.ToastUtil;
import util.ResultUtils;

public final class DownloadVideoTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Receives progress; it is touched only in onPreExecute and onProgressUpdate, which run on the
     * UI thread.
     */
    public DownloadProgressButton button;
    public String videoUrl;
    /**
     * Strong reference used as the Context for paths, broadcasts and toasts, while activityRef
     * only decides whether the activity is still alive.
     */
    public VideoPreviewActivity activity;

    public WeakReference<VideoPreviewActivity> activityRef;
    public String thumbUrl;
    /**
     * Base name shared by both files, giving videoName.mp4 and videoName.jpg.
     */
    public String videoName;

    @Override
    public final Integer doInBackground(String... params) {
        VideoPreviewActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && !this.isCancelled()) {
            String videoUrl = this.videoUrl;
            String thumbUrl = this.thumbUrl;
            Context context = this.activity;
            // Example: with videoName "sea" the files become <dir>/GardeLia/sea.mp4 and
            // <dir>/GardeLia/sea.jpg.
            String path = context.getExternalFilesDir(null) + "/";
            String videoPath = "GardeLia/" + videoName + ".mp4";
            String thumbPath = "GardeLia/" + videoName + ".jpg";
            File file0 = new File(path + "GardeLia/");
            if (!file0.exists()) {
                file0.mkdir();
            }
            File thumb = new File(path + thumbPath);
            // An existing thumbnail is kept as is. A failed thumbnail download is logged, its partial
            // file removed, and does not stop the video download.
            if (!thumb.exists()) {
                try {
                    URL url = new URL(thumbUrl);
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    thumb.createNewFile();
                    try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                         OutputStream output = new FileOutputStream(thumb)) {
                        byte[] data = new byte[1024];
                        while (true) {
                            int count = input.read(data);
                            if (count == -1) {
                                break;
                            }
                            output.write(data, 0, count);
                        }

                        output.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    thumb.delete();
                }
            }
            File videoFile = new File(path + videoPath);
            // An existing video skips the network entirely and returns 0, which onPostExecute
            // shows as already downloaded.
            if (!videoFile.exists()) {
                URLConnection conn = null;
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(videoUrl);
                    conn = url.openConnection();
                    conn.connect();
                    // getContentLength returns -1 when the server sends no length, and then the
                    // copy still runs but publishes no progress.
                    int length = conn.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    videoFile.createNewFile();
                    output = new FileOutputStream(videoFile);
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        if (length > 0) {
                            // total is a long so total * 100 cannot overflow an int for files over
                            // about 21 MB; for example 512000 of 2048000 bytes gives 25.
                            this.publishProgress((int) (total * 100 / length));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    // Asks the media scanner to index the new file, and setPackage limits the
                    // broadcast to this app's package.
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(Uri.fromFile(videoFile));
                    scanIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(scanIntent);
                    return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The output is closed before the delete, so the partial video is removed and
                    // a retry will not count it as already downloaded.
                    ResultUtils.closeQuietly(output);
                    videoFile.delete();
                    return -1;
                } finally {
                    // Runs on every exit, including the success return, to release both streams
                    // and disconnect an HTTP connection.
                    ResultUtils.closeQuietly(input);
                    ResultUtils.closeQuietly(output);
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
            } else return 0;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Integer result) {
        // Feedback is shown only while the activity is alive; a finishing or collected activity
        // gets no toast or broadcast.
        VideoPreviewActivity previewActivity = activityRef.get();
        if (previewActivity != null && !previewActivity.isFinishing()) {
            switch (result) {
                case -1: {
                    ToastUtil.makeText(activity, R.string.error, 1).show();
                    break;
                }
                case 0: {
                    ToastUtil.makeText(activity, R.string.download_existed, 1).show();
                    break;
                }
                case 1: {
                    ToastUtil.makeText(activity, R.string.download_success, 1).show();
                    // setPackage keeps the "download_video" broadcast inside this app's package.
                    Intent success = new Intent("download_video");
                    success.setPackage(activity.getPackageName());
                    activity.sendBroadcast(success);
                    break;
                }
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public final void onPreExecute() {
        // Switch the button into its downloading state and stop any running animations
        if (button.state != 1) {
            button.state = 1;
            button.invalidate();
            ArrayList animators = button.animators;
            if (animators != null) {
                for (ValueAnimator animator : (ArrayList<ValueAnimator>) animators) {
                    if (animator != null && animator.isStarted()) {
                        // end() jumps each started animator to its final value and fires its
                        // update listeners once more before the downloading state is drawn.
                        animator.end();
                    }
                }
            }
        }
        button.setProgress(0f);
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        if (this.isCancelled()) {
            return;
        }
        // doInBackground publishes one value, the percentage, which goes to setProgress; with two
        // values, a second value of -1 returns early.
        if (values.length > 1) {
            int contentLengthFinal = values[1];
            if (contentLengthFinal == -1) {
                return;
            }
        } else {
            button.setProgress(values[0]);
        }
        super.onProgressUpdate(values);
    }
}
