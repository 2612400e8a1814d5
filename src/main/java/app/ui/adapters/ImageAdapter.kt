/*
 * Shows a list of image URL strings in a RecyclerView, one data-bound row per URL. Each row
 * receives its URL through the binding's imageUrl variable.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageUrlBinding
import com.alvavik.municiudadano_cordoba.R
import contracts.ItemsReceiver

class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemsReceiver<String> {

	private var items = emptyList<String>()

	override fun setItems(items: List<String>) {
		this.items = items
		// The whole list is replaced and every row is redrawn.
		notifyDataSetChanged()
	}

	class ImageViewHolder(val binding: ImageUrlBinding) : RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val url = items[position]
		// The cast holds because onCreateViewHolder only returns ImageViewHolder.
		val vh = holder as ImageViewHolder
		vh.binding.imageUrl = url
		// Runs the binding now rather than on the next frame, so the row is up to date before it
		// is shown.
		vh.binding.executePendingBindings()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val imageBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_imagen, parent, false, null) as ImageUrlBinding
		return ImageViewHolder(imageBinding)
	}
}
