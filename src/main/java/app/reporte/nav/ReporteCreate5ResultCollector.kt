/*
 * Handles each ResultState from sending a report on the fifth screen. The progress dialog is
 * dismissed first, a loading state opens an InternetConnectionDialog, an error shows a long
 * redDark Snackbar, and every other state does nothing.
 */
package app.reporte.nav

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.alvavik.municiudadano_cordoba.R
import state.ResultState
import com.alvavik.municiudadano_cordoba.presentation.dialogs.InternetConnectionDialog
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate5ResultCollector(private val fragment: ReporteCreate5Fragment) : FlowCollector<ResultState> {

    override suspend fun emit(it: ResultState) {
        // Dismissing before the branch closes the progress dialog whatever state arrives, success
        // included.
        fragment.progressDialog.value.apply {
            dismiss(false, false)
        }
        // ResultLoading opens the connection dialog rather than the progress dialog. An error with
        // a null message falls back to server_generic_error.
        when (it) {
            //Loading
            is ResultState.ResultLoading -> InternetConnectionDialog().show(
                fragment.parentFragmentManager,
                ""
            )
            //Error
            is ResultState.ResultError -> {
                (it.message ?: fragment.getString(R.string.server_generic_error)).also {  msg ->
                    Snackbar.make(fragment.binding.root, msg, Snackbar.LENGTH_LONG).apply {
                        ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).let { layout ->
                            //Text color
                            layout.messageView.apply {
                                // The text is reached by casting the Snackbar view's first child
                                // to SnackbarContentLayout. This lets both the message and action
                                // colours be set to white against the redDark background.
                                setTextColor(Color.WHITE)
                            }
                            setBackgroundTint(
                                ContextCompat
                                    .getColor(fragment.requireContext(), R.color.redDark)
                            )
                            layout.actionView.apply {
                                setTextColor(Color.WHITE)
                            }
                            show()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
