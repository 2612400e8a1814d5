/*
 * An indeterminate progress bar in a dialog fragment, with a flag that tracks whether it is
 * showing. show() raises the flag before adding the fragment. Both the two-argument dismiss() and
 * onDismiss() lower it, so repeated dismiss calls are ignored.
 */
package app.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The progress shown while a report is being sent (step 5). It cannot be cancelled by the user: the
 * screen shows it and dismisses it.
 */
class LoadingDialog : DialogFragment() {

    /** True from show() until it is dismissed. */
    var isShowing = false
        private set

    init {
        // Set in init, so back presses and outside taps never close the dialog from the moment it
        // exists.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context).apply { isIndeterminate = true }

    override fun show(manager: FragmentManager, tag: String?) {
        // Raised before super.show(), whose fragment transaction runs later. A dismiss called
        // right after show() therefore still goes through.
        isShowing = true
        super.show(manager, tag)
    }

    /** Closes the dialog if it is showing (allowing state loss or not); does nothing otherwise. */
    fun dismiss(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // Makes the call a no-op when the dialog is not showing, for example on a second dismiss
        // in a row.
        if (!isShowing) return
        isShowing = false
        // dismissAllowingStateLoss() avoids the IllegalStateException that plain dismiss() throws
        // after the activity's state has been saved.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Lowers the flag on every dismissal path, including those that bypass the two-argument
        // dismiss().
        isShowing = false
        super.onDismiss(dialog)
    }
}
