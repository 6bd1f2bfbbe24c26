/*
 * Lists the launchable apps of every user profile in a four-column grid, sorted by label with a
 * locale-aware collator, with a close button pinned at the bottom. bind stores the icon cache and
 * fills the list; reload rebuilds the shared apps list and tells the adapter, which reads that
 * same list for its count and for each cell. onAppInstallChange empties the icon cache and
 * reloads, but only once bind has set the cache.
 */
package com.p.launcher.allapps;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.BubbleTextView;
import com.p.launcher.IconCache;
import com.p.launcher.Launcher;
import com.p.launcher.Utilities;
import com.welrovan.plauncher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.customize.ActionClickListener;
import app.launcher.model.AppEntry;
import app.launcher.model.AppListProvider;
import app.launcher.model.UserHandleWrapper;

/**
 * The apps view: every launchable app of every user profile, sorted by label, in a grid. It is
 * reloaded when packages are installed or removed.
 */
public class AllAppsContainerView extends FrameLayout {

    /**
     * Column count handed to the GridLayoutManager.
     */
    public static final int COLUMNS = 4;

    /** One app of one profile. */
    public static final class AppItem {
        /**
         * The entry and the profile it was listed under stay together, so each cell draws its icon
         * and label for that profile's user.
         */
        public final AppEntry entry;
        public final UserHandle user;

        AppItem(AppEntry entry, UserHandle user) {
            this.entry = entry;
            this.user = user;
        }
    }

    /**
     * Shared with AppsAdapter: list order is display order, and reload always clears and refills
     * it before notifying.
     */
    public final ArrayList<AppItem> apps = new ArrayList<>();
    public final RecyclerView recyclerView;
    /**
     * Null until bind; while null, onAppInstallChange does nothing. The adapter passes it to each
     * cell's applyFromApp.
     */
    IconCache iconCache;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setAdapter(new AppsAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // the apps view's own close, under the grid
        Button close = new Button(context);
        close.setId(R.id.all_apps_close);
        close.setText(R.string.all_apps_close);
        close.setOnClickListener(new ActionClickListener(this, 4));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Without clipping, the 56dp bottom padding (168 px at density 3) lets the last row scroll
        // up clear of the close button.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, Utilities.pxFromDp(56, context.getResources().getDisplayMetrics()));
    }

    public void bind(IconCache iconCache) {
        this.iconCache = iconCache;
        reload();
    }

    /** Lists the launchable apps of each user profile through the app-list provider. */
    public void reload() {
        // Clearing first makes a reload replace the list instead of appending a second copy.
        apps.clear();
        UserManager userManager = (UserManager) getContext().getSystemService(Context.USER_SERVICE);
        List<UserHandle> users = userManager.getUserProfiles();
        AppListProvider provider = AppListProvider.getInstance(getContext());
        for (UserHandle user : users) {
            for (AppEntry entry : provider.getActivityList(UserHandleWrapper.of(user))) {
                apps.add(new AppItem(entry, user));
            }
        }
        // Sorting after all profiles are gathered mixes apps of different profiles into a single
        // label order.
        Collator collator = Collator.getInstance();
        Collections.sort(apps, (a, b) -> collator.compare(String.valueOf(a.entry.getLabel()),
                String.valueOf(b.entry.getLabel())));
        // Notified only after the sort, so the grid redraws the final order.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The null check doubles as a bound check: before bind there is neither a cache to flush nor a
     * grid worth refreshing.
     */
    public void onAppInstallChange() {
        if (iconCache != null) {
            iconCache.flush();
            reload();
        }
    }

    /** The apps view's close action: back to the workspace. */
    public static void handleClick(AllAppsContainerView view) {
        // Only a Launcher can show the workspace; from any other context the close does nothing.
        if (view.getContext() instanceof Launcher) {
            ((Launcher) view.getContext()).showWorkspace(true);
        }
    }

    final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is a BubbleTextView as wide as its grid column.
            BubbleTextView view = new BubbleTextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Position indexes apps directly, which is why apps must change only together with a
            // notify.
            AppItem item = apps.get(position);
            ((BubbleTextView) holder.itemView).applyFromApp(item.entry.getComponentName(), item.user,
                    item.entry.getLabel(), iconCache);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
