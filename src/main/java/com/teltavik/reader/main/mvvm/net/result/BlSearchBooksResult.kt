/*
 * Carries one page of book search results: page numbers and an optional book list.
 */
package com.teltavik.reader.main.mvvm.net.result

import com.teltavik.reader.libraries.model.data.TYBookItem

data class BlSearchBooksResult(
    var page: Int = 0,
    var maxPage: Int,
    var bookList: List<TYBookItem>? = null
)
