/*
 * Setting-screen view model that holds a single-shot event for upgrade errors and a LiveData for
 * the feedback mail address, which feedbackUserInfo fills from inside launch.
 */
package com.teltavik.reader.main.mvvm.setting.viewmodel

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.base.BlSingleLiveEvent
import com.teltavik.reader.main.mvvm.setting.repository.BlSettingRepository
import livedata.WrappedLiveData

class BlSettingViewModel: BlBaseViewModel<BlSettingRepository>() {
    private val _mUpgradeErrorLiveData = BlSingleLiveEvent<BlErrorResult>()
    val mUpgradeErrorLiveData: BlSingleLiveEvent<BlErrorResult>
        get() = _mUpgradeErrorLiveData

    val _mFeedbackMailLiveData: WrappedLiveData<String> = WrappedLiveData()
    val mFeedbackMailLiveData: WrappedLiveData<String>
        get() = _mFeedbackMailLiveData

    /**
     * The address is posted unchanged; postValue lets the launch block run off the main thread.
     */
    fun feedbackUserInfo(mail: String ) {
        launch(
            {
                _mFeedbackMailLiveData.postValue(mail)
            }, {
            }
        )
    }

}
