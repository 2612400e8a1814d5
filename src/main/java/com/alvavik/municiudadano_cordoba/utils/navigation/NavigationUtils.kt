package com.alvavik.municiudadano_cordoba.utils.navigation

import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController

/**
 * Observa el LiveData del parámetro enviado desde el fragment del Navigation Stack.
 */
inline fun <reified T> Fragment.getSavedStateFlow(key: String): MutableLiveData<T>? {
    // Returns null when there is no current back stack entry; otherwise the LiveData comes from
    // that entry's SavedStateHandle under "key".
    return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
}

/**
 * Navega a un fragment desde un Navigation Stack.
 *
 * Si no puede encontrar al fragment "id", el retorno será false y no se navegará a ninguna vista.
 */
fun Fragment.tryNavigateTo(@IdRes id: Int): Boolean {
    var result = false
    try {
        // Only IllegalArgumentException is caught, for example an id the current destination
        // cannot resolve; any other exception still propagates.
        findNavController().navigate(id)
        result = true
    } catch (e: IllegalArgumentException) {
        // nothing to do
    }

    return result
}

/**
 * Navigate from one fragment to another. Exceptions are handled and logged.
 */
fun Fragment.navigateSafely(directions: NavDirections) {
    try {
        // Every Exception is printed and then dropped, so a failed navigation leaves the user on
        // the current screen and the caller gets no result.
        findNavController().navigate(directions)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Ejecuta una acción cuando se presiona el botón de retroceso.
 * @param action La acción a ejecutar cuando se presione "onBackPressed".
 */
fun Fragment.setBackPressedAction(action: () -> (Unit)) {
    // Bound to viewLifecycleOwner, so the callback is removed with the view; it must be called
    // once the fragment view exists.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner, true
    ) {
        action()
    }
}

/**
 * Obtiene la referencia al StateHandle que contiene los atributos almacenados con "set", de forma
 * que el fragment actual pueda acceder a los atributos de configuración enviados desde un fragment "backdestination"
 * dentro del BackStack de Navigation.
 *
 * Lógica que sucede para poder entregar los datos:
 * 1. Se invoca "FormFragment" desde "PreFormFragment" y se esperan los datos desde "FormFragment".
 * 2. Cuando se sale de "FormFragment", se obtiene el destination "FormFragment" (A)
 * 3. Desde "FormFragment" (A), se obtiene el backDestination "PreFormFragment" (B)
 * 4. En (B), se obtiene la referencia al SavedStateHandle
 * 5. En (B), se configuran los valores pasados como parámetros.
 * 6. En (B), se accede a los datos seteados mediante getLiveData(key)
 */
fun <T> Fragment.setBackStackResult(
    value: T,
    key: String
) {
    // Walks the back stack from newest to oldest. After the current entry is skipped, nested graph
    // entries are passed over, so the value lands on the nearest fragment destination. Nothing is
    // set if there is none.
    val iterator = findNavController().currentBackStack.value.reversed().iterator()
    // Se salta la entrada actual (la última del BackStack).
    if (iterator.hasNext()) {
        iterator.next()
    }
    iterator.asSequence()
        .firstOrNull { entry -> entry.destination !is NavGraph }
        ?.savedStateHandle
        ?.set(key, value)
}

/** The fragment's getSavedStateFlow, called with the fragment as first argument. */
@JvmName("getSavedStateFlowOf")
inline fun <reified T> getSavedStateFlow(fragment: Fragment, key: String): MutableLiveData<T>? =
    fragment.getSavedStateFlow(key)

/**
 * Whether back can return to the destination [id]: it is on the back stack of the fragment's
 * NavController. Nothing is navigated.
 */
fun tryNavigateTo(@IdRes id: Int, fragment: Fragment): Boolean =
    fragment.findNavController().currentBackStack.value.any { it.destination.id == id }
