/*
 * Shows a list of Area values as data-bound rows in a RecyclerView. onCreateViewHolder inflates
 * each row. onBindViewHolder gives that row its Area and the same listener used for every row,
 * then runs the pending bindings.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AreaItemBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import contracts.AreaSelectionListener
import contracts.ItemsReceiver

class AreaAdapter(

	private val listener: AreaSelectionListener<Area>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemsReceiver<Area> {

	private var items: List<Area> = emptyList()

	override fun setItems(items: List<Area>) {
		this.items = items
		// The old list is dropped and every row is redrawn, with no per-item change reported.
		notifyDataSetChanged()
	}

	inner class AreaViewHolder(val binding: AreaItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever returns AreaViewHolder.
		val viewHolder = holder as AreaViewHolder
		val item = items[position]
		viewHolder.binding.area = item
		viewHolder.binding.viewState = listener
		viewHolder.binding.executePendingBindings()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate(inflater, R.layout.list_item_area, parent, false, null) as AreaItemBinding
		return AreaViewHolder(binding)
	}
}
