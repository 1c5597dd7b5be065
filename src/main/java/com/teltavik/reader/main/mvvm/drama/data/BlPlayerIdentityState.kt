/*
 * Pairs an optional key with a position; the defaults are null and -1.
 */
package com.teltavik.reader.main.mvvm.drama.data

data class BlPlayerIdentityState(
    val key: String? = null,
    val position: Int = -1
)
