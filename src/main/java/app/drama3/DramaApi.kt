/*
 * Declares Retrofit GET endpoints, called from coroutines, that fetch a drama and its chapter list
 * by the did query parameter, each wrapped in a BlHttpResult.
 */
package app.drama3

import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.libraries.drama.response.DramaChapterList
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import retrofit2.http.GET
import retrofit2.http.Query

interface DramaApi {
    @GET("authopt/get_drama_chapter_list")
    suspend fun getDramaChapterList(
        @Query("did") did: String,
    ):BlHttpResult<DramaChapterList>

    @GET("authopt/get_drama")
    suspend fun getDrama(
        @Query("did") did: String,
    ):BlHttpResult<Drama>

}
