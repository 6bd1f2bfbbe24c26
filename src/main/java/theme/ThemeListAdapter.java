package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.customization.model.color.ColorCustomOption;

import iconpack.IconPackDataLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Icon adapters: a home style's launcher settings (icon size, label, shape …) and its icon pack as
 * one JSON object. Loading one writes each of its plain values into the default preferences under
 * its key and installs its pack (version, tags, options) where IconPackDataLoader reads it. As
 * optionBuilder it makes the sibling colour sets of an icon pack's pinned set.
 */
public final class ThemeListAdapter {

    public static final ThemeListAdapter iconAdapterLoader = new ThemeListAdapter();
    public static final ThemeListAdapter optionBuilder = iconAdapterLoader;

    /**
     * The sets made from pin by preMethod: 0 only pin itself; otherwise every rotation of its
     * fills (background fills first, then foreground), the fill count of each side kept, so each
     * colour takes each place once. The first rotation equals pin.
     */
    public List<ColorCustomOption> buildColorOptions(ColorCustomOption pin, int preMethod) {
        List<ColorCustomOption> options = new ArrayList<>();
        if (preMethod == 0) {
            options.add(pin);
            return options;
        }
        List<ColorCustomOption.ColorCustomInfo> fills = new ArrayList<>(pin.getBackgroundColors());
        fills.addAll(pin.getForegroundColors());
        int backgroundCount = pin.getBackgroundColors().size();
        for (int shift = 0; shift < fills.size(); shift++) {
            List<ColorCustomOption.ColorCustomInfo> rotated = new ArrayList<>(fills.subList(shift, fills.size()));
            rotated.addAll(fills.subList(0, shift));
            ColorCustomOption option = new ColorCustomOption(
                    new ArrayList<>(rotated.subList(0, backgroundCount)),
                    new ArrayList<>(rotated.subList(backgroundCount, rotated.size())), pin.name);
            option.tag = pin.tag;
            option.iconpack_name = pin.iconpack_name;
            options.add(option);
        }
        return options;
    }

    /** Writes the adapter's values and installs its pack; empty or malformed JSON changes nothing. */
    public void loadIconAdapter(Context context, String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof JSONArray || "version".equals(key)) {
                    // the pack's part
                    continue;
                }
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.apply();
            if (object.has("tags")) {
                installPack(context, object);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * icon_pack/icon_pack.json takes the pack's version and tags; each of its options goes to
     * icon_pack/VERSION/ID.json.
     */
    private static void installPack(Context context, JSONObject adapter) throws JSONException, IOException {
        int version = adapter.optInt("version");
        File folder = new File(IconPackDataLoader.packDir(context), String.valueOf(version));
        folder.mkdirs();
        JSONArray options = adapter.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            write(new File(folder, option.getString("id") + ".json"), option.toString());
        }
        JSONObject pack = new JSONObject().put("version", version).put("tags", adapter.getJSONArray("tags"));
        write(new File(IconPackDataLoader.packDir(context), "icon_pack.json"), pack.toString());
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
