package app.weather;

import org.json.JSONException;
import org.json.JSONObject;

/** A place the weather can be shown for, as the location search gives it. */
public final class LocationItem {
    public final String id;
    public final String city;
    public final String country;

    public LocationItem(String id, String city, String country) {
        this.id = id;
        this.city = city;
        this.country = country;
    }

    public static LocationItem fromJson(JSONObject json) {
        return new LocationItem(json.optString("id"), json.optString("city"), json.optString("country"));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", id).put("city", city).put("country", country);
    }
}
