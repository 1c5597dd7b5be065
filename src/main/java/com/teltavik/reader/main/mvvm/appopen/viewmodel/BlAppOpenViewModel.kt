/*
 * Decides at app open whether a deep link already carries the reader's gender or the gender guide
 * is needed, and loads categories and mission bonuses in the background. fetchDeferredAppLinkData
 * stores the link in targetUri, then getUriGenderInfo parses it. A gender of 1 or 2 is posted to
 * mGenderInfoLiveData. Otherwise -1 is posted, but only when the run count is zero. Network
 * results are handed to BlCategoryManager and BlMissionManager.
 */
package com.teltavik.reader.main.mvvm.appopen.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import app.core.AppStateManager
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.appopen.repository.BlAppOpenRepository
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import livedata.WrappedLiveData
import java.util.concurrent.atomic.AtomicBoolean

class BlAppOpenViewModel : BlBaseViewModel<BlAppOpenRepository>() {
    var targetUri: Uri? = null

    var proceedToHomepage = AtomicBoolean()

    var guestGender = 0

    private val _mGenderInfoLiveData = WrappedLiveData<Int>()
    val mGenderInfoLiveData = _mGenderInfoLiveData

    /**
     * 访客性别小于0时处于性别引导状态
     */
    val isGenderGuideStatus: Boolean
        get() = guestGender < 0

    /**
     * 获取deepLink数据
     */
    fun fetchDeferredAppLinkData(context: Context, uri: Uri?) {
        Log.d("DeeplinkAttr", "fetchDeferredAppLinkData:${uri}")

        // A null uri keeps any earlier targetUri, so a link stored before this call is still
        // parsed.
        if (uri != null) {
            targetUri = uri
        }
        if (getUriGenderInfo(context)) {
            return
        }
        // A positive run count means the app has run before, so no gender value is posted at all.
        val isFullReturn = (CommonProvider.getAppStateManager() as AppStateManager).runTimes > 0
        if (isFullReturn) {
            return
        }
        // -1 is negative, the value that isGenderGuideStatus reads as the guide state once held in
        // guestGender.
        _mGenderInfoLiveData.postValue(-1)
    }

    /**
     * 获取Uri中的性别参数
     */
    fun getUriGenderInfo(context: Context): Boolean {
        targetUri?.run {
            try {
                val scheme = scheme
                // A link without a scheme skips parsing and the method returns false.
                if (scheme.isNullOrEmpty()) {
                    return@run
                }
                when (scheme) {
                    "https", "blbook" -> {
                        var genderStr = getQueryParameter("gender")
                        genderStr?.let {
                            // For example, "gender=2" posts 2 and returns true, and "gender=3"
                            // falls through to false. "gender=x" throws NumberFormatException,
                            // which the catch below absorbs, so it also returns false.
                            val gender = it.toInt()
                            if (gender == 1 || gender == 2) {
                                Log.d("DeeplinkAttr", "匹配到性别信息:${gender}")
                                _mGenderInfoLiveData.postValue(gender)
                                return true
                            }
                        }
                    }

                    else -> {
                        Log.d("ooo", "不支持的deeplink类型")
                    }
                }
            } catch (ex: Exception) {
                ex.message?.let {
                    Log.d("ooo", "获取性别信息异常：$it")
                }
            }
        }
        return false
    }

    /**
     * 获取分类信息
     */
    fun getAllCategories() {
        launch(line = {
            repository?.syncAllCategories()?.also {
                if (it.freeTypeList != null) {
                    // The body was checked non-null just above, so this step has a value to read;
                    // a null result from getGson skips saving.
                    val result = it
                    result?.run {
                        BlCategoryManager.saveCategories(freeTypeList)
                    }
                }
            }
        })
    }

    /**
     * 更新任务奖励信息
     */
    fun updateMissionBonusInfo() {
        launch(line = {
            repository?.getMissionBonusInfo()?.also {
                if (it.missionBonusList != null) {
                    val result = it
                    result?.run {
                        BlMissionManager.updateMissions(missionBonusList)
                    }
                }
            }
        }, non = false)
    }

    override fun onCleared() {
        super.onCleared()
        _mGenderInfoLiveData.clearObservers()
    }

    override fun initDataRepository(): BlAppOpenRepository {
        return BlAppOpenRepository()
    }

    companion object {
        /** The log line for a received uri. */
        fun describeUri(uri: Uri?): String = "fetchDeferredAppLinkData:$uri"
    }
}
