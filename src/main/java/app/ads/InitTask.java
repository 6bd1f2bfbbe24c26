package app.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.ads.config.AdSettings;
import helper.AnalyticsHelper;

/**
 * Reads the cached ad config (da_cache/da_mix.json in the external cache) into AdSettings.config;
 * configReady tells whether there is one. loading is set while it runs.
 */
public final class InitTask implements Runnable {
    public final Context context;
    public final int kind;

    public InitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdManager.loading = true;
        File externalDir = context.getExternalCacheDir();
        String json = null;
        if (externalDir != null) {
            File jsonFile = new File(new File(externalDir, "da_cache"), "da_mix.json");
            if (jsonFile.exists()) {
                json = AnalyticsHelper.readFile(jsonFile.getPath());
            }
        }
        synchronized (AdSettings.lock) {
            if (!TextUtils.isEmpty(json)) {
                AdSettings.config = json;
            }
            AdManager.configReady = !TextUtils.isEmpty(AdSettings.config);
        }
        AdManager.loading = false;
    }
}
