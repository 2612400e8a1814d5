package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.InfoWindowEspacioVerdeBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde.Estructura.DetalleEstructura.Responsable

class EspacioVerdeInfoWindowAdapter(

	private val context: Context

) : GoogleMap.InfoWindowAdapter {

	override fun getInfoWindow(marker: Marker): View? {
		// Returning null keeps the map's default window frame and makes it call getInfoContents
		// for the body.
		return null
	}

	/**
	 * Retorna the vista y its subvistas que el mapa crea para mostrar the informacion del E.V. del marker
	 * El procedimiento seguido para decidir que campos cargar de la estructura EspacioVerde es el siguiente:
	 * Si la estructura de E.V. es nula se asume que el encargado del arbol es el contratista. En este caso se
	 * busca el valor del campo "contratistaDescripcion" de la estructura data
	 * Si la estructura de E.V. no es nula, significa que el arbol tiene tareas, entonces, utilizando la descripcion de
	 * la primer tarea/estructura/item del arbol se determina si el encargado es el contratista o un organismo externo.
	 */
	override fun getInfoContents(marker: Marker): View? {
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// Inflated without a parent because the map renders the returned view itself.
		val binding = DataBindingUtil.inflate(inflater,R.layout.info_window_espacio_verde,null,false) as InfoWindowEspacioVerdeBinding

		// Every marker using this adapter must carry an EspacioVerde tag, or this cast throws
		// ClassCastException.
		val reporte = marker.tag as EspacioVerde
		val descripcion = reporte.descripcionEspacioVerde
		binding.nombreText.text = descripcion

		val estructuras = reporte.estructuras
		with(binding) {
			// With no estructuras, the contratista fields are shown.
			if (estructuras == null) {
				encargadoLabel.visibility = View.VISIBLE
				encargadoText.visibility = View.VISIBLE
				responsableLabel.visibility = View.VISIBLE
				responsableText.visibility = View.VISIBLE
				encargadoText.text = reporte.contratistaDescripcion
			}
			else{
				// Only the first detail of the first estructura decides. A non-null list must
				// contain at least one estructura with at least one detail, or this throws. Other
				// responsables leave the optional views as the layout declares them.
				when(estructuras[0].detalles[0].descripcion){
					Responsable.GOBIERNO_DE_LA_PROVINCIA_DE_CORDOBA -> {
						mensajeText.visibility = View.VISIBLE
						mensajeText.text = context.getString(R.string.jurisdiccion_provincial)
					}
					// DEV shows the same fields as the null-estructuras case.
					Responsable.DEV -> {
						encargadoLabel.visibility = View.VISIBLE
						encargadoText.visibility = View.VISIBLE
						responsableLabel.visibility = View.VISIBLE
						responsableText.visibility = View.VISIBLE
						encargadoText.text = reporte.contratistaDescripcion
					}
					Responsable.ESTADO_NACIONAL_ARGENTINO -> {
						mensajeText.visibility = View.VISIBLE
						mensajeText.text = context.getString(R.string.jurisdiccion_nacional)
					}
					else -> {}
				}
			}
		}

		return binding.root
	}

}
