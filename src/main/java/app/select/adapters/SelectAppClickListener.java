/*
 * Handles clicks for two lists, with the mode choosing the behaviour. Mode 0 toggles an app's
 * selected flag and enforces the host activity's maximum before selecting; any other mode selects
 * a folder row. Target and item are cast according to the mode: app info and app holder for mode
 * 0, folder holder and folder item otherwise.
 */
package app.select.adapters;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adview.FrameViewAdapter;
import app.callbacks.CallbackAdapter;

import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import app.launcher.info.AppInfo;

import imageselector.FolderAdapter;
import imageselector.FolderViewHolder;

import imagefolder.FolderItem;

import java.util.ArrayList;

public final class SelectAppClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object target;
    public final Object item;

    public SelectAppClickListener(RecyclerView.Adapter adapter, Object target, Object item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.target = target;
        this.item = item;
    }

    public void onClick(View view) {
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        Object target = this.target;
        switch (mode) {
            case 0:
                AppInfo info = (AppInfo) target;
                boolean selected = info.selected;
                AppSelectAdapter appAdapter = (AppSelectAdapter) adapter;
                // The limit is checked only when selecting. Unselecting is always allowed, and
                // when there is no listener there is no limit.
                if (!selected) {
                    FrameViewAdapter listener = appAdapter.listener;
                    if (listener != null) {
                        int count;
                        // Counts the entries in the shared static list whose flag is set. For
                        // example, with maxCount 3 and three flagged apps, a fourth tap shows the
                        // toast and leaves the app unselected.
                        if (SelectAppsActivity.selectedApps != null) {
                            count = 0;
                            for (int index = 0; index < SelectAppsActivity.selectedApps.size(); index++) {
                                if (((AppInfo) SelectAppsActivity.selectedApps.get(index)).selected) {
                                    count++;
                                }
                            }
                        } else {
                            count = 0;
                        }
                        // listener.target is cast to SelectAppsActivity, so the listener has to
                        // have been created with that activity.
                        if (count >= ((SelectAppsActivity) listener.target).maxCount) {
                            Toast.makeText(view.getContext(), "Over max limit", 0).show();
                            return;
                        }
                    }
                }
                // The flag is read again and flipped. Only this cell's check icon is redrawn, and
                // the adapter is not notified.
                boolean wasSelected = info.selected;
                info.selected = !wasSelected;
                ((AppViewHolder) item).checkIcon.setImageResource(!wasSelected ? R.drawable.app_check : R.drawable.app_uncheck);
                FrameViewAdapter listener = appAdapter.listener;
                if (listener != null) {
                    listener.updateSelectedCount();
                }
                return;
            default:
                // The position is read at click time, so it matches the row's current place; it is
                // -1 (NO_POSITION) when no position is known.
                int adapterPosition = ((FolderViewHolder) target).getAdapterPosition();
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                folderAdapter.selectedIndex = adapterPosition;
                // Every row is rebound so each one can reflect the new selectedIndex.
                folderAdapter.notifyDataSetChanged();
                CallbackAdapter callback = folderAdapter.callbackAdapter;
                if (callback != null) {
                    ArrayList images = ImageSelectorActivity.imageList;
                    FolderItem folder = (FolderItem) item;
                    // The callback's target is cast to ImageSelectorActivity, which receives the
                    // folder before its views are refreshed.
                    ImageSelectorActivity activity = (ImageSelectorActivity) callback.target;
                    activity.selectFolder(folder);
                    activity.refreshViews();
                }
                return;
        }
    }
}
