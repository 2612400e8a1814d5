package dialogs

/** The no-connection dialog under the package the map step's initializer names. */
typealias InternetConnectionDialog = com.alvavik.municiudadano_cordoba.presentation.dialogs.InternetConnectionDialog
