/*
 * Immutable UI state for a drama page, covering load and error flags, the drama, episode info and
 * dp-based margins.
 */
package com.teltavik.reader.main.mvvm.drama.data

import com.teltavik.reader.libraries.drama.response.Drama
import util.DimenUtils

/**
 * drama is a var, so it can change on an instance without copy().
 */
data class BlDramaUiState(
    val loading: Boolean = false,
    val isError: Boolean = false,
    var drama: Drama? = null,
    val status: String = "选集",
    val withRelatedBook: Boolean = false,
    val relatedTitle: String? = "",
    //总集数
    val chapterCount: Int = 0,
    //当前播放集数标题
    val currentChapterTitle: String = "",
    val bottomSheetOpened: Boolean = false,
    val topMargin: Int = DimenUtils.dp(20),
    val bottomMargin: Int = DimenUtils.dp(32),
    val rightMargin: Int = DimenUtils.dp(20),
)
