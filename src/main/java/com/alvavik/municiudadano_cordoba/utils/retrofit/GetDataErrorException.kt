package com.alvavik.municiudadano_cordoba.utils.retrofit

/**
 * Carries an optional message and no cause; callers tell it apart by type.
 */
class GetDataErrorException(message: String? = null) : Exception(message)
