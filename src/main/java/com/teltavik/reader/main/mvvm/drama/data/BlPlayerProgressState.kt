/*
 * Immutable playback-position snapshot, holding raw milliseconds alongside preformatted display
 * strings.
 */
package com.teltavik.reader.main.mvvm.drama.data

data class BlPlayerProgressState(
    val key: String? = null,
    val progressMs: Long = 0L,
    val durationMs: Long = 0L,
    val progressTime: String = "",
    val durationTime: String = ""
)
