package com.android.customization.model.iconpack;

/**
 * One icon pack of the paged icon pack section: its name (the key saved under "theme_icon_pack"),
 * a remote preview and download address (empty for the built-in packs) and a bundled preview
 * drawable (0 when the preview is remote).
 */
public class IconPack2Option {
    public final String name;
    public final String preview;
    public final String url;
    public final int previewRes;

    public IconPack2Option(String name, String preview, String url, int previewRes) {
        this.name = name;
        this.preview = preview;
        this.url = url;
        this.previewRes = previewRes;
    }
}
