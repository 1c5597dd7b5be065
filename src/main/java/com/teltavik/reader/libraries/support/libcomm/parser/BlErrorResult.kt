/*
 * A failed request as the screens see it: the backend's error code and message (or a local code
 * such as -100002 for a network failure), thrown by BlBaseRepository.request and handed to error
 * handlers. obj carries one extra value with the error, such as a load-more flag or cached data.
 */
package com.teltavik.reader.libraries.support.libcomm.parser

class BlErrorResult(var errorCode: Int, var errorMsg: String?) : Exception(errorMsg) {

    var obj: Any? = null

    /** Wraps any failure: a BlErrorResult is copied, anything else counts as a network error. */
    constructor(e: Throwable) : this(
        (e as? BlErrorResult)?.errorCode ?: -100002,
        if (e is BlErrorResult) e.errorMsg else e.message
    ) {
        obj = (e as? BlErrorResult)?.obj
    }

    override fun toString(): String = "BlErrorResult(errorCode=$errorCode, errorMsg=$errorMsg)"
}
