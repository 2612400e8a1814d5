/*
 * Lists the TipoReclamo values of one Area for selection. The row layout is fixed by that area, so
 * every row in one adapter uses the same layout. onBindViewHolder tells the two layouts apart by
 * holder type and binds the item and the ReporteCreate3ViewModel to each row. For the first layout
 * it also sets the title from ComplaintTypeResolver. setItems replaces the list and redraws all
 * rows.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractReportTypeBinding
import app.databinding.ReporteCreate3Binding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel
import contracts.ItemsReceiver
import app.binding.adapters.setTextOrHide
import app.complaints.catalog.ComplaintTypeResolver

/**
 * Adapter para los items de clase TipoReclamo. Se elige uno de dos layouts segun el area: uno para las areas
 * listadas en onCreateViewHolder y otro para el resto.
 */
class TipoReclamoAdapter(

	private val area               : Area,
	private val viewModel          : ReporteCreate3ViewModel

) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemsReceiver<TipoReclamo> {

	private var items:List<TipoReclamo> = emptyList()

	override fun setItems(items:List<TipoReclamo>) {
		this.items = items
		notifyDataSetChanged()
	}

	/**
	 * Holder for list_item_tipo_reclamo_1, used for the nine areas listed in onCreateViewHolder.
	 */
	class TipoReclamo1ViewHolder(
		val binding: ReporteCreate3Binding
	) : RecyclerView.ViewHolder(binding.root)
	/**
	 * Holder for list_item_tipo_reclamo_2, used for every other area.
	 */
	class TipoReclamo2ViewHolder(
		val binding: AbstractReportTypeBinding
	) : RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {

		if(holder is TipoReclamo1ViewHolder){
			val item = items[position]
			holder.binding.tipoReclamo = item
			holder.binding.viewModel = viewModel
			// Pending bindings run first, so the title text set next is applied after any binding
			// on that view.
			holder.binding.executePendingBindings()
			// The description as the catalogue gives it for this list's area.
			holder.binding.title.setTextOrHide(ComplaintTypeResolver.descripcion(area, item))
		}
		else if(holder is TipoReclamo2ViewHolder){
			// No title is set here; this layout shows only what its binding provides.
			val item = items[position]
			holder.binding.tipoReclamo = item
			holder.binding.viewModel = viewModel
			holder.binding.executePendingBindings()
		}
	}

	override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// viewType is ignored. The layout depends only on area, which stays the same for the
		// adapter's lifetime.
		return when(area){
			Area.BALDIOS,
			Area.PLAZAS,
			Area.VIA_PUBLICA,
			Area.RECOLECCION_RESIDUOS,
			Area.CLOACAS_DESBORDE_LIQUIDOS,
			Area.ARBOLADO_VEREDA_TEMP,
			Area.ARBOLADO_PLAZAS_TEMP,
			Area.CALLES,
			Area.OBSTRUCCIONES_RESIDUOS -> {
				val reporteBinding = DataBindingUtil.inflate(inflater,R.layout.list_item_tipo_reclamo_1, parent, false, null) as ReporteCreate3Binding
				TipoReclamo1ViewHolder(reporteBinding)
			}
			else -> {
				val reporteBinding = DataBindingUtil.inflate(inflater,R.layout.list_item_tipo_reclamo_2, parent, false, null) as AbstractReportTypeBinding
				TipoReclamo2ViewHolder(reporteBinding)
			}
		}
	}
}
