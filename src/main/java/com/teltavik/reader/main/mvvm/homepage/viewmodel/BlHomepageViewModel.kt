/*
 * Holds home-screen state that the tab fragments share, and relays commands between them. Most
 * methods launch a coroutine in viewModelScope that emits an Int or Unit into a private
 * MutableSharedFlow, which is exposed read-only for fragments to collect. The Int values come from
 * the companion constants, grouped by flow. Flows without replay drop emissions made while nothing
 * is collecting, and the replay-one flows hand their latest value to a late collector. Activity
 * and upgrade results travel through BlSingleLiveEvent fields instead, and two plain fields hold
 * the exit-confirmation deadline and the active batch mode.
 */
package com.teltavik.reader.main.mvvm.homepage.viewmodel

import android.content.Context
import android.view.ViewConfiguration
import androidx.lifecycle.viewModelScope
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlUpgradeInfo
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.base.BlSingleLiveEvent
import com.teltavik.reader.main.mvvm.homepage.repository.BlHomepageRepository
import app.background.HomepageTask
import app.ui.common.TipDialog
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import util.TimeUtil

class BlHomepageViewModel : BlBaseViewModel<BlHomepageRepository>() {
    private val _mUpgradeInfoLiveData = BlSingleLiveEvent<BlUpgradeInfo>()
    val mUpgradeInfoLiveData: BlSingleLiveEvent<BlUpgradeInfo>
        get() = _mUpgradeInfoLiveData

    fun checkUpgrade() {
        _mUpgradeInfoLiveData.postValue(null)
    }

    private val _mUpgradeErrorLiveData = BlSingleLiveEvent<BlErrorResult>()
    val mUpgradeErrorLiveData: BlSingleLiveEvent<BlErrorResult>
        get() = _mUpgradeErrorLiveData

    internal val _mGetActivitiesInfoLiveData = BlSingleLiveEvent<Boolean>()
    val mGetActivitiesInfoLiveData: BlSingleLiveEvent<Boolean>
        get() = _mGetActivitiesInfoLiveData

    /**
     * Runs the repository call through the base class launch helper. The first block posts true
     * once the call returns, and the second block posts false.
     */
    fun getActivitiesInfo() {
        launch({
            HomepageTask(this@BlHomepageViewModel, 2).run()
        }, {
            _mGetActivitiesInfoLiveData.postValue(false)
        })
    }

    internal val _currentTabPosition = MutableSharedFlow<Int>()
    val currentTabPosition = _currentTabPosition.asSharedFlow()

    private val _goCategoryTabSelectEvent = MutableSharedFlow<Int>()
    /** Page index the category tab switches to. */
    val goCategoryTabSelectEvent = _goCategoryTabSelectEvent.asSharedFlow()

    internal val _fragmentSelected = MutableSharedFlow<Int>()
    val fragmentSelected = _fragmentSelected.asSharedFlow()

    /**
     * 当前选中的 tab ， 用于判断是否重复点击 tab
     */
    fun fragmentSelected(itemId: Int) {
        viewModelScope.launch {
            _fragmentSelected.emit(itemId)
        }
    }

    /**
     * Deadline, on the TimeUtil.now() scale, before which another call to availableExit returns
     * true. The value -1 means no window is open, so the first call always fails the check.
     */
    private var exitAvailableTime = -1L
    /**
     * Set to a random value once per ViewModel instance. It is a var, so callers can assign a new
     * id.
     */
    var adInstanceId = UUID.randomUUID().toString()

    fun switchFragment(itemId: Int) {
        viewModelScope.launch {
            _currentTabPosition.emit(itemId)
        }
    }

    /**
     * Returns true only when called again within 3 seconds of a previous call;
     * otherwise shows a hint and starts the 3 second window.
     */
    fun availableExit(context: Context): Boolean {
        // Example: at now = 10000 the deadline -1 fails the check, so it becomes 13000, a toast is
        // shown and false is returned; a call at 12000 then returns true. The deadline is not
        // cleared on success, so any further call before 13000 also returns true.
        val isAvailable = exitAvailableTime > TimeUtil.now()
        if (!isAvailable) {
            exitAvailableTime = TimeUtil.now() + 3000
            TipDialog.showSystemToast(context, context.getString(R.string.one_more_click_to_exit))
        }
        return isAvailable
    }

    companion object {
        /**
         * Codes are unique only within one flow and repeat across groups; TALVETIX_SCROLL_TO_TOP
         * and TALVETIX_MAIN_SCROLL_TO_TOP are both 0. A value therefore has meaning only together
         * with the flow it is emitted on.
         */
        const val TAB_TALVETIX = 0
        const val TAB_BOOKSHELF = 2

        const val BOOKSHELF_SCROLL_TO_TOP = 0
        const val BOOKSHELF_SYNC = 1
        // search
        const val BOOKSHELF_SEARCH = 2
        // switch cover mode
        const val BOOKSHELF_SWITCH_COVER_MODE = 3
        const val BOOKSHELF_HIDE_SOFT_KEYBOARD = 4
        const val BOOKSHELF_UPDATE = 5
        const val BOOKSHELF_BATCH = 6
        const val BOOKSHELF_BATCH_CANCEL = 7

        const val READING_RECORD_BATCH = 0
        const val READING_RECORD_BATCH_CANCEL = 1

        const val TALVETIX_SCROLL_TO_TOP = 0
        const val TALVETIX_MAIN_SCROLL_TO_TOP = 0
        const val TALVETIX_MAIN_SHOW_RECORD = 1
        const val TALVETIX_MAIN_HIDE_RECORD = 2
    }

    private val _bookshelfMainAction = MutableSharedFlow<Boolean>()
    val bookshelfMainAction = _bookshelfMainAction.asSharedFlow()
    internal val _bookshelfAction = MutableSharedFlow<Int>()
    val bookshelfAction = _bookshelfAction.asSharedFlow()
    /**
     * Replay of one keeps the last load request, so a bookshelf that starts collecting after
     * emitBookshelfLoadBookWrappers still receives it.
     */
    internal val _bookshelfLoadBookWrappers = MutableSharedFlow<Unit>(replay = 1)
    val bookshelfLoadBookWrappers = _bookshelfLoadBookWrappers.asSharedFlow()
    internal val _readingRecordAction = MutableSharedFlow<Int>()
    val readingRecordAction = _readingRecordAction.asSharedFlow()
    internal val _talvetixAction = MutableSharedFlow<Int>()
    val talvetixAction = _talvetixAction.asSharedFlow()
    /**
     * Also replays one value, so a show or delayed hide emitted before the talvetix collects is
     * still delivered. Every new collector also sees the most recent action again.
     */
    internal val _talvetixMainAction = MutableSharedFlow<Int>(replay = 1)
    val talvetixMainAction = _talvetixMainAction.asSharedFlow()

    fun emitBookshelfAction(action: Int) {
        viewModelScope.launch {
            _bookshelfAction.emit(action)
        }
    }

    fun emitReadingRecordAction(action: Int) {
        viewModelScope.launch {
            _readingRecordAction.emit(action)
        }
    }

    /**
     * Null means no batch mode. Only READING_RECORD_BATCH (0) and BOOKSHELF_BATCH (6) are checked,
     * so any other value stored here makes both checks false.
     */
    private var batchType: Int? = null

    fun isReadingRecordBatch(): Boolean {
        return batchType != null && batchType == READING_RECORD_BATCH
    }

    fun isBookshelfBatch(): Boolean {
        return batchType != null && batchType == BOOKSHELF_BATCH
    }

    /**
     * The type is not validated, and the last value set stays in effect until it is overwritten.
     */
    fun setBatchType(type: Int) {
        batchType = type
    }

    fun emitTalvetixAction(action: Int) {
        viewModelScope.launch {
            _talvetixAction.emit(action)
        }
    }

    fun emitTalvetixMainAction(action: Int) {
        viewModelScope.launch {
            _talvetixMainAction.emit(action)
        }
    }

    internal val _talvetixMainSwitchTid = MutableSharedFlow<Int>()
    val talvetixTidSwitch = _talvetixMainSwitchTid.asSharedFlow()

    fun switchTalvetixTid(tid: Int) {
        viewModelScope.launch {
            _talvetixMainSwitchTid.emit(tid)
        }
    }

    fun emitBookshelfLoadBookWrappers() {
        viewModelScope.launch {
            _bookshelfLoadBookWrappers.emit(Unit)
        }
    }

    fun setBookshelfScrollable(scrollable: Boolean) {
        viewModelScope.launch {
            _bookshelfMainAction.emit(scrollable)
        }
    }

    /**
     * Replays the last reload signal to new collectors, like the load-book-wrappers flow.
     */
    internal val _reloadCType = MutableSharedFlow<Unit>(replay = 1)
    val reloadCType = _reloadCType.asSharedFlow()

    fun reloadCType() {
        viewModelScope.launch {
            _reloadCType.emit(Unit)
        }
    }

    /**
     * Waits the platform zoom-controls timeout, then emits TALVETIX_MAIN_HIDE_RECORD on the
     * replaying talvetix-main flow. Each call schedules its own separate hide.
     */
    fun delayHideReadingRecord() {
        launch({
            delay(ViewConfiguration.getZoomControlsTimeout())
            _talvetixMainAction.emit(TALVETIX_MAIN_HIDE_RECORD)
        })
    }
}
