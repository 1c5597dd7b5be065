/*
 * Holds the same comment fields as the score variant, with lastCreatedOn replacing page; pageSize
 * defaults to 10.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlGetCommentByTimeParams(
    var type: Int? = null,
    var sourceName: String? = null,
    var sourceId: String? = null,
    var chapterId: String? = null,
    var paragraphIdx: Int? = null,
    var lastCreatedOn: Long? = null,
    var pageSize: Int = 10
)
