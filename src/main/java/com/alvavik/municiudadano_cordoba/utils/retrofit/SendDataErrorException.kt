package com.alvavik.municiudadano_cordoba.utils.retrofit

/**
 * Se lanza cuando ocurre un error al enviar los datos.
 */
class SendDataErrorException : Exception {
    /**
     * Fixed message used when no code is given.
     */
    constructor() : super("Error en los datos enviados.")

    // Variante sin mensaje.
    constructor(code: Int) : super(null as String?)
}
