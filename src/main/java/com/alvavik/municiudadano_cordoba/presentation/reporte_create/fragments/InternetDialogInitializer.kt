package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.alvavik.municiudadano_cordoba.presentation.dialogs.InternetConnectionDialog

// Inicializador delegado para instanciar el [InternetConnectionDialog].
internal val internetDialogInitializer: () -> InternetConnectionDialog = { InternetConnectionDialog() }
