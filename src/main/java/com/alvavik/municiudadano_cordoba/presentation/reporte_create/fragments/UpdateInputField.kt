/*
 * Writes the given text into the fragment's input field binding.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

suspend fun ReporteCreate4Fragment.updateInputField(text: String) {
    binding.inputField.setText(text)
}
