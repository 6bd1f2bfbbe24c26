package imagefolder;

import java.util.ArrayList;

/** One media folder of the picker: its name and the images (or videos) in it. */
public class FolderItem {

    public String name;
    @SuppressWarnings("rawtypes")
    public ArrayList images;
}
