/*
 * Holds the comment for two-way binding and one photo-path flow, exposed writable as imagePath and
 * read-only as photo; both names reach the same flow.
 */
package viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Step 2 of the rating wizard: the comment (bound both ways to its text box) and the path of the
 * photo chosen in the photo selector, which the step shows.
 */
class CommentState : ViewModel() {
    val comment = ObservableField<String>()
    val imagePath = MutableStateFlow<String?>(null)
    val photo: StateFlow<String?> get() = imagePath
}
