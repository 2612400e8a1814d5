/*
 * Data binding adapters that let layout attributes drive view state: visibility from text,
 * booleans or resource ids, list items pushed into a RecyclerView adapter, date and time text,
 * button selection colors, rounded Glide card images, and claim-specific map marker icons and
 * description texts. setMapMarker and setDescription branch the same way on yourOwn, then on area
 * or tipoReclamo. setDescription ends by calling setTextOrHide, which either hides the view or
 * renders the string resource as HTML. The JvmName sets the Java class name that holds these
 * functions.
 */
@file:JvmName("ViewExtensionsKt")

package app.binding.adapters

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import contracts.ItemsReceiver
import java.util.Date
import java.util.Locale
import html.HtmlTextFormatter

/**
 * Has no binding annotation, so callers invoke it from code; it hides the view with GONE for null
 * or empty text and for two literal placeholder texts.
 */
fun View.hideIfUnspecified(text: String?) {
    visibility = when {
        text.isNullOrEmpty() -> { View.GONE }
        // Comparison is on the default-locale lowercase form, so "No Especificada." matches too,
        // but only with the trailing period.
        text.lowercase(Locale.getDefault()) == "no especificada." -> { View.GONE }
        text.lowercase(Locale.getDefault()) == "null null" -> { View.GONE }
        else -> { View.VISIBLE }
    }
}

//solo para listas
@BindingAdapter(value = ["submitItems"])
fun RecyclerView.submitItems(items: List<*>?){
    // A null list leaves the adapter's current items in place. The adapter must implement
    // ItemsReceiver or the cast throws.
    if (items != null) {
        (adapter as ItemsReceiver<Any?>).setItems(items)
    }
}

/**
 * Both attributes are required; a null date leaves whatever text is already shown.
 */
@BindingAdapter("formattedDate", "dateFormat")
fun TextView.setFormattedDate(date : Date?, format : String?){
    date?.let {
        text = DateFormat.format(format, it)
    }
}

/**
 * Selected buttons get the primary dark tint with white text; unselected ones get a transparent
 * tint with the default text color.
 */
@BindingAdapter("isSelected")
@JvmName("setSelected")
fun MaterialButton.applyButtonTheme(isSelected : Boolean){
    if (isSelected){
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorPrimaryDark)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }else{
        backgroundTintList = ContextCompat.getColorStateList(context, android.R.color.transparent)
        setTextColor(ContextCompat.getColor(context, R.color.text_default))
    }
}

@BindingAdapter("timeFrom", "timeTo")
fun TextView.setTimeRange(timeFrom: Long, timeTo: Long){
    // The longs are epoch milliseconds formatted as 24-hour local time; 9:00 to 17:30 renders as
    // "09:00 a 17:30 hs".
    val hourFrom = DateFormat.format("HH:mm", timeFrom)
    val hourTo = DateFormat.format("HH:mm", timeTo)
    text = "$hourFrom a $hourTo hs"
}

//aplica una transformación customizada para crear un rectángulo redondeado, usando centerCrop
//para modificar el valor del corner radius, editar el valor del resource integral
@BindingAdapter("cardImage")
fun ImageView.loadCardImage(imgUrl : String?){
    // Radius comes from an integer resource; a null URL loads nothing and keeps the previous
    // image.
    val radius = resources.getInteger(R.integer.radius_image_card)
    imgUrl?.let{
        val reqManager = Glide.with(context)
            .asDrawable()
            .load(imgUrl)
        reqManager
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(this)
    }
}


@BindingAdapter("mapMarker", "tipoReclamo", "yourOwn")
fun ImageView.setMapMarker(area: Area?, tipoReclamo: TipoReclamo?, yourOwn : Boolean){
    // A null tipoReclamo returns before any change, so the current image stays.
    tipoReclamo ?: return
    // Own claims get a colored marker chosen by area; other claims get an illustration chosen
    // mainly by tipoReclamo.
    val imgResource = when(yourOwn){
        true ->{
            when(area){
                //plazas
                Area.PLAZAS,
                Area.ARBOLADO_PLAZA_MAL_ESTADO,
                Area.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA,
                Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS,
                Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS,
                Area.ALUMBRADO_PLAZA -> R.drawable.map_marker_green

                //obs calles
                Area.CALLES,
                Area.CLOACAS_PROBLEMA_TAPA,
                Area.CLOACAS_DESBORDE_LIQUIDOS,
                Area.RECOLECCION_RESIDUOS,
                Area.OBSTRUCCIONES_RAMAS_LUMINARIA -> R.drawable.map_marker_gray

                //otro
                Area.BALDIOS,
                Area.OBSTRUCCIONES_RESIDUOS,
                Area.ALUMBRADO_PROBLEMA_POSTE,
                Area.ALUMBRADO_EDIFICIO_PUBLICO,
                Area.ALUMBRADO_PARADA_COLECTIVO,
                Area.ALUMBRADO_PROBLEMA_LUMINARIA,
                Area.ALUMBRADO_PROBLEMA_CABLE,
                Area.ALUMBRADO_NUEVA_LUMINARIA,
                Area.ARBOLADO_VEREDA_MAL_ESTADO,
                Area.ARBOLADO_VEREDA_FALTANTE_ARBOL,
                Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
                Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
                Area.ARBOLADO_PODA_RAMAS_TEMP -> R.drawable.map_marker_orange

                // This area alone is split by claim type: inspection requests are orange, every
                // other type gray.
                Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS ->{
                    when(tipoReclamo){
                        TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
                        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION -> R.drawable.map_marker_orange

                        else -> R.drawable.map_marker_gray
                    }

                }

                Area.VIA_PUBLICA -> when (tipoReclamo){
                    TipoReclamo.VIA_PUBLICA_YUYOS,
                    TipoReclamo.VIA_PUBLICA_FALTANTE_ARBOL,
                    TipoReclamo.VIA_PUBLICA_OBSTRUCCIONES -> R.drawable.map_marker_orange

                    else -> R.drawable.map_marker_gray
                }
                else -> null
            }
        }

        false -> {
            when(tipoReclamo){
                TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
                TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION -> {
                    // Inspection requests share one claim type across areas, so the area picks
                    // between the sidewalk-lifting image and the high-branches image.
                    when(area){
                        Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA -> R.drawable.img_arbolado_levantamiento_vereda
                        else -> R.drawable.img_arbolado_ramas_altas_2
                    }
                }
                else -> { tipoReclamo.imagenResource }
            }
        }
    }
    imgResource?.let {
        setImageResource(it)
    }
}

/**
 * requireAll = false lets layouts omit the attribute; null or 0 hides the view, any other id shows
 * it with the string formatted by HtmlTextFormatter.
 */
@BindingAdapter("htmlTextRes", requireAll = false)
fun TextView.setTextOrHide(res : Int?){
    if (res == null || res == 0){
        visibility = View.GONE
    }else{
        visibility = View.VISIBLE
        text = HtmlTextFormatter.format(context.getString(res))
    }
}


@BindingAdapter("descripcion", "tipoReclamo", "yourOwn")
fun TextView.setDescription(area: Area?, tipoReclamo: TipoReclamo?, yourOwn : Boolean){
    // A null tipoReclamo returns early, leaving text and visibility unchanged.
    tipoReclamo ?: return
    val res = when(yourOwn){
        true -> {
            // When descripcion is null the block yields null, which later hides the view.
            val descripcion = tipoReclamo.descripcion?.toInt()
            descripcion?.let{
                visibility = View.VISIBLE
                tipoReclamo.descripcion
            }
        }

        false -> {
            // Mirrors the branching in setMapMarker for others' claims, so the chosen title
            // matches the chosen image.
            when(tipoReclamo){
                TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
                TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION -> {
                    when(area){
                        Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA -> R.string.tipo_reclamo_arbolado_titulo_4
                        else -> R.string.tipo_reclamo_arbolado_titulo_13
                    }
                }
                else -> {
                    tipoReclamo.nombre
                }
            }
        }
    }
    // Sharing setTextOrHide means a null or zero id from either branch hides the view instead of
    // showing empty text.
    setTextOrHide(res)
}


@BindingAdapter("enableIf")
fun View.setVisible(condition: Boolean) {
    // GONE removes the view from layout, unlike INVISIBLE, so neighbors shift when the condition
    // is false.
    visibility = if (condition) View.VISIBLE else View.GONE
}
