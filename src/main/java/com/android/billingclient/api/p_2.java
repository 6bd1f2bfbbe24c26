package com.android.billingclient.api;

/**
 * Merged holder; {@code kind} records which role it plays. Kind 1: the wind of a weather report
 * (app.weather.WeatherIcons.search): chill, direction and speed as the report gives them.
 */
public final class p_2 {
    public final int kind;
    public String chill;
    public String direction;
    public String speed;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        if (this.kind != 1) {
            return super.toString();
        }
        return "|chill:" + this.chill + "|direction:" + this.direction + "|speed:" + this.speed;
    }
}
