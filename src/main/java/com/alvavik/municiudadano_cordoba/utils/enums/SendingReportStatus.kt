/*
 * Lists the possible outcomes of sending a report, in a fixed order.
 */
package com.alvavik.municiudadano_cordoba.utils.enums

/**
 * The outcome of sending a report. The order matters: the result screen picks its message by
 * ordinal (0 offline, kept to be sent later; 1 registered; 2 someone else had reported it; 3 the user
 * had already reported it).
 */
enum class SendingReportStatus {
    /**
     * Ordinal 0. Adding or moving an entry shifts the messages that are picked by ordinal.
     */
    FAIL,
    REGISTERED_SUCCESSFULLY,
    ALREADY_REGISTERED_BY_OTHER_USER,
    ALREADY_REGISTERED_BY_USER
}
