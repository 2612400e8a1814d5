/*
 * Checks that every layout known to the app's generated DataBinderMapperImpl inflates through
 * DataBindingUtil into the exact binding class listed for it, fully wired. The bindings map is the
 * test's expectation. Its size is compared with the mapper's layout index, so a layout added to or
 * dropped from the mapper fails the test. For each entry the test checks four things: the
 * inflation result, the runtime class, the root's tag and stored binding, and every public View
 * field along the class chain.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alvavik.municiudadano_cordoba.DataBinderMapperImpl
import com.alvavik.municiudadano_cordoba.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapperBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MuniCiudadano)

    /** Each layout of the app and the binding class the app's mapper gives it. */
    private val bindings = mapOf(
        R.layout.activity_camera to CameraBindingImpl::class.java,
        R.layout.bottomsheet_photo_selector to ChooseOptionBinding::class.java,
        R.layout.dialog_internet to DialogAceptarBindingImpl::class.java,
        R.layout.dialog_motivo_info to DialogTitleBindingImpl::class.java,
        R.layout.fragment_arbolado to FragmentArboladoBinding::class.java,
        R.layout.fragment_calificacion_step1 to CalificationBindingImpl::class.java,
        R.layout.fragment_calificacion_step2 to CalificationFormBindingImpl::class.java,
        R.layout.fragment_calificacion_step3 to CalificationStep3BindingImpl::class.java,
        R.layout.fragment_dialog_filters to FilterDialogBindingImpl::class.java,
        R.layout.fragment_home to HomeFragmentBindingImpl::class.java,
        R.layout.fragment_image to TitleBarBinding::class.java,
        R.layout.fragment_mensajes to MensajesBinding::class.java,
        R.layout.fragment_onboarding1 to BaseFabBindingImpl::class.java,
        R.layout.fragment_onboarding2 to OnboardingBinding::class.java,
        R.layout.fragment_onboarding3 to OnboardingFabBinding::class.java,
        R.layout.fragment_onboarding4 to SplashFabBinding::class.java,
        R.layout.fragment_recoleccion_residuos1 to ToolbarNextBindingImpl::class.java,
        R.layout.fragment_recoleccion_residuos2 to FragmentRecoleccionResiduos2Binding::class.java,
        R.layout.fragment_reporte_create1 to ReporteCreate1BindingImpl::class.java,
        R.layout.fragment_reporte_create2 to ReporteCreate2BindingImpl::class.java,
        R.layout.fragment_reporte_create3 to FragmentReporteCreate3BindingImpl::class.java,
        R.layout.fragment_reporte_create4 to ReporteCreate4BindingImpl::class.java,
        R.layout.fragment_reporte_create5 to ReporteCreateFragmentBindingImpl::class.java,
        R.layout.fragment_reporte_create6 to ReportCreateBindingImpl::class.java,
        R.layout.fragment_reporte_create7 to ReporteCreate7Binding::class.java,
        R.layout.fragment_reporte_create8 to ReporteCreate8Binding::class.java,
        R.layout.fragment_reporte_create9 to ReporteCreate9BindingImpl::class.java,
        R.layout.fragment_reporte_cumplido to WelcomeRateBinding::class.java,
        R.layout.fragment_reporte_detail to ReporteDetailBindingImpl::class.java,
        R.layout.fragment_reporte_historial to ReporteHistorialBindingImpl::class.java,
        R.layout.fragment_signin to SigninBindingImpl::class.java,
        R.layout.fragment_splash to SplashBindingImpl::class.java,
        R.layout.info_window_espacio_verde to InfoWindowEspacioVerdeBindingImpl::class.java,
        R.layout.info_window_usuario to SettingsMenuBinding::class.java,
        R.layout.list_item_area to AreaItemBindingImpl::class.java,
        R.layout.list_item_historico to ListItemHistoricoBindingImpl::class.java,
        R.layout.list_item_imagen to ImageUrlBindingImpl::class.java,
        R.layout.list_item_mensaje to MensajeItemBinding::class.java,
        R.layout.list_item_reporte to ReporteSummaryBinding::class.java,
        R.layout.list_item_tipo_reclamo_1 to ReporteCreate3BindingImpl::class.java,
        R.layout.list_item_tipo_reclamo_2 to ReportTypeItemBinding::class.java,
        R.layout.selector_map_type to MapTypeSelectorBindingImpl::class.java,
    )

    @Test
    fun everyLayoutInflatesThroughDataBindingUtilToItsBindingClassWithItsViews() {
        // Equal sizes, together with every listed layout resolving to its class, mean the mapper
        // and this map cover the same layouts.
        assertEquals(DataBinderMapperImpl.layoutIdToIndex.size(), bindings.size)
        for ((layout, type) in bindings) {
            // The resource entry name serves as the assertion message, so a failure names its
            // layout.
            val name = context.resources.getResourceEntryName(layout)
            // DataBindingUtil.inflate returns null for a layout the mapper does not know, hence
            // the null check before the cast.
            val binding: ViewDataBinding? = DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)
            assertNotNull(name, binding)
            // assertSame on the Class objects rejects subclasses and superclasses alike; only the
            // exact class passes.
            assertSame(name, type, binding!!.javaClass)
            // the root keeps its binding (the bound views gave their tags back); every view it exposes was found
            assertNull(name, binding.root.tag)
            // getBinding reads the binding stored on the root view, which must be the very
            // instance inflate returned.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.root))
            // The loop walks up the class chain and stops at ViewDataBinding. That way, view
            // fields declared in a base binding class are checked as well as those in its Impl
            // subclass.
            var c: Class<*>? = type
            while (c != ViewDataBinding::class.java) {
                for (field in c!!.declaredFields) {
                    // Only public fields typed as a View or a subclass are checked; other fields
                    // are skipped.
                    if (Modifier.isPublic(field.modifiers) && View::class.java.isAssignableFrom(field.type)) {
                        // The message joins the layout name and field name, so a failure points at
                        // the exact view that was not found.
                        assertNotNull("$name.${field.name}", field.get(binding))
                    }
                }
                c = c.superclass
            }
        }
    }
}
