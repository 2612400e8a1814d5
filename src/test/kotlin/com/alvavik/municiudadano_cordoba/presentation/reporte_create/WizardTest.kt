/*
 * The base of the wizard tests holds an AppRule, the launched MainActivity and its NavController,
 * and actions that act as the user does. Views are found by the text they show, not by id. Every
 * resource string goes through text(), which renders its HTML to plain text so that strings with
 * markup match what TextViews display. The screen acted on is always the last fragment
 * rule.screens() returns, so the helpers follow navigation without being told.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.di.CreateReporteAction
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import testing.AppRule

/** The report wizard as MainActivity hosts it, and what the user does on its screens. */
abstract class WizardTest {
    @get:Rule
    val rule = AppRule()

    protected lateinit var activity: MainActivity
    protected lateinit var nav: NavController

    protected fun openWizard() {
        activity = rule.launch()
        nav = rule.nav(activity)
        nav.navigate(CreateReporteAction())
        rule.idle()
    }

    /**
     * The last fragment is the topmost, dialogs such as InfoMotivoDialog included.
     */
    protected fun screen(): Fragment = rule.screens().last()

    /**
     * Scoped to the create_reporte graph's back-stack entry, so every wizard step shares this one
     * model. It can only be read while that graph is on the back stack.
     */
    protected val shared: ReporteCreateViewModel
        get() = ViewModelProvider(nav.getBackStackEntry(R.id.create_reporte))[ReporteCreateViewModel::class.java]

    protected fun text(res: Int) = HtmlCompat.fromHtml(activity.getString(res), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    protected fun texts(view: View): List<String> = rule.texts(view)

    /**
     * Depth-first, with the view itself ahead of its children.
     */
    protected fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Matches a TextView only when its whole text is equal, so partial texts never count. The
     * first match in depth-first order wins.
     */
    protected fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the card (or list row, scrolled to) that shows [res], as the user does. */
    protected fun tap(res: Int) {
        var view: View? = find(screen().requireView(), text(res))
        // Scrolling is tried only when the screen holds exactly one RecyclerView; otherwise a
        // missing text fails at once.
        val list = all(screen().requireView()).filterIsInstance<RecyclerView>().singleOrNull()
        var position = 0
        // Scrolls one position at a time, idling so the row gets bound, until the text appears or
        // the adapter's items run out.
        while (view == null && list != null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            rule.idle()
            view = find(screen().requireView(), text(res))
        }
        assertNotNull("no ${text(res)} on ${nav.currentDestination}", view)
        // Climbs from the matched text to the nearest ancestor with a click listener, such as the
        // card around a label.
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        rule.idle()
    }

    /** The screen's list holds [names] (resources), in order: as many rows as names, the first ones on screen. */
    protected fun lists(names: List<Int>) {
        val list = all(screen().requireView()).filterIsInstance<RecyclerView>().single()
        assertEquals(names.size, list.adapter!!.itemCount)
        // Only laid-out rows are read, filtered to texts among the expected names. With 5 names
        // and 3 rows on screen, the 3 shown must equal the first 3 names in order.
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
            .filter { t -> names.any { text(it) == t } }
        assertTrue(shown.isNotEmpty())
        assertEquals(names.take(shown.size).map { text(it) }, shown)
    }

    protected fun shows(res: Int) = assertTrue(text(res), texts(screen().requireView()).contains(text(res)))

    /**
     * Entry names are compared, so a failure shows readable destination names instead of numbers.
     */
    protected fun at(destination: Int) = assertEquals(activity.resources.getResourceEntryName(destination),
        activity.resources.getResourceEntryName(nav.currentDestination!!.id))

    protected fun arg(key: String) = nav.currentBackStackEntry!!.arguments!!.get(key)

    protected fun waitFor(what: String, done: () -> Boolean) = rule.waitFor(what, done = done)

    protected fun untilShown(res: Int) = rule.untilShown(activity, text(res))

    /**
     * Pops one destination, then idles so the screen below is resumed before the next action.
     */
    protected fun back() {
        nav.popBackStack()
        rule.idle()
    }

}
