/*
 * Short aliases that let code name two generated binding classes as in this package.
 */
package com.alvavik.municiudadano_cordoba.databinding

typealias FragmentMensajesBinding = app.databinding.BaseMensajesBinding
typealias ActivityCameraBinding = app.databinding.CameraBinding
