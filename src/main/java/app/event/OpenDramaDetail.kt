/*
 * Event carrying a drama, entry page and current chapter index, where relatedTitle and status are
 * nullable.
 */
package app.event

import com.teltavik.reader.libraries.drama.response.Drama

data class OpenDramaDetail(
    val drama: Drama,
    val relatedTitle: String?,
    val status: String?,
    val entryPage: String,
    val currentChapterIndex: Int,
) : DramaEvent
