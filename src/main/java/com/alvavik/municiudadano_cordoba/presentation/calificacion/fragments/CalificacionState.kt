package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import com.alvavik.municiudadano_cordoba.domain.model.Calificacion

/** What the rating wizard's view model tells its steps. */
sealed class CalificacionState {
    /** The inputs were taken and the rating registered (data): the wizard goes on to its outcome. */
    data class ValidateInputs(val data: Calificacion) : CalificacionState()
}
