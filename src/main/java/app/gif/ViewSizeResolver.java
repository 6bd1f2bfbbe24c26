package app.gif;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;

import util.Preconditions;

/** 뷰의 크기와 layout param 값으로부터 target size를 구합니다. */
public final class ViewSizeResolver {
    /**
     * Filled on first need and shared by every instance. It is not refreshed, but taking the
     * larger side makes it the same in either orientation.
     */
    public static Integer screenSize;

    /** 크기를 구할 대상 뷰 */
    public final View view;
    public final ArrayList<SizeReadyCallback> pendingCallbacks = new ArrayList<>();
    public SizeReadyCallback callback;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    /**
     * 지정한 차원에 대한 target size를 구합니다.
     *
     * @param maxSize       해당 차원의 뷰의 현재 크기
     * @param clientSize    해당 차원의 layout param value
     * @param paddingSize   해당 차원의 뷰의 padding
     * @return target size. 알 수 없으면 0
     */
    public final int getTargetSize(int maxSize, int clientSize, int paddingSize) {
        int binderSize = clientSize - paddingSize;
        if (binderSize > 0) return binderSize;

        int viewSize = maxSize - paddingSize;
        if (viewSize > 0) return viewSize;

        View viewHolder = this.view;
        // The screen fallback applies only to WRAP_CONTENT once no layout pass is pending.
        // Otherwise 0 means not yet known.
        if (!viewHolder.isLayoutRequested() && clientSize == -2) {
            Log.isLoggable("ViewTarget", 4);
            Context context = viewHolder.getContext();
            if (screenSize == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Preconditions.ensureNotNull(windowManager, "Argument must not be null");
                Display display = windowManager.getDefaultDisplay();
                Point displayDimensions = new Point();
                display.getSize(displayDimensions);
                screenSize = Math.max(displayDimensions.x, displayDimensions.y);
            }
            return screenSize;
        }

        return 0;
    }
}
