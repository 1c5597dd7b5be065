/*
 * Loads and holds the book mall data for one channel chosen by tid. Mall pages go into LiveData,
 * while channel book results and gender choices go out through shared flows, and the view's scroll
 * and icon flags are kept here too. getTalveTixData reads pageIndex before it launches, so callers
 * set pageIndex first. A first page replaces the whole mall object, and a later page only swaps
 * moduleList into the existing one.
 */
package com.teltavik.reader.main.mvvm.talvetix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.talvetix.model.BlChannelUiState
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import com.teltavik.reader.main.mvvm.talvetix.repository.BlTalveTixRepository
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWTalveTixParams

import util.appendInt

import appstate.AppStateManagerImpl

import java.util.Random

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BlTalveTixViewModel : BlBaseViewModel<BlTalveTixRepository>() {

    /**
     * 180dp converted to pixels, so the threshold scales with screen density.
     */
    var showIconThreshold = CommonProvider.getDisplayMetricsManager().dpToPx(180f)

    override fun initDataRepository() = BlTalveTixRepository()

    var tid = 0

    /**
     * A tid of 1 or 2 is returned unchanged. Any other tid, such as 0 or 7, falls back to the user
     * manager's channel type.
     */
    fun getCType(): Int {
        return if (tid == 2 || this.tid == 1) tid else {
            AppProvider.getUserManager().channelType()
        }
    }

    fun isWithRecordChannel(): Boolean = isCtypeMatchChannel()

    var removeRecommendChannel = false
    var genderGuideRemoved = false
    var showRefreshIcon = false
    var mScrollY = 0
    /**
     * Set only by updateSeed, always within 0..9999.
     */
    var seed = 0
    val _mYWTalveTixLiveData = MutableLiveData<BlYWTalveTix>()
    /**
     * Exposes the same MutableLiveData instance, so observers and outside setters share one value.
     */
    val mYWTalveTixLiveData: MutableLiveData<BlYWTalveTix>
        get() = _mYWTalveTixLiveData
    var pageIndex = 0
    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _chapterUpdate = MutableSharedFlow<Unit>()
    val chapterUpdate = _chapterUpdate.asSharedFlow()
    private val _genderSelected = MutableSharedFlow<Int>()
    val genderSelected = _genderSelected.asSharedFlow()
    val _channelUiState = MutableSharedFlow<BlChannelUiState>()
    val channelUiState = _channelUiState.asSharedFlow()

    fun updateSeed() {
        val random = Random()
        this.seed = random.nextInt(10000)
    }

    fun getTalveTixData(talveTixParams: BlYWTalveTixParams, isLoading: Boolean) {
        // Captured before launch, so a pageIndex change during the request cannot switch which
        // branch handles the result.
        val isFirstPage = this.pageIndex == 0
        launch(
            {
                val talveTix = repository.getTalveTixData(m_2.D(talveTixParams)).data!!
                if (isFirstPage) {
                    _mYWTalveTixLiveData.value = talveTix
                } else {
                    // Keeps every other field of the current mall and replaces only moduleList.
                    // This relies on an earlier first-page result already being set.
                    _mYWTalveTixLiveData.value = (_mYWTalveTixLiveData.value!!)
                        .copy(channelList = talveTix.channelList)
                }
            },
            {
                if (isFirstPage) {
                    // A failed first page still posts an empty BlYWTalveTix so observers get a
                    // value. A failed later page leaves the shown data as it was.
                    _mYWTalveTixLiveData.value = BlYWTalveTix()
                }
            },
            isLoading
        )
    }

    fun getBooksUpdateInfo(sourceStrings: String?) {
        // A null source string starts no request.
        if (sourceStrings == null) return
        launch({
            repository.getBooksUpdateInfo(sourceStrings)
        }, {}, false)
    }

    fun isCtypeMatchChannel(): Boolean {
        return tid == AppProvider.getUserManager().channelType()
    }

    fun isDramaChannel() = tid == 7

    /**
     * 获取频道的书籍
     */
    fun getChannelBooks(talveTixParams: BlYWBookChannelBooksParams) {
        launch({
            val bookList = repository.getTalveTixChannelBooks(m_2.D(talveTixParams)).bookList
            // Success and the second block emit states tagged with the channel's mcid, so
            // collectors can match results by channel.
            _channelUiState.emit(
                BlChannelUiState.Success(
                    mcid = talveTixParams.mcid,
                    bookItems = bookList
                )
            )
        }, {
            _channelUiState.emit(
                BlChannelUiState.Error(
                    mcid = talveTixParams.mcid,
                    errorResult = it
                )
            )
        }, false)
    }

    fun getCount(): Int {
        // The counter key is built by appendInt from tid and the prefix, so each channel keeps its
        // own count.
        return (CommonProvider.getAppStateManager() as AppStateManagerImpl)
            .incrementCounter(
                appendInt(
                    tid,
                    "MIBOOK_TALVETIX_"
                )
            )
    }

    fun genderSelected(gender: Int) {
        // Runs in viewModelScope, so a pending emit is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _genderSelected.emit(gender)
        }
    }

}
