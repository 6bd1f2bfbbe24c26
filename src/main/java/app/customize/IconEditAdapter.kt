/*
 * Shows the items list of an IconEditFragment as a grid of titled icons. The list is read live, so
 * the count and content follow that fragment's updateItems.
 */
package app.customize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.databinding.IconEditItemBinding

class IconEditAdapter(val fragment: IconEditFragment) :
    RecyclerView.Adapter<IconPackViewHolder>() {

    override fun getItemCount(): Int = fragment.items.size

    override fun onBindViewHolder(holder: IconPackViewHolder, position: Int) {
        with(fragment) {
            val binding = holder.binding
            binding.titleView.text = items[position].label
            // index is used as a drawable resource id. Each bind installs a new ItemClickListener
            // that holds the position at bind time.
            binding.iconView.setImageResource(items[position].index)

            holder.itemView.setOnClickListener(ItemClickListener(fragment, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconPackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = IconEditItemBinding.inflate(inflater, parent, false)
        return IconPackViewHolder(binding)
    }
}
