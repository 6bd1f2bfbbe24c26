/*
 * Lists the installed icon-pack apps in a grid and applies one on tap. update() queries the
 * package manager once for each action in ICON_PACK_ACTIONS and keeps one ResolveInfo per package.
 * The adapter binds each entry to a cell showing its label, its icon and, for the applied pack, a
 * mark. A tap broadcasts the pack to the launcher, stores it in the icon-pack preference and
 * redraws the list so the mark moves.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.IconCache;
import com.p.launcher.Launcher;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

/**
 * "Mine" icon packs: the icon-pack apps installed on the device (found by the usual icon-pack
 * intents), the applied one marked. A tap applies the pack on the launcher.
 */
public class MineIconPackView extends TabView {

    /** Intents icon-pack apps answer to. */
    public static final String[] ICON_PACK_ACTIONS = {
            "org.adw.launcher.THEMES", "com.novalauncher.THEME", "com.gau.go.launcherex.theme"};

    public Context context;
    public final ArrayList<ResolveInfo> packs = new ArrayList<>();
    public RecyclerView list;

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        list = findViewById(R.id.theme_list_rv);
        // The column count comes from an integer resource shared with the other theme grids.
        list.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.store_theme_columns)));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(android.view.LayoutInflater.from(context)
                        .inflate(R.layout.mine_theme_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bind(holder.itemView, packs.get(position));
            }

            @Override
            public int getItemCount() {
                return packs.size();
            }
        });
        update();
    }

    private void bind(View item, ResolveInfo pack) {
        PackageManager pm = context.getPackageManager();
        String packageName = pack.activityInfo.packageName;
        ((TextView) item.findViewById(R.id.mine_theme_name)).setText(pack.loadLabel(pm));
        ((ImageView) item.findViewById(R.id.mine_theme_pic)).setImageDrawable(pack.loadIcon(pm));
        item.findViewById(R.id.ic_mine_apply).setVisibility(TextUtils.equals(appliedPack(), packageName) ? VISIBLE : GONE);
        item.setOnClickListener(v -> {
            Intent intent = new Intent(Launcher.ACTION_APPLY_ICON_PACK);
            intent.putExtra(Launcher.EXTRA_ICON_PACK, packageName);
            // Limiting the broadcast to this app's own package means no other app receives the
            // apply request.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            // The preference is written after the broadcast. appliedPack() reads it back during
            // rebinding, so the notify on the next line moves the mark to this pack.
            LauncherPrefs.getPrefs(context).edit().putString(IconCache.PREF_ICON_PACK, packageName).apply();
            list.getAdapter().notifyDataSetChanged();
        });
    }

    private String appliedPack() {
        String pack = LauncherPrefs.getStringCustomDefault(context, IconCache.PREF_ICON_PACK, "");
        // An empty or "Default" preference counts as no chosen pack, and the inherited apply value
        // is returned instead, so the mark follows that value.
        return TextUtils.isEmpty(pack) || "Default".equals(pack) ? apply : pack;
    }

    @Override
    public void update() {
        packs.clear();
        PackageManager pm = context.getPackageManager();
        ArrayList<String> seen = new ArrayList<>();
        for (String action : ICON_PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA)) {
                // Dedupes by package: a pack that answers several actions is listed once, with the
                // ResolveInfo of the first action that found it. For example, a pack matching both
                // the ADW and Nova actions keeps its ADW entry.
                if (!seen.contains(info.activityInfo.packageName)) {
                    seen.add(info.activityInfo.packageName);
                    packs.add(info);
                }
            }
        }
        // update() can run before onCreate has set up the list; the refresh is skipped in that
        // case.
        if (list != null && list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
