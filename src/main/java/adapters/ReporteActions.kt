/*
 * A RecyclerView adapter that shows a list of Reporte objects, one row per report, each inflated
 * from list_item_reporte with data binding. Rows are filled only through setItems, which it
 * implements for ItemsReceiver. onBindViewHolder gives each row its report and the one shared
 * click handler, and the layout's own bindings decide which handler method a tap reaches.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseReporteItemBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import contracts.ItemsReceiver

/** The report list (list_item_reporte): a row's card and its action button go to the click handler. */
class ReporteActions(private val clickHandler: ClickHandler) :
    RecyclerView.Adapter<ReporteActions.ViewHolder>(), ItemsReceiver<Reporte> {

    interface ClickHandler {
        fun onReporteDetail(reporte: Reporte)
        fun onReporteAction(reporte: Reporte)
    }

    class ViewHolder(val binding: BaseReporteItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var items = emptyList<Reporte>()

    override fun setItems(items: List<Reporte>) {
        /**
         * Keeps a reference to the given list rather than a copy. An empty list leaves the adapter
         * with no rows.
         */
        this.items = items
        /**
         * Redraws every row, because the adapter has no record of what changed between the old
         * list and the new one.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<BaseReporteItemBinding>(LayoutInflater.from(parent.context), R.layout.list_item_reporte, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setReporte(items[position])
        holder.binding.setClickHandler(clickHandler)
        // Applies the bindings at once rather than on the next frame, so a recycled row never
        // shows the previous report's values.
        holder.binding.executePendingBindings()
    }
}
