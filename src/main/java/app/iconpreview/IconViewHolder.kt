package app.iconpreview

import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.databinding.IconPreviewItemBinding

/** A cell of the icon preview grid. */
class IconViewHolder(val adapter: IconPreviewAdapter, val binding: IconPreviewItemBinding) :
    RecyclerView.ViewHolder(binding.root)
