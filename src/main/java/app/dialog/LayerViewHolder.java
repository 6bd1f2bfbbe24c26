/*
 * Row holder whose icon and delete views are assigned by LayerAdapter.onCreateViewHolder after
 * construction.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class LayerViewHolder extends RecyclerView.ViewHolder {
  public ImageView icon;
  public ImageView deleteButton;

  public LayerViewHolder(View view) {
    super(view);
  }
}
