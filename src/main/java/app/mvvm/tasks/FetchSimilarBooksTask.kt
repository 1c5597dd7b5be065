/*
 * Builds a request for one page of ten similar books and sends it through the view model's
 * repository. It then posts the returned book list to the view model's LiveData, or null when no
 * response comes back.
 */
package app.mvvm.tasks

import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlSimilarityBookViewModel
import java.util.Random

/**
 * 获取相似推荐书籍网络请求协程
 */
suspend fun fetchSimilarBooks(
    page: Int, sourceName: String, customId: String, keywords: String, viewModel: BlSimilarityBookViewModel
) {
    val reqPrams = BlRecommendBooksParams()
    reqPrams.page = page
    reqPrams.pageSize = 10
    reqPrams.searchType = 3
    reqPrams.sourceName = sourceName
    reqPrams.sourceId = customId
    reqPrams.keywords = keywords
    // A new seed from 0 to 9999 is drawn on every call, so two requests for the same page send
    // different parameters.
    reqPrams.seed = Random().nextInt(10000) // 添加随机种子
    val reqMap = m_2.D(reqPrams)

    val response: TYSearchBookList? = viewModel.mDataRepository.getRecommendBooks(
        reqMap
    )
    if (response != null) {
        viewModel._mRecommendBookListLiveData.postValue(response.bookItemList)
    } else {
        viewModel._mRecommendBookListLiveData.postValue(null)
    }
}
