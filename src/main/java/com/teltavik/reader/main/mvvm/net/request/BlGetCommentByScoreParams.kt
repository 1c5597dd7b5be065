/*
 * Holds page-numbered comment query fields, each nullable and null by default; pageSize alone
 * defaults to 10.
 */
package com.teltavik.reader.main.mvvm.net.request

data class BlGetCommentByScoreParams(
    var type: Int? = null,
    var page: Int? = null,
    var sourceName: String? = null,
    var sourceId: String? = null,
    var chapterId: String? = null,
    var paragraphIdx: Int? = null,
    var pageSize: Int = 10,
)
