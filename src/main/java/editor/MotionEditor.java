package editor;

import com.liveeffectlib.views.PlayView;

import live.effect.ui.PicMotionGLView;

/** The picture-motion editor's views: the preview surface and the play bar under it. */
public class MotionEditor {
    public final PicMotionGLView glView;
    public final PlayView playView;

    public MotionEditor(PicMotionGLView glView, PlayView playView) {
        this.glView = glView;
        this.playView = playView;
    }
}
