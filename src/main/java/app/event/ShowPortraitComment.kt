/*
 * Event identifying a chapter by id, title and index, with no key field.
 */
package app.event

data class ShowPortraitComment(
    val chapterId: String,
    val chapterTitle: String,
    val chapterIndex: Int,
) : DramaEvent
