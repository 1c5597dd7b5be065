/*
 * Builds the stub Drama that stands in the book manager for a drama item of a list: the item's book
 * fields (source, title, author, cover, category, intro, status, size) copied onto a new Drama.
 */
package com.teltavik.reader.main.application

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.model.data.TYBookItem

object BookFactory {

    @JvmStatic
    fun fromTYBookItem(item: TYBookItem): Drama = Drama().apply {
        sourceName = item.sourceName
        sourceId = item.sourceId
        sourceString = item.sourceString
        bookName = item.bookName
        author = item.author
        cover = item.cover
        coverUrl = item.coverUrl
        category = item.category
        shortIntro = item.shortIntro
        status = item.status
        chapterSize = item.chapterSize
    }
}
