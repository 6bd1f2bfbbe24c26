package mask;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import section.OptionStore;

/**
 * Store of the icon decorations: the chosen IconDecOptions, in order, as a Gson JSON array in
 * "icon_dec_name". Several decorations may be worn at once.
 */
public class MaskStore extends OptionStore {
    private static MaskStore sInstance;

    private MaskStore(Context context) {
        super(context);
    }

    public static synchronized MaskStore getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new MaskStore(context);
        }
        return sInstance;
    }

    @Override
    protected String entry() {
        return "icon_dec_name";
    }

    @Override
    protected String toValue(List options) {
        return new Gson().toJson(options == null ? new ArrayList() : options);
    }
}
