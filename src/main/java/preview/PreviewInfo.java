package preview;

import com.android.customization.model.color.ColorPreviewInfo;

/** The tile colours of a colour option built from a seed (kind 8: a seed option's preview). */
public final class PreviewInfo implements ColorPreviewInfo {
    public final int kind;
    public int[] colors;

    public PreviewInfo(int kind) {
        this.kind = kind;
    }
}
