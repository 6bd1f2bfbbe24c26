/*
 * Lists the store's live wallpapers in a grid and fetches or opens one on tap. onCreate first
 * shows the catalogue kept on disk, then asks the server for the list. A reply that parses to at
 * least one item overwrites the kept file and replaces the shown list on the UI thread. The
 * wallpapers list is shared with the grid's adapter, so show() changes it in place and then
 * notifies. A tap on a non-video item builds a one-item DownloadTask whose callback unpacks the
 * space wallpaper and reports success or error with a toast; MineWallpaperView later finds the
 * results through liveDir() and readCatalogue().
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

import app.hotword.HotWordStorage;
import app.launcher.util.LauncherUtils;
import download.DownloadCallback;
import downloader.DownloadItem;
import downloader.DownloadTask;
import model.WallpaperItem2;
import toast.ToastUtil;

/**
 * The wallpaper store's live-wallpaper tab (the root of livewallpaper_list): the store's live
 * wallpapers (catalogue kept as LauncherUtils.baseDir/live_wallpaper_cfg). A tap on a video opens
 * its preview with the video's URL; any other item is downloaded into
 * basePath/.ThemePlay/wallpaper/LiveWallpaper/name (the space item keeps its name.zip beside the
 * folder), where "Mine" lists it by its type.
 */
public class LiveWallpaperListView extends TabView implements AdapterView.OnItemClickListener {

    /** The store server's live-wallpaper list (placeholder host; app.server points it elsewhere). */
    public static final String LIVE_WALLPAPER_LIST_URL = "https://store-host.example/wallpaper/live_wallpaper_list.txt";
    /**
     * Relative to KKStoreTabHostActivity.basePath; liveDir() joins the two, and MineWallpaperView
     * looks for downloaded items under it.
     */
    public static final String LIVE_WALLPAPER_DIR = ".ThemePlay/wallpaper/LiveWallpaper";
    /**
     * Items of this type are opened in the preview screen with their URL instead of being
     * downloaded, and MineWallpaperView leaves them out when it lists the catalogue.
     */
    public static final String TYPE_VIDEO = "type_video_wallpaper";

    /**
     * Backs the grid adapter; show() replaces its contents in place, so the adapter keeps the same
     * list object.
     */
    public final ArrayList<WallpaperItem2> wallpapers = new ArrayList<>();
    public GridView grid;
    public BaseAdapter adapter;

    public LiveWallpaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the live wallpapers are kept. */
    public static File liveDir() {
        return new File(KKStoreTabHostActivity.basePath + File.separator + LIVE_WALLPAPER_DIR);
    }

    /**
     * Depends on LauncherUtils.baseDir, which KKStoreTabHostActivity.onCreate sets; both this view
     * and MineWallpaperView read it.
     */
    public static File catalogueFile() {
        return new File(LauncherUtils.baseDir, "live_wallpaper_cfg");
    }

    /** The kept catalogue's items; none when it is missing or unreadable. */
    public static ArrayList<WallpaperItem2> readCatalogue() {
        File file = catalogueFile();
        // A missing file gives an empty list without any read; an unreadable file still goes
        // through parse(), which returns whatever it managed to read.
        return file.isFile() ? parse(HotWordStorage.readFile(file)) : new ArrayList<>();
    }

    /** {"wallpapers":[{wallpaper_name, type, wallpaper_url, wallpaper_preview_url}]}. */
    public static ArrayList<WallpaperItem2> parse(String text) {
        ArrayList<WallpaperItem2> list = new ArrayList<>();
        // The catch sits outside the loop, so an error stops parsing at that point: an item
        // without wallpaper_name (getString throws) drops it and every later item but keeps the
        // earlier ones, and text that isn't an object with a wallpapers array gives an empty list.
        // The other fields use optString and become "" when absent.
        try {
            JSONArray array = new JSONObject(text).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                WallpaperItem2 item = new WallpaperItem2();
                item.name = o.getString("wallpaper_name");
                item.type = o.optString("type");
                item.url = o.optString("wallpaper_url");
                item.previewUrl = o.optString("wallpaper_preview_url");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCreate() {
        grid = findViewById(R.id.live_wallpaper_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return wallpapers.size();
            }

            @Override
            public Object getItem(int position) {
                return wallpapers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid passes one, and inflates only for new
                // cells.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.live_wallpaper_item, parent, false);
                WallpaperItem2 item = wallpapers.get(position);
                ((TextView) view.findViewById(R.id.live_wallpaper_name)).setText(item.name);
                Glide.with(getContext()).load(item.previewUrl).into((ImageView) view.findViewById(R.id.live_wallpaper_pic));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // The kept catalogue goes first, so the grid is filled before the network reply arrives
        // and stays filled if the reply never comes.
        show(readCatalogue());
        HotWordStorage.request(LIVE_WALLPAPER_LIST_URL, null, text -> {
            ArrayList<WallpaperItem2> items = parse(text);
            // An empty result (a failed request or bad JSON) leaves both the kept file and the
            // shown list untouched, so a bad reply cannot wipe the catalogue.
            if (items.isEmpty()) {
                return;
            }
            // Writes the raw reply, not the parsed list, so readCatalogue() parses it the same way
            // next time. A write failure is only logged, and the fresh list is still shown.
            try (FileOutputStream out = new FileOutputStream(catalogueFile())) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // post() moves the list swap onto the view's UI thread, where the adapter has to be
            // notified.
            post(() -> show(items));
        });
    }

    private void show(ArrayList<WallpaperItem2> items) {
        wallpapers.clear();
        wallpapers.addAll(items);
        // Null until onCreate builds it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WallpaperItem2 item = wallpapers.get(position);
        // The view must be hosted in an Activity; otherwise this cast fails.
        Activity activity = (Activity) getContext();
        if (TYPE_VIDEO.equals(item.type)) {
            VideoPreviewActivity.start(activity, item.url, item.previewUrl, position, item.name);
            return;
        }
        File dir = liveDir();
        // For the space type the fourth DownloadItem argument is null and the zip is unpacked
        // below; every other type passes its folder path.
        boolean space = "space".equals(item.type);
        File folder = new File(dir, item.name);
        DownloadTask task = new DownloadTask(Collections.singletonList(new DownloadItem(item.url,
                dir.getPath(), item.name + ".zip", space ? null : folder.getPath())));
        task.listener = new DownloadCallback() {
            // Progress is ignored; the user sees only the final toast.
            @Override
            public void updateProgress(int progress) {
            }

            @Override
            public void onError() {
                ToastUtil.makeText(activity, R.string.error, 0).show();
            }

            @Override
            public void onDownloaded(ArrayList<?> files) {
                if (space) {
                    // the space wallpaper reads its sprites from the folder; the zip (unpacked from a
                    // copy, which unzipFile deletes) marks it downloaded
                    try {
                        // Unpacking a copy leaves name.zip in place for MineWallpaperView to find.
                        // REPLACE_EXISTING lets a leftover name.unpack be overwritten, so a
                        // repeated download still unpacks.
                        File copy = new File(dir, item.name + ".unpack");
                        Files.copy(new File(dir, item.name + ".zip").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        LauncherUtils.unzipFile(copy, folder.getPath());
                    } catch (IOException e) {
                        // A failed copy or unpack reports through the same error toast and skips
                        // the success toast.
                        onError();
                        return;
                    }
                }
                ToastUtil.makeText(activity, R.string.download_success, 0).show();
            }
        };
        task.execute();
    }
}
