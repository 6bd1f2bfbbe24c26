package stroke;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import section.OptionStore;

/**
 * Store of the icon stroke: the chosen IconStrokeOption as Gson JSON in "icon_stroke_name" (empty
 * when none is chosen).
 */
public class StrokeStore extends OptionStore {
    private static StrokeStore sInstance;

    private StrokeStore(Context context) {
        super(context);
    }

    public static synchronized StrokeStore getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new StrokeStore(context);
        }
        return sInstance;
    }

    @Override
    protected String entry() {
        return "icon_stroke_name";
    }

    @Override
    protected String toValue(List options) {
        return options == null || options.isEmpty() ? "" : new Gson().toJson(options.get(0));
    }
}
