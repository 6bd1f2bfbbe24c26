package shape;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import iconback.IconBackSource;
import section.OptionStore;

/**
 * Store of the icon back: the chosen IconBackOption as Gson JSON in "icon_back_name" (empty when
 * none is chosen).
 */
public class ShapeStore extends OptionStore {
    private static ShapeStore sInstance;

    public final IconBackSource iconBackSource;
    /** Set when the applied back should be copied to the preview entry again. */
    public boolean refreshPending;

    private ShapeStore(Context context) {
        super(context);
        iconBackSource = new IconBackSource(this.context, uriProvider);
    }

    public static synchronized ShapeStore getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new ShapeStore(context);
        }
        return sInstance;
    }

    @Override
    protected String entry() {
        return "icon_back_name";
    }

    /** One back at a time: the first option. */
    @Override
    protected String toValue(List options) {
        return options == null || options.isEmpty() ? "" : new Gson().toJson(options.get(0));
    }
}
