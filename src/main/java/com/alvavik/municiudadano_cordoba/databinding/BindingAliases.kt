package com.alvavik.municiudadano_cordoba.databinding

typealias FragmentMensajesBinding = app.databinding.BaseMensajesBinding
