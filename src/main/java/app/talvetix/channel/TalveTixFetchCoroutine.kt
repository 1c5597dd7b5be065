/*
 * Fetches book mall data through the view model's repository, optionally saves it under a key
 * chosen by the view model's tid, and publishes it to the view model's LiveData. A failed result
 * throws before anything is saved or posted.
 */
package app.talvetix.channel

import com.bumptech.glide.c_2
import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.net.request.BlYWTalveTixParams
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import app.zenvitra.NavHelper

/**
 * Loads the book mall data and publishes it; when [saveCache] is set the result is also
 * written to the cache file of the current channel.
 */
class TalveTixFetchCoroutine(
    private val params: BlYWTalveTixParams,
    private val viewModel: BlTalveTixViewModel,
    private val saveCache: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val map = m_2.D(params)
        val result = viewModel.mDataRepository.getTalveTixData(map)
        // Only a failure with an error code other than -1 throws. A failure with code -1 falls
        // through and posts whatever data it carries, possibly null.
        if (!result.isSuccess && result.errorCode != -1) {
            throw BlErrorResult(result.errorCode, result.errorMsg)
        }
        val data = result.data
        if (saveCache) {
            val miBookManager = AppProvider.getMiBookManager()
            val tid = viewModel.tid
            val context = miBookManager.context
            if (data != null) {
                // tid 1 and 2 pick the key, while other tids and null data save nothing. An
                // IOException is only printed, so a failed save still lets the data be posted.
                try {
                    if (tid == 1) {
                        c_2.K(context, "male_book_mall_json_file", NavHelper.createDefaultGson().toJson(data))
                    } else if (tid == 2) {
                        c_2.K(context, "female_book_mall_json_file", NavHelper.createDefaultGson().toJson(data))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        viewModel._mYWTalveTixLiveData.postValue(data)
    }
}
