package androidx.profileinstaller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.config.AdSettings;

/**
 * Kind 1, run as the ad manager reads its config: the limits the config carries (daily requests,
 * shows and clicks, the promo odds, requests at start-up) go to "damixgg_pref", where the manager
 * reads them. (Own class under the first commit's name.)
 */
public final class c_2 implements Runnable {
    private static final String[] INT_KEYS = {"ad_req_max", "ad_show_max", "ad_click_max",
            "ad_ourapp_showout_ramdon_factor"};

    public final Context context;
    public final int kind;

    public c_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        String config;
        synchronized (AdSettings.lock) {
            config = AdSettings.config;
        }
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(config);
            SharedPreferences.Editor editor = context.getSharedPreferences("damixgg_pref",
                    Context.MODE_PRIVATE).edit();
            for (String key : INT_KEYS) {
                if (root.has(key)) {
                    editor.putInt(key, root.getInt(key));
                }
            }
            if (root.has("request_ad_at_startup_f")) {
                editor.putBoolean("request_ad_at_startup_f", root.getBoolean("request_ad_at_startup_f"));
            }
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
