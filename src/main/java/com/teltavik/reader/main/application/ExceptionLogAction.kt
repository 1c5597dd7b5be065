package com.teltavik.reader.main.application

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult

/** Receives the outcome of a book search: the books found, or the error the request ended with. */
interface ExceptionLogAction {
    fun onResult(books: List<*>)
    fun onError(error: BlErrorResult?)
}

/** The name the book sources' Kotlin side gives the same search callback. */
typealias ResultCallback = ExceptionLogAction
