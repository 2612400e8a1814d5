package com.alvavik.municiudadano_cordoba.utils.retrofit

/**
 * Se lanza esta Excepción cuando no se puede acceder a Internet.
 */
object InternetException : Exception()
