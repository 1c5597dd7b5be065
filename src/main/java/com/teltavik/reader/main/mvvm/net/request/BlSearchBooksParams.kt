package com.teltavik.reader.main.mvvm.net.request

/**
 * 搜书 (query of a book search)
 */
data class BlSearchBooksParams(
    var keywords: String? = null,
    var page: Int = 0,
    var pageSize: Int = 10,
    var searchType: Int? = null,
    var order: Int? = null,
    var minWords: Int? = null,
    var maxWords: Int? = null,
    var status: Int? = null,
    var freeType: Int? = null
)
