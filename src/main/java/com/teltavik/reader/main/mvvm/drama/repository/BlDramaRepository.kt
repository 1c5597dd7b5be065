/*
 * Wraps two reader API calls for drama screens in the base repository's request helper, so callers
 * get the parsed comment counts or recommended dramas as suspend results.
 */
package com.teltavik.reader.main.mvvm.drama.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.data.book.BlChapterComment
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.drama.data.DramaWithChapter

class BlDramaRepository : BlBaseRepository() {
    suspend fun getChapterCommentCount(sourceName: String, sourceId: String, chapterIds: String): BlChapterComment {
        return request {
            (apiService(ReaderApi::class.java) as ReaderApi).getCommentCounts(sourceName, sourceId, chapterIds)
        }
    }

    /**
     * Always requests ten dramas per page, and passes seed through as null when it is omitted.
     */
    suspend fun getRecommendDramas(sourceName: String, sourceId: String, page: Int, seed: Int? = null): List<DramaWithChapter> {
        return request {
            (apiService(ReaderApi::class.java) as ReaderApi).getRecommendDramas(sourceName, sourceId, page, 10, seed)
        }
    }
}
