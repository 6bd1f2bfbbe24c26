package text;

/** Names of icon-studio config folders. */
public final class NameUtils {

    private NameUtils() {
    }

    /**
     * The config name of a folder under icon_studio/configs. exportIconPack names each folder after
     * the config title itself, so the folder name is the name.
     */
    public static String normalizeName(String folderName) {
        return folderName;
    }
}
