/*
 * Holds a view model so a suspending call can re-run the receipt retry without context or
 * purchase.
 */
package app.viewmodel

import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

/**
 * Re-enters `retryGoogleReceipt` with null arguments.
 */
private data class RetryGoogleReceiptContinuation(
    private val viewModel: BlAppViewModel,
) {
    suspend fun resume(): Unit {
        viewModel.retryGoogleReceipt(null, null)
    }
}
