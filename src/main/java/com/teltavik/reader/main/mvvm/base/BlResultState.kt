/*
 * State of one request started by BlBaseViewModel.launch(block, resultState).
 */
package com.teltavik.reader.main.mvvm.base

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult

sealed class BlResultState<T> {
    class Loading<T> : BlResultState<T>()
    class Success<T>(val data: T) : BlResultState<T>()
    class Failure<T>(val error: BlErrorResult) : BlResultState<T>()

    /**
     * The data is wrapped in Result.success, and both handlers return this, so
     * state.onSuccess{}.onFailure{} can be chained. A Loading state triggers neither handler.
     */
    fun onSuccess(action: (Result<T>) -> Unit): BlResultState<T> {
        if (this is Success) action(Result.success(data))
        return this
    }

    fun onFailure(action: (BlErrorResult) -> Unit): BlResultState<T> {
        if (this is Failure) action(error)
        return this
    }
}
