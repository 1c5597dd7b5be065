/*
 * Base for repositories that hands out Retrofit service interfaces built through the shared
 * ApiClient. It also wraps suspend calls returning BlHttpResult so that callers get either the
 * data or a thrown BlErrorResult.
 */
package com.teltavik.reader.main.mvvm.base

import app.core.AppEnvironment
import app.network2.ApiClient
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import retrofit2.Retrofit

abstract class BlBaseRepository {

    //获取UGrowth Api
    fun <T> apiUGrowthService(tClass: Class<T>): T {
        return ApiClient.createDefaultService(ApiClient.getInstance(), tClass)
    }

    //获取Push Api
    fun <T> apiPushService(tClass: Class<T>): T {
        return ApiClient.createService(ApiClient.getInstance(), tClass)
    }

    //获取网络请求Api
    fun <T> apiService(tClass: Class<T>): T {
        return ApiClient.getInstance().getService(tClass)
    }

    //反馈Api
    fun <T> apiFeedbackService(tClass: Class<T>): T {
        val apiClient = ApiClient.getInstance()
        // Double-checked lazy build: read the cached Retrofit, and only if it is null lock on the
        // ApiClient and read again, so concurrent first calls build at most one instance.
        var retrofit: Retrofit? = apiClient.cachedRetrofit
        if (retrofit == null) {
            synchronized(apiClient) {
                retrofit = apiClient.cachedRetrofit
                if (retrofit == null) {
                    // The base URL is chosen only when the cache is empty: debug wins over beta,
                    // else production; later calls reuse the cached instance.
                    val baseUrl = when {
                        (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild -> "http://testapi.novelapp.example/feedback/"
                        (CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild -> "http://betaapi.novelapp.example/feedback/"
                        else -> "https://api.novelapp.example/feedback/"
                    }
                    retrofit = apiClient.buildRetrofit(baseUrl, null)
                    //缓存
                    apiClient.cachedRetrofit = retrofit
                }
            }
        }
        val retrofitService = retrofit!!
        return retrofitService.create(tClass)
    }


    /**
     * 执行请求，成功返回data，失败抛出BlErrorResult
     * */
    suspend fun <T> request(block: suspend () -> BlHttpResult<T>): T {
        val result = block()
        //请求成功
        if (result.isSuccess) {
            // Success is decided by isSuccess alone, and data is returned as is.
            return result.data
        } else {
            //请求失败
            throw BlErrorResult(result.errorCode, result.errorMsg)
        }
    }

    suspend fun <T> request2(block: suspend () -> BlHttpResult<T>?): BlHttpResult<T> {
        val result = block()

        // A null result becomes BlErrorResult with code 100001. A non-null result is returned even
        // when it reports failure, so the caller must check it.
        return result ?: throw (BlErrorResult(100001, "未知错误"))
    }

}
