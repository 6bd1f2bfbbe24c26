/*
 * GIF layer settings carried through a Parcel and through wallpaper JSON. The Parcel holds every
 * field. The JSON holds position, animated, frame delays and the uri, and on read builtIn and
 * userGif are set from whether a uri is present. Both forms handle BaseConfigItem's fields first,
 * so the Parcel constructor and writeToParcel must stay in step.
 */
package com.liveeffectlib.gif;

import android.net.Uri;
import android.os.Parcel;
import com.liveeffectlib.BaseConfigItem;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An animated GIF layer at x, y. builtIn: one of the app's own; userGif: picked by the user
 * (uri). frameDelays are the ms each frame shows; animated is whether it plays by itself (false:
 * plays when tapped).
 */
public class GifItem extends BaseConfigItem {

    public boolean builtIn = true;
    public boolean userGif = false;
    public Uri uri;
    public boolean animated = true;
    public int[] frameDelays;
    public int x = 0;
    public int y = 0;

    public GifItem() {
        super("gif");
        itemKind = 40;
    }

    protected GifItem(Parcel in) {
        super(in);
        // Each boolean travels as one byte, 1 or 0, in the order writeToParcel writes them; any
        // nonzero byte reads back as true.
        builtIn = in.readByte() != 0;
        userGif = in.readByte() != 0;
        // A null uri written by writeParcelable reads back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        animated = in.readByte() != 0;
        frameDelays = in.createIntArray();
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (builtIn ? 1 : 0));
        dest.writeByte((byte) (userGif ? 1 : 0));
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeIntArray(frameDelays);
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public static final Creator<GifItem> CREATOR = new Creator<GifItem>() {
        @Override
        public GifItem createFromParcel(Parcel in) {
            return new GifItem(in);
        }

        @Override
        public GifItem[] newArray(int size) {
            return new GifItem[size];
        }
    };

    @Override
    public String kind() {
        return "gif";
    }

    @Override
    public void readJson(JSONObject o, String dir) throws JSONException {
        super.readJson(o, dir);
        x = o.optInt("x", x);
        y = o.optInt("y", y);
        animated = o.optBoolean("animated", animated);
        frameDelays = com.liveeffectlib.rgbLight.RGBLightItem.intArray(o, "frame_delays", frameDelays);
        // Only the presence of "uri" marks a user GIF. Without it, builtIn and userGif keep their
        // current values, which are true and false for a new item.
        if (o.has("uri")) {
            uri = Uri.parse(o.getString("uri"));
            userGif = true;
            builtIn = false;
        }
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        JSONObject o = super.writeJson();
        o.put("x", x);
        o.put("y", y);
        o.put("animated", animated);
        // A null frameDelays or uri is left out of the JSON, so reading it back keeps the reader's
        // current values.
        if (frameDelays != null) {
            o.put("frame_delays", new org.json.JSONArray(frameDelays));
        }
        if (uri != null) {
            o.put("uri", uri.toString());
        }
        return o;
    }
}
