package com.alvavik.municiudadano_cordoba.utils.retrofit

/**
 * Carries no message or cause; callers can tell it apart only by type.
 */
class GetDataErrorException : Exception()
