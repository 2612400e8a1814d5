package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import dialogs.InternetConnectionDialog

// Inicializador delegado para instanciar el [InternetConnectionDialog].
internal val internetDialogDialogInitializer: () -> InternetConnectionDialog = { InternetConnectionDialog() }
