/*
 * Base of the screens' fragments: the binding from BlBaseFragment, the fragment's ViewModel
 * (a BlDefaultViewModel unless a subclass supplies its own), the app-wide BlAppViewModel, the
 * observer and theme hooks, and the loading-tip helpers that the activity base also offers.
 */
package com.teltavik.reader.main.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import loading.LoadingTipState
import text.StringUtils

abstract class BlBaseMVVMFragment : BlBaseFragment<ViewBinding>() {

    /**
     * Scoped to this fragment by ViewModelProvider(this). Subclasses override it to supply their
     * own view model, so it must not be read before the fragment is attached.
     */
    open val mViewModel: BlBaseViewModel<*> by lazy {
        ViewModelProvider(this)[BlDefaultViewModel::class.java]
    }

    val appViewModel: BlAppViewModel?
        @JvmName("appViewModelValue") get() = AppProvider.getAppViewModel()

    fun getAppViewModel(): BlAppViewModel? = AppProvider.getAppViewModel()

    /**
     * super runs first so the binding exists before addObserver. The night-mode observer is tied
     * to viewLifecycleOwner, so it is removed with the view and registered again for each new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addObserver()
        appViewModel?.mUpdateNightModeLiveData?.observe(viewLifecycleOwner) { updateUiElements() }
    }

    /** Observes the view models; subclasses add theirs. */
    open fun addObserver() {
    }

    /** Reapplies theme colours after a day/night change. */
    open fun updateUiElements() {
    }

    /**
     * Passing false finishes the tip only while it still shows Loading, so an Empty or error state
     * set earlier is not overwritten by Finish.
     */
    open fun setTipLoading(loading: Boolean, loadingTip: BlLoadingTip?) {
        if (loading) {
            loadingTip?.setLoadingTip(LoadingTipState.Loading)
        } else if (loadingTip?.currentStatus == LoadingTipState.Loading) {
            loadingTipFinish(loadingTip)
        }
    }

    /**
     * An empty or null title leaves the tip's own default empty text in place.
     */
    open fun loadingTipEmpty(title: String?, loadingTip: BlLoadingTip? = null) {
        loadingTip?.let {
            it.setLoadingTip(LoadingTipState.Empty)
            if (!title.isNullOrEmpty()) {
                it.setTips(StringUtils.toDisplayText(title))
            }
        }
    }

    /**
     * Error code -100002 selects NetworkError; any other code or a null result selects
     * ServerError. A message is shown only when it is shorter than 20 characters, so a 7-character
     * message such as "Timeout" replaces the text while longer ones keep the default.
     */
    open fun loadingTipError(errorResult: BlErrorResult?, loadingTip: BlLoadingTip?) {
        loadingTip?.post {
            if (errorResult != null && errorResult.errorCode == -100002) {
                loadingTip.setLoadingTip(LoadingTipState.NetworkError)
            } else {
                loadingTip.setLoadingTip(LoadingTipState.ServerError)
            }
            val msg = errorResult?.errorMsg
            if (!msg.isNullOrEmpty() && msg.length < 20) {
                loadingTip.setTips(StringUtils.toDisplayText(msg))
            }
        }
    }

    open fun loadingTipFinish(loadingTip: BlLoadingTip?) {
        loadingTip?.setLoadingTip(LoadingTipState.Finish)
    }
}
