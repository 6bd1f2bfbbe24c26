package iconback;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import uri.IconStrokeUriProvider;

/**
 * Where the applied icon back is read from: the grid-control provider's "icon_back_name" entry.
 * iconBackName is the last name read.
 */
public class IconBackSource {
    public final Context context;
    public final IconStrokeUriProvider uriProvider;
    public String iconBackName;

    public IconBackSource(Context context, IconStrokeUriProvider uriProvider) {
        this.context = context;
        this.uriProvider = uriProvider;
    }

    /**
     * The back's name from a stored entry: the "backTitle" of a stored option, or the trimmed
     * text itself when it is not an option. Empty gives null.
     */
    public static String normalizeName(String stored) {
        if (TextUtils.isEmpty(stored) || TextUtils.isEmpty(stored.trim())) {
            return null;
        }
        String text = stored.trim();
        if (text.startsWith("{")) {
            try {
                String title = new JSONObject(text).optString("backTitle", null);
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            } catch (JSONException ignored) {
                // not an option: the text is the name
            }
        }
        return text;
    }
}
