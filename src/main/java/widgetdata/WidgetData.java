package widgetdata;

/** The data a placed widget shows: its type and name, and where its content comes from. */
public class WidgetData {
    public String widgetType;
    public String widgetName;
    public String downUrl;
}
