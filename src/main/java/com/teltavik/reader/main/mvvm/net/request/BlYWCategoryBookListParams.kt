package com.teltavik.reader.main.mvvm.net.request

/**
 * 按标签/分类找书 (query of a tag or category book list)
 */
data class BlYWCategoryBookListParams(
    var tags: String? = null,
    var page: Int = 0,
    var pageSize: Int = 10,
    var order: Int? = null,
    var wordCountLower: Int? = null,
    var wordCountUpper: Int? = null,
    var status: Int? = null,
    var freeType: Int? = null
)
