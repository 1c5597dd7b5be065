/*
 * Player control flags plus video dimensions; both dimensions default to 0 and playWhenReady to
 * true.
 */
package com.teltavik.reader.main.mvvm.drama.data

data class BlPlayerControlState(
    val playWhenReady: Boolean = true,
    val buffering: Boolean = false,
    val isError: Boolean = false,
    val errorMsg: String = "",
    val immersion: Boolean = false,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0
)
