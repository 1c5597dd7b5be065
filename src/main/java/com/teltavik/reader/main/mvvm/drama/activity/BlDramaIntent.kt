/*
 * Parcelable payload the drama screen reads from its launch intent. Every field has a default, and
 * when the payload is missing it is replaced by an instance whose play mode is SPECIFIED_DRAMA.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.os.Parcelable
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlDramaIntent(
    val sourceName: String? = null,
    val sourceId: String? = null,
    val sourceString: String? = null,
    val recommendId: String? = null,
    val chapterIndex: Int? = null,
    val progress: Long? = null,
    val syncEpisode: DramaEpisodeSnapshot? = null,
    val playMode: DramaPlayMode = DramaPlayMode.SPECIFIED_DRAMA
) : Parcelable
