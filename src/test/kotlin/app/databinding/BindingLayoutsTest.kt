package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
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
class BindingLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MuniCiudadano)

    private fun inflate(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    /** The layouts the app's DataBinderMapperImpl resolves. */
    private val mapperLayouts = listOf(
        R.layout.activity_camera, R.layout.bottomsheet_photo_selector, R.layout.dialog_internet,
        R.layout.dialog_motivo_info, R.layout.fragment_arbolado, R.layout.fragment_calificacion_step1,
        R.layout.fragment_calificacion_step2, R.layout.fragment_calificacion_step3, R.layout.fragment_dialog_filters,
        R.layout.fragment_home, R.layout.fragment_image, R.layout.fragment_mensajes, R.layout.fragment_onboarding1,
        R.layout.fragment_onboarding2, R.layout.fragment_onboarding3, R.layout.fragment_onboarding4,
        R.layout.fragment_recoleccion_residuos1, R.layout.fragment_recoleccion_residuos2,
        R.layout.fragment_reporte_create1, R.layout.fragment_reporte_create2, R.layout.fragment_reporte_create3,
        R.layout.fragment_reporte_create4, R.layout.fragment_reporte_create5, R.layout.fragment_reporte_create6,
        R.layout.fragment_reporte_create7, R.layout.fragment_reporte_create8, R.layout.fragment_reporte_create9,
        R.layout.fragment_reporte_cumplido, R.layout.fragment_reporte_detail, R.layout.fragment_reporte_historial,
        R.layout.fragment_signin, R.layout.fragment_splash, R.layout.info_window_espacio_verde,
        R.layout.info_window_usuario, R.layout.list_item_area, R.layout.list_item_historico,
        R.layout.list_item_imagen, R.layout.list_item_mensaje, R.layout.list_item_reporte,
        R.layout.list_item_tipo_reclamo_1, R.layout.list_item_tipo_reclamo_2, R.layout.selector_map_type
    )

    /** Binding classes that build from a root view, as the mapper builds them. */
    private val bindings: Map<Int, (View) -> ViewDataBinding> = mapOf(
        R.layout.bottomsheet_photo_selector to { v -> ChooseOptionBinding(null, v) },
        R.layout.dialog_internet to { v -> DialogAceptarBindingImpl(null, v) },
        R.layout.dialog_motivo_info to { v -> DialogTitleBindingImpl(null, v) },
        R.layout.fragment_arbolado to { v -> FragmentArboladoBinding(null, v) },
        R.layout.fragment_image to { v -> TitleBarBinding(null, v) },
        R.layout.fragment_onboarding1 to { v -> OnboardingBinding2(null, v) },
        R.layout.fragment_onboarding2 to { v -> OnboardingBinding(null, v) },
        R.layout.fragment_onboarding3 to { v -> OnboardingFabBinding(null, v) },
        R.layout.fragment_onboarding4 to { v -> SplashFabBinding(null, v) },
        R.layout.fragment_recoleccion_residuos1 to { v -> ToolbarNextBindingImpl(null, v) },
        R.layout.fragment_reporte_cumplido to { v -> WelcomeRateBinding(null, v) },
        R.layout.fragment_splash to { v -> SplashBindingImpl(null, v) },
        R.layout.info_window_espacio_verde to { v -> ReporteDetailBindingImpl2(null, v) },
        R.layout.info_window_usuario to { v -> SettingsMenuBinding(null, v) },
        R.layout.list_item_area to { v -> AreaItemBinding2(null, v) },
        R.layout.list_item_imagen to { v -> ImageUrlBindingImpl(null, v) },
        R.layout.list_item_mensaje to { v -> MensajeItemBinding(null, v) },
        R.layout.selector_map_type to { v -> MapTypeSelectorBindingImpl(null, v) },
    )

    @Test
    fun everyLayoutOfTheMapperInflatesWithItsRootTagAndBindsItsViews() {
        for (layout in mapperLayouts) {
            val name = context.resources.getResourceEntryName(layout)
            val root = inflate(layout)
            assertEquals(name, "layout/${name}_0", root.tag)
            val binding = bindings[layout]?.invoke(root) ?: continue
            assertSame(name, root, binding.root)
            // every view the binding exposes was found in the layout, with the type it is cast to
            var views = 0
            var type: Class<*>? = binding.javaClass
            while (type != null && type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (Modifier.isPublic(field.modifiers) && View::class.java.isAssignableFrom(field.type)) {
                        assertNotNull("$name.${field.name}", field.get(binding))
                        views++
                    }
                }
                type = type.superclass
            }
            assertEquals(name, true, views > 0)
            // the bound views give their binding_N tags back, the root keeps the binding
            assertNull(name, root.tag)
            assertSame(name, binding, root.getTag(R.id.dataBinding))
        }
    }
}
