/*
 * Server calls of the reading screen (ReaderApi): chapter content, recommendations, unlock quota,
 * reading-time bonus, the book's ad settings, top comments, posting a comment or a reply, comment detail and error
 * reports.
 */
package com.teltavik.reader.main.mvvm.read.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlBonus
import com.teltavik.reader.libraries.account.response.BlBookAdsInfo
import com.teltavik.reader.libraries.account.response.BlTYChapterContent
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.data.BlUnlockQuota
import com.teltavik.reader.main.data.book.BlMiBookCommentItemList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentDetail
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply

/**
 * Each method is one ReaderApi call wrapped in the base repository's request, and each returns a
 * nullable result; no method adds checks or retries of its own.
 */
class BlReadingRepository : BlBaseRepository() {

    /**
     * A custom getter with no backing field, so apiService(ReaderApi::class.java) runs again on
     * every access to api.
     */
    private val api: ReaderApi get() = apiService(ReaderApi::class.java)

    /**
     * All three ids are non-null parameters, so a Kotlin caller cannot send a null chapter id
     * here.
     */
    suspend fun getChapterContent(sourceName: String, sourceId: String, chapterId: String): BlTYChapterContent? =
        request { api.getChapterContent(sourceName, sourceId, chapterId) }

    suspend fun getRecommendBooks(option: Map<String, String>): TYSearchBookList? =
        request { api.getRecommendBooks(option) }

    /**
     * A null sourceName or sourceId goes out as an empty string through orEmpty; page, pageSize
     * and seed are passed on as given.
     */
    suspend fun getAdRecommendBooks(sourceName: String?, sourceId: String?, page: Int, pageSize: Int, seed: Int?): TYSearchBookList? =
        request { api.getReaderRecommendBooks(sourceName.orEmpty(), sourceId.orEmpty(), page, pageSize, seed) }

    suspend fun addUnlockQuota(type: Int): BlUnlockQuota? = request { api.addUnlockQuota(type) }

    suspend fun rtBonus(option: Map<String, String>): BlBonus? = request { api.getRtBonus(option) }

    suspend fun getBookAdsInfo(sourceName: String, sourceId: String): BlBookAdsInfo? =
        request { api.getBookAds(sourceName, sourceId) }

    suspend fun getBookScoresAndTopComments(sourceName: String, sourceId: String): BlMiBookCommentItemList? =
        request { api.getBookScoresAndTopComments(sourceName, sourceId) }

    /**
     * Only score and paragraphIdx may be null; the other seven arguments are non-null and go to
     * api.postComment in the same order.
     */
    suspend fun postComment(
        type: Int, content: String, score: Int?, sourceName: String, sourceId: String,
        chapterId: String, chapterName: String, paragraphIdx: Int?, paragraphDesc: String
    ): BlComment? = request {
        api.postComment(type, content, score, sourceName, sourceId, chapterId, chapterName, paragraphIdx, paragraphDesc)
    }

    /**
     * cid, page and pageSize are forwarded unchanged; this layer checks no range.
     */
    suspend fun getCommentDetail(cid: Int, page: Int, pageSize: Int): BlCommentDetail? =
        request { api.getCommentDetail(cid, page, pageSize) }

    /**
     * cid and rid may each be null and are passed on as they are.
     */
    suspend fun replyComment(content: String, cid: Int?, rid: Int?): BlCommentReply? =
        request { api.replyToComment(content, cid, rid) }

    /** A typo or error report: its kind and sub-kind, the text and the contact or position it is about. */
    suspend fun feedbackError(type: Int, index: Int, message: String, contact: String): Int? =
        request { apiFeedbackService(ReaderApi::class.java).addFeedback(type, index, message, contact) }
}
