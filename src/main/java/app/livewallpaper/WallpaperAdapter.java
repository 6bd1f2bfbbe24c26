/*
 * Feeds a RecyclerView from a list of WallpaperEntry rows, where each row's viewType flag picks
 * the layout and holder, how the row is bound and what a tap does. Every bound row is tagged with
 * its position and given this adapter as its click listener, and onClick reads the tag back to
 * find the entry. Catalog wallpapers (0x2) load a remote preview and show a like count. Two promo
 * tiles (0x40, 0x80) reuse the same holder with a bundled image. Other types show a title, a
 * top-liked strip, or tiles that open the editor, video picker or pic-motion screens.
 */
package app.livewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welrovan.plauncher.R;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.video.CustomVideoSelectorActivity;
import com.liveeffectlib.wallpaper.TopLikeRecyclerView;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import util.Preconditions;
import recent.apps.ActionHelper;

public final class WallpaperAdapter extends RecyclerView.Adapter
        implements View.OnClickListener
{

    /**
     * model.data must be an ArrayList of WallpaperEntry. Every read casts it, and its size is the
     * row count.
     */
    public ActionHelper model;
    public RequestOptions requestOptions;
    public Activity activity;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each inflate passes a null parent, so layout_ attributes on a layout's root are not
        // applied. Types 0x1, 0x10 and 0x20 share EmptyViewHolder. Types 0x2, 0x40 and 0x80 share
        // wallpaper_item and differ only in binding. Any other type falls through to null.
        View view;
        switch (viewType) {
            case 0x1: {
                view =
                        LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.wallpaper_diy_item, null);
                return new EmptyViewHolder(view);
            }
            case 0x4: {
                view =
                        LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.top_like_view, null);
                return new TopLikeSectionViewHolder(view);
            }
            case 0x8: {
                view =
                        LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.wallpaper_title_item, null);
                return new TitleViewHolder(view);
            }
            case 0x10: {
                view =
                        LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.wallpaper_video_item, null);
                return new EmptyViewHolder(view);
            }
            case 0x20: {
                view =
                        LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.wallpaper_pic_motion_item, null);
                return new EmptyViewHolder(view);
            }
            case 0x40:
            case 0x80:
            case 0x2: {
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, null);
                return new WallpaperItemViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position)
    {

        return ((WallpaperEntry) ((ArrayList) model.data).get(position)).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {

        // The tag holds the position from the most recent bind, and onClick uses it to look the
        // entry up in model.data.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof WallpaperItemViewHolder) {

            WallpaperItemViewHolder viewHolder = (WallpaperItemViewHolder) holder;
            int viewType = getItemViewType(position);
            RequestOptions requestOptions = this.requestOptions;
            Activity activity = this.activity;

            // The 0x80 and 0x40 tiles load a bundled drawable instead of an entry's item, and hide
            // both the prime badge and the like area.
            if (viewType == 0x80) {

                Glide.with(activity).asBitmap().centerCrop().load(R.drawable.ic_random_geometric_pre)
                               .transition(BitmapTransitionOptions.withCrossFade())
                               .apply(requestOptions)
                               .into(viewHolder.imagePreview);
                if (viewHolder.primeIcon != null) {

                    viewHolder.primeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.likeContainer.setVisibility(View.GONE);
            }
            else if (viewType == 0x40) {

                Glide.with(activity).asBitmap().centerCrop().load(R.drawable.ic_photo_live_recommend_pre)
                               .transition(BitmapTransitionOptions.withCrossFade())
                               .apply(requestOptions)
                               .into(viewHolder.imagePreview);
                if (viewHolder.primeIcon != null) {

                    viewHolder.primeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.likeContainer.setVisibility(View.GONE);
            }
            else {

                WallpaperItem wallpaperItem =
                        ((WallpaperEntry) ((ArrayList) model.data).get(position)).item;
                String previewUrl = wallpaperItem.preview;
                // TextUtils.isEmpty is true for null as well as an empty string, so in either case
                // the HD wallpaper URL is used as the preview.
                if (TextUtils.isEmpty(previewUrl)) {

                    previewUrl = wallpaperItem.hdWallpaper;
                }
                Glide.with(activity).asBitmap().centerCrop().load(previewUrl).transition(BitmapTransitionOptions.withCrossFade())
                  .apply(requestOptions)
                  .into(viewHolder.imagePreview);
                boolean liked;
                // The shown count adds one for a local like: likeCount 12 on a liked item shows
                // 13, and on an unliked item shows 12.
                liked = Preconditions.isLiked(activity, wallpaperItem.id);
                int num = wallpaperItem.likeCount;
                if (liked) {
                    ++num;
                }
                viewHolder.likesNumber.setText(
                        androidx.constraintlayout.core.motion.a.k(num, ""));
                // primeIcon can be null in this holder, so every access is guarded. The badge is
                // visible only for prime items.
                if (viewHolder.primeIcon != null) {

                    viewHolder.primeIcon.setVisibility(
                            wallpaperItem.isPrime ? View.VISIBLE : View.INVISIBLE);
                }
                viewHolder.likeContainer.setVisibility(View.VISIBLE);
                // The like area's selected state mirrors liked. Its listener receives this
                // adapter, the holder, the item and the position.
                viewHolder.likeContainer.setSelected(liked);
                viewHolder.likeContainer.setOnClickListener(
                        new LikeClickListener(this, viewHolder, wallpaperItem, position));
            }
        }
        else if (holder instanceof TitleViewHolder) {

            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            WallpaperEntry entry = (WallpaperEntry) ((ArrayList) model.data).get(position);
            viewHolder.title.setText(entry.title);
        }
        else if (holder instanceof TopLikeSectionViewHolder) {

            TopLikeSectionViewHolder viewHolder = (TopLikeSectionViewHolder) holder;
            // The view-all listener gets this row's position. The nested adapter's list is then
            // cleared and refilled in place before it is notified.
            ViewAllClickListener viewAllClickListener =
                    new ViewAllClickListener(this, position);
            viewHolder.viewAll.setOnClickListener(viewAllClickListener);
            ArrayList<WallpaperItem> list =
                    ((WallpaperEntry) ((ArrayList) model.data).get(position)).subItems;
            // For example, a sub-item list of 8 gives 5 nested rows, and a list of 3 gives 3.
            if (list != null) {
                TopLikeRecyclerView recyclerView = viewHolder.recyclerView;
                recyclerView.getClass();

                TopLikeAdapter adapter = recyclerView.adapter;
                ArrayList<WallpaperItem> wallpapers = adapter.wallpapers;
                wallpapers.clear();
                // Only the first five items are shown
                int min = Math.min(list.size(), 5);
                for (int i = 0; i < min; i++) {

                    wallpapers.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
            }
            else {
                // With no sub-items the nested adapter's list is not touched, so it keeps whatever
                // it held before.
                TopLikeRecyclerView recyclerView = viewHolder.recyclerView;
                recyclerView.getClass();
                TopLikeAdapter adapter = recyclerView.adapter;
                adapter.getClass();
            }
        }
    }

    @Override
    public int getItemCount()
    {

        // The count comes straight from the backing list, so it must match the positions that
        // getItemViewType and onBindViewHolder index.
        return ((ArrayList) model.data).size();
    }

    @Override
    public void onClick(View v)
    {

        Object tag = v.getTag();
        // Taps on views whose tag is not an Integer are ignored.
        if (tag instanceof Integer) {

            int position = (int) tag;
            ActionHelper rootModel = model;
            int viewType = ((WallpaperEntry) ((ArrayList) rootModel.data).get(position)).viewType;
            Activity activity = this.activity;
            // Types 0x1, 0x10 and 0x20 each start their own screen and return. The video selector
            // is asked to allow a single selection.
            if (viewType == 0x1) {

                int i = EditActivity.sMode;
                Intent intent = new Intent(activity, EditActivity.class);
                activity.startActivity(intent);
                return;
            }
            if (viewType == 0x2) {

                WallpaperItem wallpaperItem =
                        ((WallpaperEntry) ((ArrayList) rootModel.data).get(position)).item;
                int version = wallpaperItem.type;
                // Only item types 0 through 6 open a preview. For example, type 7 shows the update
                // toast and nothing is opened.
                if (version != 0 && version != 1 && version != 4 && version != 2 && version != 3 && version != 5 &&
                    version != 6) {

                    Toast.makeText(activity, "Please download the latest version", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                PreviewActivity.start(activity, wallpaperItem);
                return;
            }
            if (viewType == 0x10) {

                int i = CustomVideoSelectorActivity.sMode;
                Intent intent = new Intent(activity, CustomVideoSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                activity.startActivity(intent);
                return;
            }

            if (viewType == 0x20) {

                int i = PicMotionActivity.sMode;
                Intent intent = new Intent(activity, PicMotionActivity.class);
                activity.startActivity(intent);
                return;
            }
            // Of the types left, only 0x40 acts, so taps on 0x4, 0x8 and 0x80 rows do nothing
            // here.
            if (viewType != 0x40) {
                return;
            }
            // Open the app if installed, else its store page
            String packageName = "photowall.live.wallpaper";
            PackageManager packageManager = activity.getPackageManager();
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            // A launch intent exists only when the package is installed. If starting it throws,
            // control falls through to the store intents.
            if (launchIntentForPackage != null) {

                try {
                    activity.startActivity(launchIntentForPackage);
                    return;
                }
                catch (Exception e) {
                }
            }

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // The store intent is pinned to the Play Store app's package, so only that app can
            // receive it.
            intent.setPackage("com.android.vending");
            try {
                activity.startActivity(intent);
            }
            catch (Exception e) {

                try {
                    // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, and this retry adds it. This catch
                    // takes only ActivityNotFoundException, so any other exception from the retry
                    // propagates.
                    intent.addFlags(0x10000000);
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException e2) {

                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                                             packageName));
                    // Clearing the package lets any app that handles web URLs, such as a browser,
                    // open the store page.
                    intent.setPackage(null);
                    try {
                        activity.startActivity(intent);
                    }
                    catch (Exception e3) {
                        try {

                            intent.addFlags(0x10000000);
                            activity.startActivity(intent);
                        }
                        catch (ActivityNotFoundException e4) {
                            // The toast is shown only after the web intent has also failed, both
                            // without and with the new-task flag.
                            Toast.makeText(activity,
                                      activity.getString(R.string.no_google_play_toast),
                                      Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            }
            return;
        }
    }

}
