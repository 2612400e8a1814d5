/*
 * Shared base for the report screen tests. A test is signed in before it runs, then calls start to
 * load the account data, launch MainActivity and take its NavController, in that order, because
 * activity and nav are lateinit and fail if read earlier. The helpers read the fragment that is
 * last in the rule's screen list, wait until its view carries a data binding of the expected type,
 * and pull the title texts from a RecyclerView's rows. historial navigates to the history screen
 * and returns its binding.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseReporteItemBinding
import app.databinding.ReporteHistorialBinding
import com.alvavik.municiudadano_cordoba.R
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

    lateinit var activity: MainActivity
    lateinit var nav: NavController

    @Before
    fun signedIn() {
        rule.signIn()
    }

    /** The account's data loaded as sign-in loads it, then the app on screen. */
    protected fun start() {
        rule.loadData()
        activity = rule.launch()
        nav = rule.nav(activity)
    }

    /** The screen or dialog on top. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Fragment> shown(): T = rule.screens().last() as T

    /** The binding of the screen on top, once that screen's view is built and bound. */
    protected inline fun <reified B : ViewDataBinding> screen(): B {
        // Right after navigating, the top fragment may have no view yet, or a binding of another
        // type, so the test waits first; otherwise the unchecked binding in the next line could be
        // null or the wrong class.
        waitFor("the screen of ${B::class.java.simpleName}") { shown<Fragment>().view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) } is B }
        return DataBindingUtil.getBinding(shown<Fragment>().requireView())!!
    }

    protected fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, done = condition)

    /**
     * Only the rows attached as children are listed, so rows scrolled out of view are left out.
     */
    fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }
    fun RecyclerView.direcciones(): List<String> =
        rows().map { DataBindingUtil.getBinding<BaseReporteItemBinding>(it)!!.titleText.text.toString() }

    protected fun historial(): ReporteHistorialBinding {
        nav.navigate(R.id.reporteHistorialFragment)
        rule.idle()
        return screen()
    }

}
