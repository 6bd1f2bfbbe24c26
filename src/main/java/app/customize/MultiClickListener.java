/*
 * One click listener class serves three screens, and the kind code chooses the behaviour. Kind 0
 * selects a decoration row, kind 1 passes a wallpaper option to the page listeners, and any other
 * kind sets a descending sort on the parallax fragment and closes a popup. What target and item
 * hold depends on the kind, so a wrong pairing fails with ClassCastException at click time.
 */
package app.customize;

import android.view.View;
import android.widget.PopupWindow;

import app.wallpaper.parallax.WallpaperListFragment;

import com.gallerio.compat.ParallaxWallpaperActivity;

import wallpaper.WallpaperPageAdapter;
import wallpaper.WallpaperPageHost;
import wallpaper.WallpaperPageSelectListener;

import option.WallpaperItem2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public MultiClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The position is read at click time rather than at bind time, so it follows rows
                // that have moved. It can be NO_POSITION (-1) while a layout update is pending,
                // and that value is stored and passed on as it is.
                int bindingAdapterPosition = ((BindingViewHolder) item).getBindingAdapterPosition();
                DecorationListAdapter adapter = (DecorationListAdapter) target;
                adapter.selectedPosition = bindingAdapterPosition;
                Integer integer = bindingAdapterPosition;
                adapter.selectListener.invoke(integer);
                return;
            }
            case 1: {
                WallpaperPageAdapter adapter = ((WallpaperPageHost) target).adapter;
                List items = adapter.options;
                WallpaperItem2 wallpaper = (WallpaperItem2) item;
                // A wallpaper that is not among the adapter's current options is rejected instead
                // of being reported to the listeners.
                if (!items.contains(wallpaper)) {
                    throw new IllegalArgumentException("Invalid option");
                }
                HashSet listeners = adapter.listeners;
                if (!listeners.isEmpty()) {
                    // The loop walks a copy of the set, so a listener that adds or removes
                    // listeners during its callback does not cause a
                    // ConcurrentModificationException. Because the collection is a HashSet, the
                    // listeners run in no fixed order.
                    for (Iterator iterator = new HashSet(listeners).iterator(); iterator.hasNext();) {
                        WallpaperPageSelectListener listener = (WallpaperPageSelectListener) iterator.next();
                        listener.onPageSelected(wallpaper);
                    }
                }
                return;
            }
            default:
                WallpaperListFragment fragment = ((ParallaxWallpaperActivity) target).parallaxFragment;
                // If the fragment is null, only the popup is dismissed.
                if (fragment != null) {
                    fragment.setSortDescending(true);
                }
                ((PopupWindow) item).dismiss();
                return;
        }
    }
}
