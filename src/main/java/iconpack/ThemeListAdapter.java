/*
 * Shows the icon packs in pages. Each page of the outer adapter is its own four-column
 * RecyclerView, and a PageAdapter fills it with a slice of controller.options starting at position
 * * PAGE_SIZE. A tap goes through pick. pick selects a pack straight away, or first downloads a
 * zip and selects the pack on the main thread once the download succeeds. select keeps only the
 * tapped option in controller.selectedOptions and stores its name in the default shared
 * preferences. It then rebinds every page, and each page rereads the shared option and selection
 * lists.
 */
package iconpack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrovan.plauncher.R;

import java.io.File;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.Request;

/**
 * Pages of the paged icon pack section, 8 packs (two rows of four) a page. Tapping a pack makes it
 * the one selection and saves it as the preview pack ("theme_icon_pack_preview"); a remote pack is
 * downloaded first.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int PAGE_SIZE = 8;

    public final IconPackV2SectionController controller;
    public final Context context;

    public ThemeListAdapter(IconPackV2SectionController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Ceiling division gives the page count. For example, 17 options give (17 + 7) / 8 = 3
        // pages, and no options give no pages.
        return (controller.options.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        // ViewPager2 pages fill the pager.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Four columns, so a full page of 8 packs lays out as two rows.
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the page.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new PageAdapter(position * PAGE_SIZE));
    }

    /** Selects one pack and refreshes every page so only it is marked. */
    public void select(IconPack2Option option) {
        // Clearing before adding keeps the selection to exactly one pack.
        controller.selectedOptions.clear();
        controller.selectedOptions.add(option);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("theme_icon_pack_preview", option.name).apply();
        controller.refreshSelectionState();
        // Rebinding the pages builds fresh PageAdapters, and these recompute each item's selected
        // state from the new selection.
        notifyDataSetChanged();
    }

    /** The folder a remote pack is downloaded (and unpacked) into. */
    public static File packDir(Context context, String name) {
        return new File(new File(context.getFilesDir(), "icon_pack_3d"), name);
    }

    /**
     * A remote pack (one with a url) is downloaded into its folder before it is selected; a
     * built-in or already downloaded one is selected at once.
     */
    public void pick(IconPack2Option option) {
        File dir = packDir(context, option.name);
        // An empty or null url means the pack needs no download. An existing folder also counts as
        // already downloaded; only its presence is checked, not what it holds.
        if (TextUtils.isEmpty(option.url) || dir.isDirectory()) {
            select(option);
            return;
        }
        // Both callbacks post to the main looper, so the Toast and select, which changes the
        // adapter, run on the UI thread whatever thread the download reports on.
        Handler main = new Handler(Looper.getMainLooper());
        // The archive goes into the icon_pack_3d folder beside the pack's own folder, named after
        // the pack with a .zip suffix.
        Request.download(context, option.url, new File(dir.getParentFile(), option.name + ".zip"),
                new Request.DownloadCallback() {
                    @Override
                    public void onError() {
                        main.post(() -> Toast.makeText(context, R.string.icon_pack_download_failed,
                                Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }

                    @Override
                    public void onSuc() {
                        main.post(() -> select(option));
                    }
                });
    }

    final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int start;

        PageAdapter(int start) {
            this.start = start;
        }

        @Override
        public int getItemCount() {
            // The last page may be short. With 17 options, page 2 starts at 16, so it holds min(8,
            // 1) = 1 item.
            return Math.min(PAGE_SIZE, controller.options.size() - start);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.addView(new ImageView(parent.getContext()));
            item.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The list entry is cast, so every option at this index must be an IconPack2Option.
            IconPack2Option option = (IconPack2Option) controller.options.get(start + position);
            LinearLayout item = (LinearLayout) holder.itemView;
            ImageView preview = (ImageView) item.getChildAt(0);
            // A previewRes of 0 means there is no bundled image, so Request.setPreview loads the
            // preview from the pack's name and preview value.
            if (option.previewRes != 0) {
                preview.setImageResource(option.previewRes);
            } else {
                Request.setPreview(context, preview, option.name, option.preview);
            }
            ((TextView) item.getChildAt(1)).setText(option.name);
            // contains compares with equals, so the mark follows whatever equality IconPack2Option
            // defines.
            item.setSelected(controller.selectedOptions.contains(option));
            // The listener is set again on every bind because recycled rows would otherwise still
            // point at an earlier option.
            item.setOnClickListener(v -> pick(option));
        }
    }
}
