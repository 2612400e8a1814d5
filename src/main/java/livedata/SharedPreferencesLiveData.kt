/*
 * Mirrors a preference store as LiveData, keeping its change listener registered only while
 * observed; every change republishes the whole map, not just the changed key.
 */
package livedata

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * The whole content of a SharedPreferences store (getAll()) as LiveData: set when the first
 * observer becomes active and again on every change while one is.
 */
class SharedPreferencesLiveData(private val prefs: SharedPreferences) : LiveData<Map<String, *>>() {

    // Held here: SharedPreferences keeps its listeners only weakly. A store calls it on the thread
    // that wrote, so the content is posted.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        postValue(prefs.all)
    }

    override fun onActive() {
        // Read again on each activation, so edits made while unobserved still show up.
        value = prefs.all
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
