package com.ironsource.mediationsdk.validation

import a.h_2
import com.ironsource.mediationsdk.logger.IronLog

object NullChecks {
    /**
     * This method returns true if the reference is not null,
     * false otherwise
     *
     * @param reference possibly null object reference
     * @param errorMessage the exception message to use if throwing the NullPointerException (if the
     *                     throwIfNull flag is true), logged otherwise
     * @param throwIfNull true if you want a NullPointerException thrown when the object reference
     *                    is null
     */
    @JvmStatic
    @JvmOverloads
    fun checkNotNull(reference: Any?, errorMessage: String = "reference is null", throwIfNull: Boolean = false): Boolean {
        if (reference != null) {
            return true
        }
        // When throwIfNull is set, a null reference throws NullPointerException with errorMessage
        // instead of returning false.
        if (throwIfNull) {
            throw NullPointerException(errorMessage)
        }
        if (throwIfNull) {
            throw h_2()
        }
        // Otherwise a null reference is logged to the API logger and reported by returning false.
        IronLog.API.d(errorMessage)
        return false
    }
}
