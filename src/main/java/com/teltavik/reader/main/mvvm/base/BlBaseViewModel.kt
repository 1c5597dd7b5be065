/*
 * Base ViewModel of the screens. It owns the screen's repository, created on first use (by
 * initDataRepository, which by default instantiates the repository type argument), a loading flag
 * and an error stream, and runs repository calls in viewModelScope through launch: failures turn
 * into BlErrorResult for the error handler.
 */
package com.teltavik.reader.main.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

abstract class BlBaseViewModel<R : BlBaseRepository> : ViewModel() {

    val mDataRepository: R by lazy { initDataRepository() }
    val repository: R get() = mDataRepository
    val dataRepository: R get() = mDataRepository
    val mRepository: R get() = mDataRepository

    val mViewModelScope: CoroutineScope get() = viewModelScope

    /** True while a launch started with loading shown is running. */
    val mLoadingLiveData = MutableLiveData<Boolean>()

    val mErrorLiveData = MutableLiveData<BlErrorResult>()

    /** Instantiates the repository named by this class's type argument. */
    @Suppress("UNCHECKED_CAST")
    open fun initDataRepository(): R {
        var type = javaClass.genericSuperclass
        var cls: Class<*>? = javaClass
        while (type !is ParameterizedType && cls != null) {
            cls = cls.superclass
            type = cls?.genericSuperclass
        }
        val repoClass = (type as ParameterizedType).actualTypeArguments[0] as Class<R>
        return repoClass.getDeclaredConstructor().newInstance()
    }

    /**
     * Runs [line] in viewModelScope; any failure reaches [error] as a BlErrorResult. With [non]
     * the loading flag is true while it runs.
     */
    fun launch(
        line: suspend CoroutineScope.() -> Unit,
        error: suspend (BlErrorResult) -> Unit = {},
        non: Boolean = false
    ): Job = viewModelScope.launch {
        if (non) mLoadingLiveData.postValue(true)
        try {
            line()
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            error(BlErrorResult(e))
        } finally {
            if (non) mLoadingLiveData.postValue(false)
        }
    }

    /** Runs [block] and reports Loading (when [isShowDialog]), then Success or Failure, on the main thread. */
    fun <T> launch(
        block: suspend () -> T,
        resultState: (BlResultState<T>) -> Unit,
        isShowDialog: Boolean = false
    ): Job = viewModelScope.launch {
        if (isShowDialog) resultState(BlResultState.Loading())
        val state = try {
            BlResultState.Success(block())
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            BlResultState.Failure<T>(BlErrorResult(e))
        }
        resultState(state)
    }

    /** Mirrors a request's state on the loading flag. */
    fun onUiChange(state: BlResultState<*>) {
        mLoadingLiveData.value = state is BlResultState.Loading
    }
}
