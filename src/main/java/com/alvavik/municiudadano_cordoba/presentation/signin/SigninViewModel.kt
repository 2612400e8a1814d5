/*
 * Runs sign-in through the use cases and reports each outcome once: loading is true while a
 * sign-in is in flight, and the final AuthResult is sent on a channel that the screen collects as
 * events.
 */
package com.alvavik.municiudadano_cordoba.presentation.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthResult
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.LoadDataUseCase
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.SignInUseCase
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.SignOutUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SigninViewModel(
    private val signInUseCase: SignInUseCase,
    private val signOutUseCase: SignOutUseCase,
    private val loadDataUseCase: LoadDataUseCase,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the result.
     */
    private val channel = Channel<AuthResult>()
    val events = channel.receiveAsFlow()

    init {
        // Signs out as soon as the view model is created, so the screen starts without a session.
        viewModelScope.launch {
        signOutUseCase()
        }
    }
    fun signIn(username: String, password: String) {
        viewModelScope.launch {
            _loading.value = true
            val result = signInUseCase(username = username, password = password).let {
                when (it) {
                    is AuthResult.Success -> {
                        // A Success counts only if the account data also loads. If loadDataUseCase
                        // returns false, the user is signed out again and DataSyncError is
                        // reported instead.
                        if (loadDataUseCase()) return@let it
                        else return@let AuthResult.DataSyncError("Error sincronizando datos de la cuenta").also {
                            signOutUseCase()
                        }
                    }
                     else -> {
                         it
                     }
                }
            }
            // Cleared before the send, so loading is false by the time the fragment handles the
            // result.
            _loading.value = false
            channel.send(result)
        }
    }
}
