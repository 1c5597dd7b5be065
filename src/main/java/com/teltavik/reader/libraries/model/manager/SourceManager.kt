/*
 * What a book source needs of the book manager: the source for a book and the bookshelf.
 */
package com.teltavik.reader.libraries.model.manager

import com.teltavik.reader.libraries.model.data.abs.Book
import reader.source.BookSourceBase

interface SourceManager {
    fun getSource(book: Book): BookSourceBase
    fun getBookshelf(): BookshelfManager
}
