package recent.apps;

/**
 * Stands for recent.apps.ActionHelper kind 7 (the atmosphere of a weather report,
 * app.weather.WeatherIcons.cache) until ActionHelper compiles: same constructor and kind number.
 * data is the pressure, activity the visibility and adapter the humidity.
 */
public final class WeatherActionHelper {
   public final int kind;
   public Object data;
   public Object activity;
   public Object adapter;

   public WeatherActionHelper(int kind) {
      this.kind = kind;
   }

   @Override
   public String toString() {
      // Only kind 7 formats its fields, and data, activity and adapter must then be Strings.
      // "rising" is always the text null, e.g.
      // "|pressure:1013|rising:null|visibility:10|humidity:80".
      if (this.kind != 7) {
         return super.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("|pressure:");
         builder.append((String) this.data);
         builder.append("|rising:");
         builder.append((Object) null);
         builder.append("|visibility:");
         builder.append((String) this.activity);
         builder.append("|humidity:");
         builder.append((String) this.adapter);
         return builder.toString();
      }
   }
}
