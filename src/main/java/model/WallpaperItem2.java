package model;

import java.io.Serializable;
import java.util.ArrayList;

/** One static wallpaper of the store feed or of the user's own list (passed between screens). */
public class WallpaperItem2 implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    /** The category without its "prefix_number_" part. */
    public String shortName;
    public String description;
    /** Kind of wallpaper: "normal", or a live-wallpaper type such as "gradient". */
    public String type;
    /** Full image URL. */
    public String url;
    public String previewUrl;
    /** Where the preview is saved on this device. */
    public String localPath;
    public String thumbPath;
    public String category;
    public ArrayList<String> categories = new ArrayList<>();
    /** Whether the category name carries a number ("x_3_Nature"). */
    public boolean isNumbered;
    public ArrayList<String> tags = new ArrayList<>();
    public boolean isFree;
    public int stat;
    /** Still listed by the store; hidden ones are dropped from lists. */
    public boolean visible = true;
}
