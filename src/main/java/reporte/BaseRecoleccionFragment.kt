/*
 * Helpers that the collection-area screen calls from its own handlers; each reaches the fragment's
 * context or view, so a call is only valid while the fragment is attached.
 */
package reporte

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import java.text.DateFormat
import java.util.Calendar

/**
 * The base of the collection-area screen (RecoleccionResiduosFragment2): the day the waste was put
 * out is picked in a calendar (tvText13), the device's position needs the location permission, and
 * the report goes on to its summary (step 5).
 */
abstract class BaseRecoleccionFragment(@LayoutRes contentLayoutId: Int) : ReporteBaseFragment(contentLayoutId) {

    /**
     * A field initializer, because result launchers must be registered before the fragment is
     * created.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    fun triggerDatePicker() {
        val today = Calendar.getInstance()
        // Months are zero-based in both the dialog and Calendar.set, so picking 5 March passes 2
        // straight through; the current time of day stays, and the format drops it.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val chosen = Calendar.getInstance().apply { set(year, month, day) }
            // The date is written in the default locale's medium style.
            requireView().findViewById<TextView>(R.id.tvText13)?.text = DateFormat.getDateInstance().format(chosen.time)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun checkGpsPermissionAndBuild() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun validateFormAndNavigate() {
        // The directions carry only the action id, with an empty argument bundle.
        navigateSafely(ActionOnlyNavDirections(R.id.action_recoleccionResiduos2_to_reporteCreate5))
    }
}
