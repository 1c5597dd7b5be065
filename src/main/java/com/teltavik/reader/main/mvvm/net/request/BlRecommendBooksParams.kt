/*
 * Holds book query fields that are all nullable and null by default, with no default page size.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlRecommendBooksParams(
    var page: Int? = null,
    var pageSize: Int? = null,
    var searchType: Int? = null,
    var sourceName: String? = null,
    var sourceId: String? = null,
    var keywords: String? = null,
    var seed: Int? = null
)
