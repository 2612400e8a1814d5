package com.alvavik.municiudadano_cordoba.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource.UsuarioDataSource
import app.di.SecurePreferences
import app.tasks.DispatchAdapter
import usecases.UseCaseProvider
import com.alvavik.municiudadano_cordoba.domain.model.Usuario
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel(val prefs: SecurePreferences, val userSource: DispatchAdapter, useCases: UseCaseProvider): ViewModel() {
        val userState = MutableStateFlow<Usuario?>(null)
        val userFlow = userState.asStateFlow()

        /**
         * Keeps only the first word of nombre, e.g. "Juan Carlos" gives "Juan". It is null while
         * no user is loaded.
         */
        val firstNameFlow = userFlow.map { it?.nombre?.split(" ")?.first() }.stateIn(viewModelScope, SharingStarted.Eagerly,"")

        // Initials from the first letter of nombre and of apellido
        val initialsFlow = userFlow.map {
                "${it?.nombre?.firstOrNull() ?: ""}${it?.apellido?.firstOrNull() ?: ""}"
        }.stateIn(viewModelScope, SharingStarted.Eagerly,"")

        val fullNameFlow = userFlow.map {
                if (it == null) "" else "${it.nombre.split(" ").first()} ${it.apellido}"
        }.stateIn(viewModelScope, SharingStarted.Eagerly,"")

        /**
         * Eagerly starts collecting at construction. The value is null until the stored reports first
         * emit.
         */
        val reportes = useCases.config.execute().stateIn(viewModelScope, SharingStarted.Eagerly, null)

        /** The store of the session check: its plain preferences hold the sign-in time. */
        val sessionManager get() = prefs

        init {
                this.viewModelScope.launch {
                        // The delegate must be a UsuarioDataSource or this cast throws. The load
                        // runs in viewModelScope, so clearing the ViewModel cancels it.
                        userState.value = (userSource.delegate as UsuarioDataSource).getUsuario()
                }
        }

}
