/*
 * Wraps a single call to checkOrderStatusRetry as a suspend operator invoke.
 */
package app.viewmodel

import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

class OrderStatusRetryContinuation(private val viewModel: BlAppViewModel) {
    suspend operator fun invoke() {
        viewModel.checkOrderStatusRetry()
    }
}
