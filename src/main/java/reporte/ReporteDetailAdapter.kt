/*
 * Binds each history entry to a data-binding row; setItems swaps the whole list. Every row also
 * gets the shared view model and the fragment's view lifecycle owner, so its observable
 * expressions update only while the view exists.
 */
package reporte

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemHistoricoBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel
import contracts.ItemsReceiver

/**
 * The history entries of a report (list_item_historico). Each row watches the view model's report
 * and puedeCalificar while the fragment's view lives, and its calificar button calls the view model.
 */
class ReporteDetailAdapter(private val viewModel: ReporteDetailViewModel, private val fragment: Fragment) :
    RecyclerView.Adapter<ReporteDetailAdapter.ViewHolder>(), ItemsReceiver<HistoricoReporte> {

    class ViewHolder(val binding: ListItemHistoricoBinding) : RecyclerView.ViewHolder(binding.root)

    private var items = emptyList<HistoricoReporte>()

    override fun setItems(items: List<HistoricoReporte>) {
        /**
         * The caller's list is kept, not copied.
         */
        this.items = items
        /**
         * Redraws every row, without diffing or item animations.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; parent still supplies
        // its layout params.
        return ViewHolder(DataBindingUtil.inflate<ListItemHistoricoBinding>(LayoutInflater.from(parent.context), R.layout.list_item_historico, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setHistorico(items[position])
        holder.binding.setViewModel(viewModel)
        // Set once the row has its entry: the binding binds as soon as it has a started owner.
        holder.binding.lifecycleOwner = fragment.viewLifecycleOwner
        // Applies the bindings now, so a recycled row does not show its previous entry for a
        // frame.
        holder.binding.executePendingBindings()
    }
}
