/*
 * Renders a workspace preview into a SurfaceView. When the surface is created, it shows the
 * loading spinner and packs the view's host token, display id, size and a random callback id into
 * a Bundle. It then submits that request, with the repository and a callback object, as a task on
 * the shared static executor. sendReply later answers a stored reply Message, or records that a
 * reply is owed once the surface is ready, and then drops this instance's id from the static
 * pendingCallbacks map. attachPreview replaces any earlier preview view beside the surface with a
 * new one.
 */
package app.iconcustom;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.b;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.android.customization.model.color.SwitchingRunnable;
import com.welrovan.plauncher.R;

import uri.IconStrokeUriProvider;
import gardelia.callbacks.ThemeActionReceiver;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SurfaceHolder callback that requests a workspace preview to be rendered into a SurfaceView.
 */
public final class PreviewSurfaceController implements SurfaceHolder.Callback {

    /**
     * Shared by every instance; sendReply removes the entry keyed by this instance's callbackId,
     * boxed to an Integer.
     */
    public static final HashMap pendingCallbacks = new HashMap();
    public final SurfaceView surfaceView;
    public final IconStrokeUriProvider previewRepository;
    /**
     * Set true in surfaceCreated before the request is submitted; sendReply reads it to decide
     * whether a missing reply Message should be recorded as pending.
     */
    public final AtomicBoolean surfaceReady = new AtomicBoolean(false);
    public int callbackId;
    /**
     * Message sent back to its own replyTo target by sendReply; it is cleared after each send
     * attempt, whether or not the send succeeded.
     */
    public Message replyMessage;
    public boolean hasPendingReply;
    /**
     * Last surface a request was made for; surfaceCreated skips a surface equal to this one, so
     * the same surface is not requested twice.
     */
    public Surface surface;
    public final ThemeActionReceiver updateReceiver = new ThemeActionReceiver(this, 4);
    public PreviewSurfaceController(SurfaceView surfaceView, Context context) {
        callbackId = 0;
        this.surfaceView = surfaceView;
        this.surfaceView.setZOrderOnTop(true);
        context.getString(R.string.grid_control_metadata_name);
        previewRepository = new IconStrokeUriProvider(context);
        // Random.nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so the id is never
        // negative; it travels as callback_id in the request Bundle.
        callbackId = (new Random()).nextInt(Integer.MAX_VALUE);
        try{
            // Registered as not exported, so the action is received only from this app; any
            // registration exception is printed and swallowed, so construction still completes.
            ContextCompat.registerReceiver(context, updateReceiver,new IntentFilter("workspace_update_immediately"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replies through the stored Message if there is one; otherwise, if the surface is ready, it
     * only sets hasPendingReply. Either way, this instance's id leaves pendingCallbacks.
     */
    public final void sendReply() {
        if (replyMessage != null) {
            try {
                replyMessage.replyTo.send(replyMessage);
                // Reached only when the send did not throw, so a failed RemoteException send
                // leaves hasPendingReply unchanged.
                hasPendingReply = false;
            } catch (RemoteException e) {
                // ignore
            } finally {
                replyMessage = null;
            }
        } else if (surfaceReady.get()) {
            hasPendingReply = true;
        }

        //make sure we remove the callback from the map
        pendingCallbacks.remove(callbackId);
    }

    public final void attachPreview(View previewView) {
        if (surfaceView == null) {
            return;
        }
        // A view that already has a parent cannot be added to another one, so it is detached
        // first.
        ViewGroup div = (ViewGroup)previewView.getParent();
        if (div != null)
            div.removeView(previewView);

        // The measured size is used, so previewView should already have been measured; an
        // unmeasured view is added at 0 by 0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(previewView.getMeasuredWidth(),previewView.getMeasuredHeight());

        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        // Removing the view with id theme_preview_workspace keeps at most one preview beside the
        // surface; the surface view must have a parent.
        View currentPreview = parent.findViewById(R.id.theme_preview_workspace);
        if (currentPreview != null)
            parent.removeView(currentPreview);

        parent.addView(previewView,lp);
    }


    /**
     * Shows or hides the loading spinner that sits next to the preview surface.
     */
    public final void setLoading(boolean visible) {
        if (surfaceView == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) surfaceView.getParent();
        // The spinner is looked for in the surface's parent first, then in the grandparent; if
        // neither holds a ContentLoadingProgressBar with that id, nothing changes.
        if (!(parent.findViewById(R.id.wallpaper_preview_spinner) instanceof ContentLoadingProgressBar))
            parent = (ViewGroup) parent.getParent();

        if (parent.findViewById(R.id.wallpaper_preview_spinner) instanceof ContentLoadingProgressBar) {
            ContentLoadingProgressBar spinner = parent.findViewById(R.id.wallpaper_preview_spinner);
            // Visibility is set directly as well as through show and hide, which in
            // ContentLoadingProgressBar may apply their own delays.
            spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                spinner.show();
            } else {
                spinner.hide();
            }
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A request is made only when the repository has a connection and the holder's surface
        // differs from the last one handled.
        if (previewRepository.connection != null && surface != holder.getSurface()) {
            surface = holder.getSurface();
            // If the holder has no surface, the field is left null, so a later callback with a
            // real surface still passes the check above.
            if (surface == null)
                return;

            // Configure the ui for loading state.
            setLoading(true);
            surfaceReady.set(true);

            b cb = new b(this, 14);
            View view = this.surfaceView;
            // Without a display, no request is sent and the spinner stays shown.
            if (((SurfaceView)view).getDisplay() != null) {
                Bundle data = new Bundle();
                // getHostToken exists only from API 30 (Build.VERSION_CODES.R), so older devices
                // send no host_token.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    data.putBinder("host_token", ((SurfaceView)view).getHostToken());
                data.putInt("display_id", ((SurfaceView)view).getDisplay().getDisplayId());
                data.putInt("width", ((SurfaceView)view).getWidth());
                data.putInt("height", ((SurfaceView)view).getHeight());
                data.putInt("callback_id", this.callbackId);

                SwitchingRunnable task = new SwitchingRunnable(previewRepository, 6, data, cb);
                IconStrokeUriProvider.executor.submit(task);
            }
        }
    }

    /**
     * Size and format changes send no new request; only surfaceCreated does.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Destruction does nothing; surface and surfaceReady keep their values.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
