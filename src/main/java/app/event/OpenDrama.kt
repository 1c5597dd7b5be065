/*
 * Event bundling a drama with its chapter index, landscape flag, progress value and play mode.
 */
package app.event

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode

data class OpenDrama(
    val drama: Drama,
    val chapterIndex: Int,
    val isLandscape: Boolean,
    val progress: Long,
    val playMode: DramaPlayMode,
) : DramaEvent
