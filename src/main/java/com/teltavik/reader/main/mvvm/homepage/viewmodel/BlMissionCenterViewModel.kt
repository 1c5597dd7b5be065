/*
 * View model of the mission center: the launch extras of its page (back key, tab, income path),
 * the check-in bonus pool, the check-in itself, the five-star review bonus, the new-user mission
 * list and the mission center action flow that its pages collect.
 */
package com.teltavik.reader.main.mvvm.homepage.viewmodel

import androidx.lifecycle.MutableLiveData
import app.background.MissionCenterLoader
import com.teltavik.reader.libraries.account.response.BlBonusPool
import com.teltavik.reader.libraries.account.response.BlCheckinResult
import com.teltavik.reader.libraries.account.response.BlMissionItem
import com.teltavik.reader.libraries.account.response.BlTYBonus
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.homepage.repository.BlMissionCenterRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BlMissionCenterViewModel : BlBaseViewModel<BlMissionCenterRepository>() {

    var hasBackKey = false
    var position = 0
    var path: String? = null

    val _missionCenterAction = MutableSharedFlow<Int>()

    fun getMissionCenterAction(): SharedFlow<Int> = _missionCenterAction

    val _mBonusPoolLiveData = MutableLiveData<BlBonusPool?>()
    val mBonusPoolLiveData: MutableLiveData<BlBonusPool?> get() = _mBonusPoolLiveData

    val _mCheckInResultLiveData = MutableLiveData<BlCheckinResult?>()
    val mCheckInResultLiveData: MutableLiveData<BlCheckinResult?> get() = _mCheckInResultLiveData
    val _mCheckInErrorLiveData = MutableLiveData<BlErrorResult>()
    val mCheckInErrorLiveData: MutableLiveData<BlErrorResult> get() = _mCheckInErrorLiveData

    val _mFiveStarLiveData = MutableLiveData<BlTYBonus?>()
    val mFiveStarLiveData: MutableLiveData<BlTYBonus?> get() = _mFiveStarLiveData

    override fun initDataRepository() = BlMissionCenterRepository()

    /** The new-user missions of the mission bonus list, as the mission manager last loaded it. */
    fun getFreshMissionItemList(): List<BlMissionItem?> =
        AppProvider.getMiMissionManager().missionBonusList?.missionBonusList ?: emptyList()

    /** Loads the bonus pool, which carries the check-in days and whether today is checked in. */
    fun getCheckInInfo() {
        launch({ MissionCenterLoader(this@BlMissionCenterViewModel).loadBonusPool() })
    }

    fun checkIn() {
        launch({ MissionCenterLoader(this@BlMissionCenterViewModel).checkIn() }, { _mCheckInErrorLiveData.postValue(it) })
    }

    fun startFiveStar() {
        launch({ MissionCenterLoader(this@BlMissionCenterViewModel).startFiveStar() })
    }

    fun emitMissionCenterAction() {
        launch({ MissionCenterLoader(this@BlMissionCenterViewModel).emitMissionCenterAction() })
    }
}
