package com.teltavik.reader.main.model

/**
 * One book event as posted to authopt/stat/book_events. Events of types 6 and 9 are kept per key
 * and merged: value adds up the increments, and the chapters read are collected.
 */
class BlBookEvent(
    val type: Int,
    val bookId: String?,
    val sourceId: String?,
    val message: String?,
    increment: Int,
    var chapterIndex: Int?,
) {
    var value: Int = increment
    val chapterIds: MutableList<String> = ArrayList()
    var firstRead: Boolean = false

    fun increaseValue(increment: Int) {
        value += increment
    }

    /** Keeps the latest known chapter; a null index leaves it as it is. */
    fun updateChapterIndex(index: Int?) {
        if (index != null) chapterIndex = index
    }

    fun addChapterId(chapterId: String?) {
        if (!chapterId.isNullOrEmpty() && chapterId !in chapterIds) chapterIds.add(chapterId)
    }

    /** Once an event is marked as a first read it stays so. */
    fun updateFirstReadStatus(firstRead: Boolean) {
        if (firstRead) this.firstRead = true
    }
}
