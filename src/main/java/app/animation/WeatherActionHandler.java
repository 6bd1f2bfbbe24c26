package app.animation;

/**
 * Stands for app.animation.ActionHandler kind 17 (the sunrise and sunset of a weather report,
 * app.weather.WeatherIcons.store) until ActionHandler compiles: same constructor and kind number.
 */
public final class WeatherActionHandler {
    public final int kind;
    /** Kind 17: the sunset time text. */
    public Object first;
    /** Kind 17: the sunrise time text. */
    public Object second;

    public WeatherActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return "|sunset:" + (String) this.first + "|sunrise:" + (String) this.second;
            default:
                return super.toString();
        }
    }
}
