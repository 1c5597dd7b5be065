/*
 * Holds one drama item's display and playback state, and derives from its mutable progress and
 * video-size fields where playback should start and which way the video is oriented; the derived
 * values are recomputed on each read.
 */
package com.teltavik.reader.main.mvvm.drama.data

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.drama.response.DramaChapter

data class BlDramaItemUiState(
    val statusBarHeight: Int,
    val key: String,
    val url: String,
    val nextKey: String?,
    val nextUrl: String?,
    var bookName: String? = null,
    val status: String,
    val withRelatedBook: Boolean,
    var relatedTitle: String? = null,
    val chapterTitle: String,
    val portraitDramaDesc: String,
    val coverUrl: String,
    val chapterCount: Int,
    var videoWidth: Int,
    var videoHeight: Int,
    var progressMs: Long,
    var durationMs: Long,
    var progressTime: String,
    var durationTime: String,
    val commentCount: Int = 0,
    val adsHideIntervalMinutes: Int,
    val needVipUnlockChapter: Boolean,
    val drama: Drama? = null,
    val chapter: DramaChapter? = null,
    val chapterIndex: Int = 0,
    val isPreview: Boolean = false,
) {
    // Restart from the beginning when playback is within 350 ms of the end
    val startProgressMs: Long
        get() = if (this.progressMs >= this.durationMs - 350) 0 else this.progressMs

    /**
     * True only when height is positive and smaller than width, so 1920x1080 gives true, while an
     * unset height of 0 or a square video gives false.
     */
    val isLandscapeVideo: Boolean
        get() = videoHeight in 1..<videoWidth

    /**
     * True when width is positive and smaller than height, as with 720x1280; a square or unset
     * size makes this and isLandscapeVideo both false.
     */
    val isPortraitResizeMode: Boolean
        get() = videoWidth in 1..<videoHeight
}
