/*
 * Robolectric tests that inflate the app's layouts straight into their binding classes, set
 * binding variables, and check the resulting text, visibility, drawables and click handling on the
 * views. Every binding is built with a null component around a view from the inflate helper, which
 * uses a themed context. Values reach the views only when executePendingBindings runs, so each set
 * is followed by that call before any assertion. Text that comes from HTML string resources is
 * compared through the html helper, because the views hold the rendered text, not the markup.
 */
package app.databinding

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import contracts.AreaSelectionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingVariablesTest {
    /**
     * Wrapping the application in the app theme lets theme attributes used by the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MuniCiudadano)

    /**
     * Passing a FrameLayout parent with attachToRoot false gives the root layout params from that
     * parent without attaching it.
     */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    /**
     * Legacy mode plus toString drops all spans, so assertions compare plain characters only.
     */
    private fun html(res: Int) = HtmlCompat.fromHtml(context.getString(res), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    @Test
    fun textVariablesShowOnTheirViews() {
        // the user panel: DNI and full name, each rebinding alone
        val panel = SettingsMenuBinding(null, inflate(R.layout.info_window_usuario))
        panel.setTitle("30111222")
        panel.setMessage("Ana Pérez")
        panel.executePendingBindings()
        assertEquals("30111222", panel.titleView.text.toString())
        assertEquals("Ana Pérez", panel.messageView.text.toString())
        // Only the message changes here. The title must stay as first bound, so each variable
        // rebinds only its own view.
        panel.setMessage("Ana María Pérez")
        panel.executePendingBindings()
        assertEquals("Ana María Pérez", panel.messageView.text.toString())
        assertEquals("30111222", panel.titleView.text.toString())

        // a message row, set as a Kotlin property: its date as dd/MM/yy HH:mm and its text
        val row = MensajeItemBinding(null, inflate(R.layout.list_item_mensaje))
        // The expected string fixes the format: two-digit day and month, two-digit year, and
        // 24-hour time with minutes.
        val fecha = GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7).time
        row.message = Mensaje("Ya fue reparado", fecha, 1, 2, false, true)
        row.executePendingBindings()
        assertEquals("05/03/24 14:07", row.dateText.text.toString())
        assertEquals("Ya fue reparado", row.bodyText.text.toString())

        // the history screen bound before its view model is set: no filter yet, so no empty message
        val historial = ReporteHistorialBindingImpl(null, inflate(R.layout.fragment_reporte_historial))
        // The binding is executed before any view model is set.
        historial.executePendingBindings()
        assertEquals("", historial.tvEmptyMessage.text.toString())
    }

    @Test
    fun rowsShowPictureNameAndDescriptionOrHideItAndHandOnTheirClick() {
        val row = AreaItemBindingImpl(null, inflate(R.layout.list_item_area))
        var picked: Area? = null
        row.viewState = object : AreaSelectionListener<Area> {
            override fun onAreaSelected(item: Area) {
                picked = item
            }
        }
        row.area = Area.ALUMBRADO_PROBLEMA_LUMINARIA
        row.executePendingBindings()
        val area = Area.ALUMBRADO_PROBLEMA_LUMINARIA
        // Robolectric's drawable shadow records the resource a drawable was loaded from, so the
        // icon is compared by resource id rather than by pixels.
        assertEquals(area.imagenResource, shadowOf(row.icon.drawable).createdFromResId)
        assertEquals(html(area.nombre), row.subtitleView.text.toString())
        assertEquals(View.VISIBLE, row.titleView.visibility)
        // This area has a description, so the line must be visible and show its rendered text.
        assertEquals(html(area.descripcion!!), row.titleView.text.toString())

        // an area without a description hides that line; a click hands on the area shown
        row.area = Area.ALUMBRADO_GENERAL
        // Rebinding the same row must also hide the line, so visibility follows the current area,
        // not the first one bound.
        row.executePendingBindings()
        assertEquals(View.GONE, row.titleView.visibility)
        // The click goes to the row's root, and the listener must receive the area bound at that
        // moment.
        row.root.performClick()
        assertEquals(Area.ALUMBRADO_GENERAL, picked)

        // the tree screen shows its claim type's name; with no description that text hides
        val arbolado = FragmentArboladoBinding(null, inflate(R.layout.fragment_arbolado))
        arbolado.tipoReclamo = TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
        arbolado.executePendingBindings()
        assertEquals(html(TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION.nombre), arbolado.tvTitle.text.toString())
        assertEquals(View.GONE, arbolado.tvDescription.visibility)
    }

    @Test
    fun mapTypeSelectorHighlightsTheChosenType() {
        val selector = MapTypeSelectorBindingImpl(null, inflate(R.layout.selector_map_type))
        // With true, only btnPrev gets the rounded_square background and btnNext gets none.
        selector.setSelected(true)
        selector.executePendingBindings()
        assertEquals(R.drawable.rounded_square, shadowOf(selector.btnPrev.background).createdFromResId)
        assertNull(selector.btnNext.background)
        // null counts as not selected
        selector.setSelected(null)
        selector.executePendingBindings()
        assertNull(selector.btnPrev.background)
        assertEquals(R.drawable.rounded_square, shadowOf(selector.btnNext.background).createdFromResId)
    }

    @Test
    fun imageUrlIsLoadedIntoItsView() {
        val file = File(context.cacheDir, "foto.png")
        // A real 8×8 PNG written to the cache directory gives the loader a decodable file at an
        // absolute path.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val item = ImageUrlBindingImpl(null, inflate(R.layout.list_item_imagen))
        item.imageUrl = file.absolutePath
        item.executePendingBindings()
        // The image arrives asynchronously. The loop polls up to 100 times at 20 ms, about two
        // seconds in all. Each round idles the main looper, so results posted back to the UI
        // thread reach the view.
        var waited = 0
        while (item.imageView.drawable == null && waited++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(item.imageView.drawable)
    }
}
