/*
 * Immutable comment state for one chapter; the defaults give an empty, idle, error-free state with
 * zero timestamp.
 */
package com.teltavik.reader.main.mvvm.drama.data

import com.teltavik.reader.main.mvvm.read.comment.BlComment

data class DramaChapterCommentState(
    val chapterId: String,
    val commentCount: Int = 0,
    val commentItems: List<BlComment> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val lastUpdatedAt: Long = 0L
)
