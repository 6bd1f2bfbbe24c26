package app.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One recommended wallpaper of a RecommendHolder's list. */
public class RecommendViewHolder extends RecyclerView.ViewHolder {

    public RecommendViewHolder(View itemView) {
        super(itemView);
    }
}
