/*
 * Describes the mediation backend as a Retrofit interface, with both endpoints wrapping their
 * payload in HttpResponse.
 */
package api

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdsPositionResult
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdsEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MediationApi {

    @GET("mediation/positions")
    suspend fun fetchPositions(
        @Query("seed") seed: Long,
        @Query("count") count: Int,
        @Query("cp") cp: Boolean
    ): HttpResponse<BlAdsPositionResult>

    /**
     * Unlike fetchPositions, this is not suspending and returns a Call, so the caller must itself
     * run it with execute or enqueue.
     */
    @POST("ads/events")
    fun postEvents(@Body adsEvents: List<BlAdsEvent>): Call<HttpResponse<Any>>
}
