/*
 * Hosts the wallpaper picker: it builds the built-in list, attaches a WallpaperAdapter and copies
 * config wallpapers from the static sWallpaperItems, which all instances share. If that list is
 * still empty, the fragment registers in sListener. addMoreWallpaperItems later fills the list
 * from a cached file or a network request and calls onAddMore on each registered fragment.
 * Meanwhile checkProgress polls wallpaperCopyState once a second and selects the first wallpaper
 * when copying is done. The selected index spans both lists, built-ins first, and static helpers
 * parse the JSON config and extract zip archives.
 */
package com.p.launcher.welcomeguide;

import app.animation.ActionClickListener;
import app.support.BackListener;
import app.wallpaper.util.WallpaperUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.p.launcher.Utilities;
import com.p.launcher.databinding.WallpaperSelectLayoutBinding;
import com.gallerio.compat.LiveWallpaperDisplayView;

import app.hotword.HotWordStorage;

import helper.AnalyticsHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import util.Preconditions;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.FileUtils;

public class WallpaperSelectFragment extends Fragment implements MoreWallpaperItemReqListener {
    /**
     * wallpaper copy state
     * Boolean:  true, copy complete
     *           false, copy not finish
     */
    public final static Boolean[] wallpaperCopyState = {false};

    public final static HashMap<String, WallpaperItem> wallpaperInfos = new HashMap<>();

    /**
     * Config items shared across instances; writers and the emptiness check in onCreateView
     * synchronize on this list.
     */
    public final static ArrayList<WallpaperItem> sWallpaperItems = new ArrayList<>();
    /**
     * Fragments waiting for config items. The set is guarded by its own monitor, which is the same
     * object getListeners returns.
     */
    private final static HashSet<MoreWallpaperItemReqListener> sListener = new HashSet<>();

    /**
     * Built-in entries, rebuilt in each onCreateView.
     */
    private final ArrayList<WallpaperInfo>     wallpaperInfoList    = new ArrayList<>();
    /**
     * This instance's copy of sWallpaperItems, replaced on each onAddMore.
     */
    private final ArrayList<WallpaperItem> wallpaperCfgInfoList = new ArrayList<>();

    WallpaperSelectLayoutBinding binding;

    private LiveWallpaperDisplayView displayView;
    /**
     * Index into the combined list, built-ins first; -1 means nothing is chosen. WallpaperAdapter
     * reads and writes it directly.
     */
    public  int selected = -1;
    /**
     * True when the default label and tint color is white. updateTextViewStyle sets it, and the
     * adapter reads it on each bind.
     */
    private boolean lightStyle = true;
    private WallpaperAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_layout,
                container, false);
        // The fragment instance can outlive its view, so the list is cleared before refilling;
        // otherwise entries would duplicate when the view is recreated.
        wallpaperInfoList.clear();
        // Only the parallax build gets a built-in entry; otherwise this list stays empty and
        // positions start at the config items.
        if (Utilities.IS_PARALLAX_LAUNCHER) {
            WallpaperInfo info = new WallpaperInfo();
            info.themePkg = "Dream bubble";
            info.titleId = R.string.android_wallpaper_preview_name_1;
            info.iconId = R.drawable.wallpaper_preview_aurora_light;
            wallpaperInfoList.add(info);
        }

        adapter = new WallpaperAdapter(this, binding.selectRv);
        // The emptiness check and the registration happen under the sWallpaperItems lock, and the
        // loader adds items under that same lock before notifying. A fragment therefore either
        // sees the items here or is registered in time to be notified.
        synchronized (sWallpaperItems) {
            if (Preconditions.isNotEmpty(sWallpaperItems)) {
                onAddMore();
            } else {
                synchronized (sListener) {
                    sListener.add(this);
                }
            }
        }

        // The hosting activity must implement View.OnClickListener, otherwise this cast throws
        // ClassCastException.
        View.OnClickListener onClickListener = (View.OnClickListener) getActivity();
        binding.themeSelectGoto.setOnClickListener(onClickListener);
        binding.styleToast.setOnClickListener(new ActionClickListener(this, 6));

        checkProgress();
        updateTextViewStyle();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Deregisters so that a later load does not call onAddMore on a fragment whose view is
        // gone.
        synchronized (sListener) {
            sListener.remove(this);
        }
        super.onDestroyView();
    }

    /**
     * Checks the shared copy flag every 1000 ms through the loading view. Once the flag is true,
     * it hides the spinner, selects position 0 and applies the built-in name. Polling stops when
     * the fragment is no longer added.
     */
    private void checkProgress() {
        if (wallpaperCopyState[0]) {
            binding.loading.setVisibility(View.GONE);
            selected = 0;
            displayView.applyWallpaper("Dream bubble");
        } else {
            if (isAdded()) {
                binding.loading.postDelayed(() -> checkProgress(), 1000);
            }
        }
    }

    /**
     * Maps the combined index back to its list; for example, with one built-in, selected 4 yields
     * config item 3. Returns null for -1 or for an index past both lists.
     */
    public final Object getWallpaperSelected() {
        Object object = null;
        int selectedPos = selected;
        if (selectedPos >= 0) {
            if (selectedPos < wallpaperInfoList.size()) {
                object = wallpaperInfoList.get(selected);
            } else if ((selected - wallpaperInfoList.size())
                    < wallpaperCfgInfoList.size()){
                object = wallpaperCfgInfoList.get(selected - wallpaperInfoList.size());
            }
        }
        return object;
    }

    /**
     * Clicks and updateTextViewStyle skip their work while no preview view is set.
     */
    public final void setPreviewView(LiveWallpaperDisplayView displayView) {
        this.displayView = displayView;
    }

    /**
     * Runs only while sWallpaperItems is empty. It prefers the cached config file on external
     * storage. If the cache is missing or empty, it requests the config and writes the response to
     * the cache when parsing it yields at least one item. Both paths notify every registered listener.
     */
    public static void addMoreWallpaperItems(QuickSettingActivity activity) {
        if (!Preconditions.isNotEmpty(sWallpaperItems)) {
            String cfgFile = WallpaperUtils.getExternalStoragePath(activity)
                    + File.separator + "guide_wallpaper_cfg";
            String cfgContent = AnalyticsHelper.readFile(cfgFile);
            if (TextUtils.isEmpty(cfgContent)) {
                HotWordStorage.request("https://config-host.example/" +
                        "wp/guide/parallax.txt", new Bundle(), new BackListener() {
                    @Override
                    public void back(String result) {
                        // Items go to the shared list and the listeners before caching. The cache
                        // is written only when parsing yields at least one item, so an unusable
                        // response is not stored and the next call requests again.
                        if (!TextUtils.isEmpty(result)) {
                            ArrayList<WallpaperItem> tmpList = new ArrayList<>();
                            parseWallpaperCfg(result, tmpList);
                            synchronized (sWallpaperItems) {
                                sWallpaperItems.addAll(tmpList);
                            }
                            // Iterates under the set's lock so onCreateView and onDestroyView
                            // cannot change it mid-loop. Each onAddMore posts its UI update to the
                            // main thread.
                            synchronized (getListeners()) {
                                Iterator iterator = getListeners().iterator();
                                while(iterator.hasNext()) {
                                    ((MoreWallpaperItemReqListener) iterator.next()).onAddMore();
                                }
                            }
                            String cfgFile = WallpaperUtils.getExternalStoragePath(activity)
                                    + File.separator + "guide_wallpaper_cfg";
                            if (!tmpList.isEmpty()) {
                                AnalyticsHelper.writeFile(cfgFile, result);
                            }
                        }
                    }
                });
            } else {
                ArrayList<WallpaperItem> tmpList = new ArrayList<>();
                parseWallpaperCfg(cfgContent, tmpList);
                synchronized (sWallpaperItems) {
                    sWallpaperItems.addAll(tmpList);
                }
                synchronized(getListeners()) {
                    Iterator iterator = getListeners().iterator();

                    while(iterator.hasNext()) {
                        ((MoreWallpaperItemReqListener) iterator.next()).onAddMore();
                    }
                }
            }
        }
    }

    /**
     * Builds items from a JSON array into outList. The fields name, url and preview are required:
     * if one is missing it throws, the catch below ends parsing silently, and items already added
     * stay. Other fields take defaults when absent. Entries with cfg_version above 3 are skipped,
     * and the loop stops once outList holds 10 items, counting any it already held. Invalid JSON
     * leaves outList unchanged.
     */
    public static void parseWallpaperCfg(String strs, ArrayList<WallpaperItem> outList) {
        try {
            JSONArray array = new JSONArray(strs);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                WallpaperItem thItem = new WallpaperItem(jo.getString("name"));

                String url = jo.getString("url");
                String preview = jo.getString("preview");
                int versionCode = jo.optInt("version", 0);
                long size = jo.optLong("size", 0L);
                int downloads = jo.optInt("downloads", 0);
                int upvote = jo.optInt("upvote", 0);
                int type = jo.optInt("type", 0);
                String category = jo.optString("category", "");
                String category_cn = jo.optString("category_cn", "");
                String hd_wallpaper = jo.optString("hd_wallpaper", "");
                long hd_wallpaper_size = jo.optLong("hd_wallpaper_size", 0L);

                boolean isPrime = jo.optInt("prime", 0) == 1;

                int cfgversion = jo.optInt("cfg_version", 1);
                if (cfgversion > 3) {
                    continue;
                }
                // An absent or empty tab array leaves the item's tabs null, not an empty array.
                JSONArray tabs = jo.optJSONArray("tab");
                String[] tabArray = null;
                if (null != tabs) {
                    int length = tabs.length();
                    if (length > 0) {
                        tabArray = new String[tabs.length()];
                        for (int idx = 0; idx < length; idx ++) {
                            tabArray[idx] = tabs.getString(idx);
                        }
                    }
                }
                JSONArray tab_cn = jo.optJSONArray("tab_cn");
                String[] tabArray_cn = null;
                if (null != tab_cn) {
                    int length = tab_cn.length();
                    if (length > 0) {
                        tabArray_cn = new String[tab_cn.length()];
                        for (int idx = 0; idx < length; idx ++) {
                            tabArray_cn[idx] = tab_cn.getString(idx);
                        }
                    }
                }

                thItem.url = url;
                thItem.preview = preview;
                thItem.version = versionCode;
                thItem.size = size;
                thItem.downloads = downloads;
                thItem.upvote = upvote;
                thItem.tabs = tabArray;
                thItem.tabsCn = tabArray_cn;
                thItem.type = type;
                thItem.category = category;
                thItem.categoryCn = category_cn;
                thItem.hdWallpaper = hd_wallpaper;
                thItem.hdWallpaperSize = hd_wallpaper_size;
                thItem.isPrime = isPrime;
                outList.add(thItem);

                if (outList.size() > 9) {
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Extracts every file entry into folderPath, creating that folder and any parent folders, and
     * deletes the archive after success. Each target is first checked with
     * FileUtils.ensureInsideDir. If that check throws, extraction stops quietly, files already
     * written stay and the archive is kept. A read or write failure closes the zip and rethrows.
     * Directory entries are skipped, since each file creates its own parents.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        Enumeration<?> entries = zf.entries();
        byte[] buffer = new byte[1024];
        while (entries.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                continue;
            }
            File dstfile = new File(folderPath, entry.getName());
            try {
                FileUtils.ensureInsideDir(dstfile, folderPath);
            } catch (Exception e) {
                e.printStackTrace();
                zf.close();
                return;
            }

            File desFile = new File(desDir, entry.getName());
            if (!desFile.getParentFile().exists()) {
                Log.e("测试", "make=" + desFile.getParentFile().getAbsolutePath());
                desFile.getParentFile().mkdirs();
            }
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(desFile));
                 InputStream in = new BufferedInputStream(zf.getInputStream(entry))) {
                int realLength;
                // Copies in 1024-byte chunks. read returns -1 at the end of the entry and may
                // return fewer bytes than asked, so only realLength bytes are written.
                while ((realLength = in.read(buffer, 0, 1024)) != -1) {
                    out.write(buffer, 0, realLength);
                }
            } catch (IOException e) {
                zf.close();
                throw e;
            }
        }
        zf.close();

        String sourceFilePath = zipFile.getAbsolutePath();
        File sourceFile = new File(sourceFilePath);
        try {
            // File.delete reports failure by returning false, and that result is ignored.
            sourceFile.delete();
        } catch (Exception e) {
        }
    }

    /** A built-in guide wallpaper: its name, title and preview drawable. */
    public static class WallpaperInfo {
        public String themePkg;
        public int titleId;
        public int iconId;
    }

    /**
     * Returns the same set guarded in onCreateView and onDestroyView, so synchronizing on the
     * result takes the same lock.
     */
    public static HashSet getListeners() {
        return sListener;
    }

    public ArrayList<WallpaperInfo> getWallpaperInfoList() {
        return wallpaperInfoList;
    }

    public ArrayList<WallpaperItem> getWallpaperCfgInfoList() {
        return wallpaperCfgInfoList;
    }

    public LiveWallpaperDisplayView getDisplayView() {
        return displayView;
    }

    public boolean isLightStyle() {
        return lightStyle;
    }

    /**
     * Replaces this fragment's list with a full copy of the shared items instead of appending. The
     * adapter notice is posted to the UI thread and reports the items as inserted after the
     * built-ins; for example, one built-in and ten items gives start 1 and count 10. Nothing is
     * posted once the fragment has no activity.
     */
    @Override
    public final void onAddMore() {
        synchronized (wallpaperCfgInfoList) {
            wallpaperCfgInfoList.clear();
            wallpaperCfgInfoList.addAll(sWallpaperItems);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(wallpaperInfoList.size(),
                                wallpaperCfgInfoList.size());
                    }
                });
            }
        }
    }

    /**
     * Only selected position 3 switches to black text, a black toast icon and lightStyle false;
     * every other position, including -1, uses white. When the host is a QuickSettingActivity, it
     * is told the matching color. Nothing changes while no preview view is set.
     */
    public final void updateTextViewStyle() {
        if (displayView != null) {
            if (selected == 3) {
                lightStyle = false;
                binding.chooseStyle.setTextColor(Color.BLACK);
                binding.styleToast.setColorFilter(Color.BLACK);
                if (getActivity() instanceof QuickSettingActivity) {
                    ((QuickSettingActivity)getActivity()).updateTextViewColor(false);
                }
            } else {
                lightStyle = true;
                if (getActivity() instanceof QuickSettingActivity) {
                    ((QuickSettingActivity)getActivity()).updateTextViewColor(true);
                }
                binding.chooseStyle.setTextColor(Color.WHITE);
                binding.styleToast.setColorFilter(Color.WHITE);
            }
        }
    }
}
