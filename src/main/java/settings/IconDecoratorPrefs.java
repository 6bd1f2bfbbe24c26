package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/** How many icon decorations may be put on an icon at once (default prefs, at least 1). */
public final class IconDecoratorPrefs {
    public static final String KEY_MAX_DECORATORS = "max_icon_decorators";

    private IconDecoratorPrefs() {
    }

    public static int getMaxDecorators(Context context) {
        return Math.max(1, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(KEY_MAX_DECORATORS, 1));
    }
}
