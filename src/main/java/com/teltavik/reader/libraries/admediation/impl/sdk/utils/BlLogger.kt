/*
 * Wraps android.util.Log behind one global switch. Each public method checks the switch before
 * doing anything. Message text is supplied as a lambda, so it is built only when logging is on.
 * Tags default to a shared constant.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.utils

import android.util.Log

object BlLogger {
    /**
     * Used whenever a caller leaves out the tag argument.
     */
    private const val DEFAULT_TAG = "MixAdSdk"

    /**
     * Starts false, so nothing is logged until a caller enables it.
     */
    private var isLoggingEnabledValue = false

    var isLoggingEnabled: Boolean
        get() = isLoggingEnabledValue
        /**
         * Sets whether or not logging is enabled.
         *
         * @param isLoggingEnabled Whether or not logging should be enabled.
         */
        set(isLoggingEnabled) {
            isLoggingEnabledValue = isLoggingEnabled
        }

    /**
     * Logs a debug message with the given tag.
     *
     * @param tag Tag
     * @param message Log description
     */
    fun d(tag: String = DEFAULT_TAG, message: () -> String?) {
        // Mirrors the next overload with the parameters swapped, which lets callers pass the
        // message as a trailing lambda after a tag. When logging is off, the lambda is never run.
        if (isLoggingEnabled) log(Log::d, tag, message)
    }

    /**
     * Logs a debug message with the given tag.
     *
     * @param message Log description
     * @param tag Tag
     */
    fun d(message: () -> String?, tag: String = DEFAULT_TAG) {
        if (isLoggingEnabled) log(Log::d, tag, message)
    }

    /**
     * Logs an error message with the given tag.
     *
     * @param message Log description
     * @param tag Tag
     */
    fun e(message: () -> String?, tag: String = DEFAULT_TAG) {
        if (isLoggingEnabled) log(Log::e, tag, message)
    }

    /**
     * Logs an exception thrown with the given tag.
     *
     * @param tag Tag
     * @param throwable Throwable
     */
    fun e(tag: String = DEFAULT_TAG, throwable: Throwable) {
        // The throwable's own message is the log text, with its stack trace attached.
        if (isLoggingEnabled) Log.e(tag, throwable.message, throwable)
    }

    /**
     * Logs an exception thrown with the given tag.
     *
     * @param tag Tag
     * @param exception Exception
     */
    fun e(tag: String = DEFAULT_TAG, exception: Exception) {
        // Given an Exception, Kotlin picks this more specific overload over the Throwable one. The
        // output is the same.
        if (isLoggingEnabled) Log.e(tag, exception.message, exception)
    }

    /**
     * Logs an informational message with the given tag.
     *
     * @param message Log description
     * @param tag Tag
     */
    fun i(message: () -> String?, tag: String = DEFAULT_TAG) {
        if (isLoggingEnabled) log(Log::i, tag, message)
    }

    /**
     * Logs a warning message with the given tag.
     *
     * @param tag Tag
     * @param message Log description
     */
    fun w(tag: String = DEFAULT_TAG, message: () -> String?) {
        if (isLoggingEnabled) log(Log::w, tag, message)
    }

    /** Logs a debug message built by a message object (the ad code's log suppliers). */
    @JvmName("dMessage") fun d(message: Function0<*>, tag: String = DEFAULT_TAG) = d({ message()?.toString() }, tag)

    /** Logs an error message built by a message object. */
    @JvmName("eMessage") fun e(message: Function0<*>, tag: String = DEFAULT_TAG) = e({ message()?.toString() }, tag)

    /** Logs a warning built by a message object. */
    @JvmName("wMessage") fun w(message: Function0<*>, tag: String = DEFAULT_TAG) = w(tag, { message()?.toString() })

    /**
     * Passes the supplied message, or an empty string when it is null, to the given log function.
     *
     * @param tag Tag
     * @param message Log description
     */
    private inline fun log(
        crossinline logFunction: (tag: String, message: String) -> Unit,
        tag: String,
        message: () -> String?,
    ) {
        // The message lambda runs here exactly once. It only gets this far after the caller's
        // enabled check has passed.
        logFunction(tag, message() ?: "")
    }
}
