/*
 * What the book detail and comment screens show of one book: its source, name, chapter count,
 * author, cover and intro, the score (ten times the shown value), voters and comment count,
 * whether it is finished, its category, words, readers and clicks, the user's own comment, its tags, its
 * top comments and the ranking it came from. The constructor follows the order of its parcel form.
 */
package com.teltavik.reader.main.mvvm.book.model

import com.teltavik.reader.main.mvvm.read.comment.BlComment

data class BlBookInfo(
    var sourceName: String? = null,
    var sourceId: String? = null,
    var bookName: String? = null,
    var chapterSize: Int? = null,
    var author: String? = null,
    var cover: String? = null,
    var intro: String? = null,
    var score: Float? = null,
    var nStars: Int? = null,
    var nComments: Int? = null,
    var finished: Boolean? = null,
    var category: String? = null,
    var allWords: Int? = null,
    var readingCount: Int? = null,
    var myComment: BlComment? = null,
    var tags: List<String>? = null,
    var hotCommentList: List<BlComment?>? = null,
    var rankInfo: BlRankInfo? = null,
) {
    var clickCount: Int? = null

    /** Set when the comment screen should open straight on the post editor. */
    var postComment: Boolean = false

    val sourceString: String get() = "${sourceName}_$sourceId"
}
