/*
 * Loads categories for the view model's cType and tag, first from the book manager. When that
 * returns nothing, it syncs all categories from the repository, stores them in the manager and
 * queries again. The result goes to _mCategoryListByTagLiveData, where null means nothing usable.
 * performSecondaryFetch runs on every path except an empty sync.
 */
package app.mvvm.tasks

import com.teltavik.reader.main.data.BlYWFreeTypeList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.yuewen.viewmodel.BlTagBookListViewModel

/**
 * 获取分类标签网络协程
 */
suspend fun fetchTagCategories(viewModel: BlTagBookListViewModel, performSecondaryFetch: suspend () -> Unit) {
    var categoryList = AppProvider.getMiBookManager().getCategoriesByTag(viewModel.cType, if (viewModel.exposeType == 13) null else viewModel.tag)
    if (categoryList.isNotEmpty()) {
        viewModel._mCategoryListByTagLiveData.postValue(categoryList)
    } else {
        //请求
        val response: BlYWFreeTypeList? = viewModel.mDataRepository.syncAllCategories()
        // A null response, a null list and an empty list all post null here.
        if (response?.freeTypeList == null || response.freeTypeList.isEmpty()) {
            viewModel._mCategoryListByTagLiveData.postValue(null)
            // Returning here also skips performSecondaryFetch.
            return
        } else {
            // The manager must be refilled first, because the getCategoriesByTag call below reads
            // from it.
            AppProvider.getMiBookManager().tyTagList = response.tyTagList
            AppProvider.getMiBookManager().updateFreeTypeList(response.freeTypeList)
            response.freeTypeList?.let { modelList ->
                categoryList = AppProvider.getMiBookManager().getCategoriesByTag(viewModel.cType, if (viewModel.exposeType == 13) null else viewModel.tag)
                if (viewModel.cType == 1) {
                    viewModel._mCategoryListByTagLiveData.postValue(categoryList)
                } else {
                    // For any cType other than 1, a sync with one free type counts as no result:
                    // size 1 posts null, while size 2 posts categoryList.
                    if (modelList.size > 1) {
                        viewModel._mCategoryListByTagLiveData.postValue(categoryList)
                    } else {
                        viewModel._mCategoryListByTagLiveData.postValue(null)
                    }
                }
            }
        }
    }

    performSecondaryFetch()
}
