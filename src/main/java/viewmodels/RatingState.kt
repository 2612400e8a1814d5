/*
 * Copies every change of the bound star count into flows: selected receives the count, and the
 * closed-question flag follows whether the count is non-zero.
 */
package viewmodels

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Step 1 of the rating wizard: the stars given on the rating bar (rating, bound both ways). The
 * closed question is answered once there is at least one star; step 1 asks no open question.
 */
class RatingState : ViewModel() {
    val rating = ObservableInt(0)
    val selected = MutableStateFlow(0)
    val isCloseQuestionContented = MutableStateFlow(false)
    val isOpenQuestionContented = MutableStateFlow(false)

    init {
        // ObservableInt notifies only when the value differs, and writing selected does not flow
        // back into rating.
        rating.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                selected.value = rating.get()
                isCloseQuestionContented.value = rating.get() != 0
            }
        })
    }
}
