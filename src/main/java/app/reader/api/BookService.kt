/*
 * Declares three Retrofit GET endpoints; each argument becomes the query parameter named in its
 * annotation, and the suspend functions return a nullable BlHttpResult wrapper that callers must
 * null-check.
 */
package app.reader.api

import com.teltavik.reader.libraries.model.data.ChapterPrice
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.libraries.quaravio.response.TFChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * api服务
 */
interface BookService {

    /**
     * The string parameters are nullable here; Retrofit leaves a query parameter out of the URL
     * when its value is null, while buyChapter requires every value.
     */
    @GET("authopt/ty/search_books")
    suspend fun searchBooks(@Query("sourceName") sourceName: String?,
                            @Query("sourceId") sourceId: String?,
                            @Query("keywords") keywords: String?,
                            @Query("page") page: Int,
                            @Query("pageSize") pageSize: Int,
                            @Query("ctype") ctype: Int,
                            @Query("searchType") searchType: Int)
            : BlHttpResult<TYSearchBookList>?

    @GET("auth/ty/buy_chapter")
    suspend fun buyChapter(@Query("sourceName") sourceName: String,
                           @Query("sourceId") sourceId: String,
                           @Query("chapterId") chapterId: String,
                           @Query("chapterName") chapterName: String,
                           @Query("price") price: Int
                           ): BlHttpResult<ChapterPrice>?

    @GET("ty/chapter_list")
    suspend fun getChapterList(@Query("sourceName") sourceName: String,
                               @Query("sourceId") sourceId: String): BlHttpResult<TFChapterList>?
}
