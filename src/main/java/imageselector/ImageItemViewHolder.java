/*
 * Holds the thumbnail, selection mask and zoom button views of an adapter_images_item cell. They
 * are looked up once when the holder is created, and ImageAdapter then sets them directly on each
 * bind.
 */
package imageselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * 图片列表适配器的ViewHolder
 */
public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView maskView;
    public final LinearLayout zoomOut;



    public ImageItemViewHolder(@NonNull View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        ImageView selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        maskView = (ImageView) itemView.findViewById(R.id.iv_masking);
        zoomOut = (LinearLayout) itemView.findViewById(R.id.image_zoom_out);
    }
}
