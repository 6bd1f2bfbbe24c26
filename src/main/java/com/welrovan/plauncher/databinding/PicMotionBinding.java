/*
 * Inflates the pic_motion_activity layout with no parent and keeps each view it needs as a final
 * field looked up by id. An activity calls inflate, passes getRoot() to its content view and then
 * works on the fields. Unlike the other bindings here, this class does not extend ViewDataBinding
 * and involves no mapper. The constructor is private, so inflate is the only way to get an
 * instance.
 */
package com.welrovan.plauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liveeffectlib.picmotion.MotionTextureView;
import com.liveeffectlib.views.PlayView;
import com.welrovan.plauncher.R;

import live.effect.ui.PicMotionGLView;

/**
 * The views of the picture-motion editor (layout pic_motion_activity): the motion preview
 * (picMotionView = motionPreview), the picture with its motion points over it (textureView), the
 * empty-state icon and hint, the play bar, the speed bar and the panel's buttons.
 */
public final class PicMotionBinding {
    public final View root;
    public final PicMotionGLView picMotionView;
    public final PicMotionGLView motionPreview;
    public final MotionTextureView textureView;
    public final ImageView emptyIcon;
    public final TextView emptyHint;
    public final View panel;
    public final PlayView playView;
    public final SeekBar speedSeekBar;
    public final View pickButton;
    public final View playButton;
    public final View clearButton;
    public final View saveButton;

    /**
     * Each findViewById searches root and its descendants; a field stays null if the layout has no
     * view with that id.
     */
    private PicMotionBinding(View root) {
        this.root = root;
        picMotionView = root.findViewById(R.id.pic_motion_view);
        // Both names refer to the same view instance, found by a single lookup, so setting up
        // either one affects the one view on screen.
        motionPreview = picMotionView;
        textureView = root.findViewById(R.id.pic_motion_texture);
        emptyIcon = root.findViewById(R.id.pic_motion_empty_icon);
        emptyHint = root.findViewById(R.id.pic_motion_empty_hint);
        panel = root.findViewById(R.id.pic_motion_panel);
        playView = root.findViewById(R.id.pic_motion_play_view);
        speedSeekBar = root.findViewById(R.id.pic_motion_speed);
        pickButton = root.findViewById(R.id.pic_motion_pick);
        playButton = root.findViewById(R.id.pic_motion_play);
        clearButton = root.findViewById(R.id.pic_motion_clear);
        saveButton = root.findViewById(R.id.pic_motion_save);
    }

    public static PicMotionBinding inflate(LayoutInflater inflater) {
        // Passing null as parent with attach false means the root's XML layout_ attributes yield
        // no LayoutParams until the root is added to a container.
        return new PicMotionBinding(inflater.inflate(R.layout.pic_motion_activity, null, false));
    }

    /**
     * Returns the view created by inflate, for the caller to install as its content.
     */
    public View getRoot() {
        return root;
    }
}
