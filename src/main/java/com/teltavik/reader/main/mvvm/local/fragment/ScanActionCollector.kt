/*
 * Picks which of the fragment view model's scan flows to watch, by mode, and feeds each emitted
 * flag to a PhoneScanFlowCollector.
 */
package com.teltavik.reader.main.mvvm.local.fragment

class ScanActionCollector(private val mode: Int, private val fragment: BlPhoneScanFragment) {
    // Mode 0 collects the regular scan action; any other mode collects the depth scan action.
    suspend fun collectScanAction() {
        when (mode) {
            // Collecting a SharedFlow never completes normally, so this call suspends until its
            // coroutine is cancelled.
            0 -> fragment.mViewModel.fileScanAction.collect(PhoneScanFlowCollector(fragment, 0))
            else -> fragment.mViewModel.fileDepthScanAction.collect(PhoneScanFlowCollector(fragment, 1))
        }
    }
}
