/*
 * Routes a request error to the LiveData of the view model picked by kind, which must match the
 * view model's actual class or the cast fails. For the book mall with cache set, it first tries a
 * mall from c_2.E under a tid-specific key, falling back to the one held by the mall manager. It
 * posts that mall as data in place of the error when the mall has channels. Every other kind
 * stores cache in the error's obj before posting the error.
 */
package app.talvetix.channel

import android.text.TextUtils
import com.bumptech.glide.c_2
import com.google.gson.JsonSyntaxException
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlSimilarityBookViewModel
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel
import java.io.IOException
import app.zenvitra.NavHelper

/**
 * Handles a request error for the view model selected by [kind]. For the book mall the cached
 * data is shown instead of the error when [cache] is set and a non-empty cache exists.
 */
class TalveTixErrorCoroutine(
    private val kind: Int,
    private val viewModel: BlBaseViewModel<*>,
    private val cache: Boolean,
) : suspend (BlErrorResult) -> Unit {

    override suspend fun invoke(error: BlErrorResult) {
        when (kind) {
            0 -> {
                val model = viewModel as BlTalveTixViewModel
                if (cache) {
                    val miBookManager = AppProvider.getMiBookManager()
                    val tid = model.tid
                    val context = miBookManager.context
                    // The labelled run lets a successful parse return early. Empty JSON, an
                    // IOException or a JsonSyntaxException fall through to the manager's stored
                    // mall, which is created empty if absent. Each parsed mall also replaces the
                    // manager's copy for that tid.
                    val mall: BlYWTalveTix? = run loadCachedMall@{
                        if (tid == 1) {
                            try {
                                val json = c_2.E(context, "male_book_mall_json_file")
                                if (!TextUtils.isEmpty(json)) {
                                    val loaded = NavHelper.createDefaultGson().fromJson(json, BlYWTalveTix::class.java)
                                    miBookManager.maleTalveTix = loaded
                                    return@loadCachedMall loaded
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                            if (miBookManager.maleTalveTix == null) {
                                miBookManager.maleTalveTix = BlYWTalveTix()
                            }
                            miBookManager.maleTalveTix
                        } else if (tid == 2) {
                            try {
                                val json = c_2.E(context, "female_book_mall_json_file")
                                if (!TextUtils.isEmpty(json)) {
                                    val loaded = NavHelper.createDefaultGson().fromJson(json, BlYWTalveTix::class.java)
                                    miBookManager.femaleTalveTix = loaded
                                    return@loadCachedMall loaded
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                            if (miBookManager.femaleTalveTix == null) {
                                miBookManager.femaleTalveTix = BlYWTalveTix()
                            }
                            miBookManager.femaleTalveTix
                        } else {
                            // Any tid other than 1 or 2 gives null, so the error is posted.
                            null
                        }
                    }
                    if (mall != null) {
                        val channelList = mall.channelList
                        // Cached data counts only with a non-empty channelList. A mall parsed
                        // without channels, or a fallback whose list is null or empty, leads to
                        // the error being posted instead.
                        if (channelList != null && !channelList.isEmpty()) {
                            model._mYWTalveTixLiveData.postValue(mall)
                            return
                        }
                    }
                }
                // Reached when cache is false or no usable cached mall was found.
                model.mErrorLiveData.postValue(error)
            }
            1 -> {
                error.obj = cache
                (viewModel as BlBookRankViewModel).mErrorLiveData.postValue(error)
            }
            2 -> {
                error.obj = cache
                (viewModel as BlSimilarityBookViewModel).mErrorLiveData.postValue(error)
            }
            3 -> {
                error.obj = cache
                (viewModel as BlTagBookListViewModel).mErrorLiveData.postValue(error)
            }
            else -> {
                error.obj = cache
                (viewModel as BlSearchViewModel)._mSearchBooksResultErrorLiveData.postValue(error)
            }
        }
    }
}
