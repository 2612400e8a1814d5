package com.alvavik.municiudadano_cordoba.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseReporteItemBinding
import app.databinding.ReporteHistorialBinding
import app.di.AppComponentImpl
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.LoadDataUseCase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.annotation.Config
import testing.AppRule

/**
 * The screens that follow a user's reports, on the app as it runs: the user signed in on the
 * stand-in, reports sent to it, the account loaded as sign-in loads it, MainActivity on screen.
 */
@Config(qualifiers = "w360dp-h1280dp")
abstract class ReportScreensTest {
    @get:Rule val rule = AppRule()

    protected val component get() = rule.app.generatedComponent() as AppComponentImpl
    lateinit var activity: MainActivity
    lateinit var nav: NavController

    @Before
    fun signedIn() {
        rule.signIn().prefs.edit().putString("fcm_token", "fcm-ana").commit()
    }

    /** A report of the user's on the server, with one photo, as the app sends it; its incidenteId. */
    protected fun enviado(area: Area, tipo: TipoReclamo, direccion: String, lat: Double): Long = runBlocking {
        val datos = Gson().toJson(mapOf("fechaAlta" to System.currentTimeMillis(), "areaServicioId" to area.id,
            "tipoIncidenteId" to tipo.id, "latitud" to lat, "longitud" to -64.185, "direccion" to direccion, "radio" to 0.01))
        val foto = MultipartBody.Part.createFormData("image1", "foto.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        component.authApiService.get().postMultipart(datos.toRequestBody("multipart/form-data".toMediaType()), listOf(foto)).result!!
    }

    /** The account's data loaded as sign-in loads it, then the app on screen. */
    protected fun start() {
        runBlocking {
            assertTrue(LoadDataUseCase(component.authApiService.get(), component.networkChecker.get(),
                component.notificationRepository.get(), component.reporteRepository.get())())
        }
        activity = rule.launch()
        nav = rule.nav(activity)
    }

    protected fun localId(incidenteId: Long) =
        runBlocking(Dispatchers.IO) { component.notificationRepository.get().getReporteEntity(incidenteId)!!.id }

    /** The screen or dialog on top. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Fragment> shown(): T =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as T

    /** The binding of the screen on top, once that screen's view is built and bound. */
    protected inline fun <reified B : ViewDataBinding> screen(): B {
        waitFor("the screen of ${B::class.java.simpleName}") { shown<Fragment>().view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) } is B }
        return DataBindingUtil.getBinding(shown<Fragment>().requireView())!!
    }

    protected fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, done = condition)

    fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }
    fun RecyclerView.direcciones(): List<String> =
        rows().map { DataBindingUtil.getBinding<BaseReporteItemBinding>(it)!!.titleText.text.toString() }

    /** A stand-in home destination while the home screen is not in the graph. */
    protected fun withHome() {
        if (nav.graph.findNode(R.id.homeFragment) == null) {
            nav.graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                .apply { id = R.id.homeFragment; setClassName(Fragment::class.java.name) })
        }
    }

    protected fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        rule.idle()
    }

    protected fun historial(): ReporteHistorialBinding {
        nav.navigate(R.id.reporteHistorialFragment)
        rule.idle()
        val binding = DataBindingUtil.getBinding<ReporteHistorialBinding>(shown<Fragment>().requireView())!!
        return binding
    }

}
