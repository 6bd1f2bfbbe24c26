/*
 * Holds the four views of an adapter_folder row: cover, check icon, name and picture count. They
 * are found once when the holder is created, so binding can set them directly.
 */
package imageselector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

/**
 * 文件夹列表ViewHolder
 */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView selectIcon;
    public final TextView name;
    public final TextView size;


    public FolderViewHolder(@NonNull View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_image);
        selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        name = (TextView) itemView.findViewById(R.id.tv_folder_name);
        size = (TextView) itemView.findViewById(R.id.tv_folder_size);
    }
}
