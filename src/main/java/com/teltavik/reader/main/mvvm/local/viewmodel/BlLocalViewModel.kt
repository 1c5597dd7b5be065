/*
 * Relays scan events from the UI. Each emit method launches a coroutine in viewModelScope that
 * pushes its argument into a private MutableSharedFlow, which is exposed only as a read-only
 * SharedFlow. These flows keep no replay, so a value reaches only collectors that are active when
 * it is emitted.
 */
package com.teltavik.reader.main.mvvm.local.viewmodel

import androidx.lifecycle.viewModelScope
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.base.BlDefaultRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import android.content.Context
import com.teltavik.reader.main.mvvm.local.fragment.BMObserver
import com.teltavik.reader.main.mvvm.local.fragment.TypefaceObserver

class BlLocalViewModel : BlBaseViewModel<BlDefaultRepository>() {

    /**
     * With replay 0 and no buffer, emit waits until every current subscriber has taken the value,
     * and with no subscriber the value is dropped.
     */
    private val _fileScanAction = MutableSharedFlow<Boolean>()
    val fileScanAction = _fileScanAction.asSharedFlow()
    fun emitFileScanAction(hasPermission: Boolean) {
        // Launching lets callers that cannot suspend emit; clearing the view model cancels any
        // emit still waiting.
        viewModelScope.launch {
            _fileScanAction.emit(value = hasPermission)
        }
    }

    private val _fileDepthScanAction = MutableSharedFlow<Boolean>()
    val fileDepthScanAction = _fileDepthScanAction.asSharedFlow()
    fun emitFileDepthScanAction(hasPermission: Boolean) {
        viewModelScope.launch {
            _fileDepthScanAction.emit(hasPermission)
        }
    }

    /**
     * Carries one of the companion's MESSAGE_REQUEST codes; any other Int passes through
     * unchecked.
     */
    private val _requestScanFilePermissionAction = MutableSharedFlow<Int>()
    val requestScanFilePermissionAction = _requestScanFilePermissionAction.asSharedFlow()
    fun emitRequestScanFilePermissionAction(action: Int) {
        viewModelScope.launch {
            _requestScanFilePermissionAction.emit(action)
        }
    }

    /** Imports the files at [files]: fonts when [scanType] is 1, else books; [progressChangeCallback] gets (index, total) after each. */
    fun addBooks(context: Context?, files: Array<String?>, scanType: Int, progressChangeCallback: (Int, Int) -> Unit) =
        (if (scanType == 1) TypefaceObserver.typefaceHelper else BMObserver.bmHelper).importPaths(files.asList(), {}, progressChangeCallback)

    companion object {
        const val MESSAGE_REQUEST_SCAN_FILE_READ_WRITE = 0
        const val MESSAGE_REQUEST_SCAN_FILE_MANAGE_ALL_FILE = 1
        const val MESSAGE_REQUEST_DEPTH_SCAN_FILE_MANAGE_ALL_FILE = 2
    }

}
