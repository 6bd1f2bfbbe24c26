package app.weather;

/**
 * One weather condition: the current one of a report (WeatherIcons.settings) or one entry of its
 * daily and hourly lists. code is the condition code as text (a key of WeatherIcons.getWeatherCodeMap);
 * date is the day or hour the entry is for.
 */
public final class WeatherSettings {
    public String code;
    public String date;
    public String temp;
    public String high;
    public String low;
    public String text;

    /**
     * The icon of the code in the given table (WeatherIcons.getWeatherIcons() and the others); a
     * code the map does not list (the default "48" too) gets the table's last, "unknown" entry.
     */
    public int icon(int[] table) {
        String index = (String) WeatherIcons.getWeatherCodeMap().get(this.code);
        return table[index != null ? Integer.parseInt(index) : 48];
    }

    @Override
    public String toString() {
        return "|code:" + this.code + "|date:" + this.date + "|temp:" + this.temp + "|text:" + this.text;
    }
}
