/*
 * What the chapter loader needs of the book manager: the source a book is read from.
 */
package com.teltavik.reader.libraries.model.manager

import com.teltavik.reader.libraries.model.data.abs.Book
import reader.source.BookSourceBase

interface BookManager {
    fun getBookSource(book: Book): BookSourceBase?
}
