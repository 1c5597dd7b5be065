/*
 * Scans external storage for files of the requested types and lets the user tick some of them and
 * import them as books or typefaces. The fragment's arguments choose the file types and the scan
 * mode, and the scanner fills scannedFiles, which the adapter also shows. A scan starts by itself
 * shortly after observers are added and can then be stopped or restarted from a button. When the
 * scanner calls back, the finished state goes to the UI thread. Import sends the ticked items to a
 * helper picked by scanType and resets the selection UI when the last item reports progress.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import app.adapter.FileSelectAdapter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentPhoneScanBinding
import com.teltavik.reader.main.application.FileScanner
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import kotlinx.coroutines.launch
import toast.ToastUtils

class BlPhoneScanFragment : BlBaseMVVMFragment() {
    /**
     * Comes from activityViewModels, so it is shared with the host activity and its other
     * fragments rather than owned by this fragment.
     */
    override val mViewModel: BlLocalViewModel by activityViewModels()

    var adapter: FileSelectAdapter? = null

    /**
     * True when no scan is running, so toggleScan starts a new scan when it is true and stops the
     * current one when it is false.
     */
    private var isIdle = false
    private var allSelected = false
    private var addedCount = 0
    /**
     * Default extensions until initialize replaces them from the "FILE_TYPE" argument, which can
     * make this null if the bundle has no such key.
     */
    private var fileTypes: Array<String>? = arrayOf("txt", "ttb")

    private val rootPath = Environment.getExternalStorageDirectory().absolutePath
    /**
     * The scanner and the adapter hold this same list: scans clear it and the scanner fills it, so
     * the adapter must be refreshed after changes.
     */
    private val scannedFiles = ArrayList<BlFileInfo>()

    /**
     * 0 imports books and 1 imports typefaces; any other value leaves the add button text and the
     * import step untouched.
     */
    private var scanType = 0

    private val scanner: FileScanner? by lazy { FileScanner() }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = BlFragmentPhoneScanBinding.inflate(inflater, container, false)

    override fun updateUiElements() {}

    override fun addObserver() {
        super.addObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        // Starts the first scan 300 ms after the view exists; if there is no view yet, no scan is
        // scheduled.
        view?.postDelayed({ startScan() }, 300)
    }

    override fun initialize(savedInstanceState: Bundle?) {

        arguments?.let {
            // Replaces the defaults, so a caller that passes arguments without "FILE_TYPE" gets a
            // null type array.
            fileTypes = it.getStringArray("FILE_TYPE")
            scanType = it.getInt("SCAN_TYPE")
        }

        (mViewBinding as BlFragmentPhoneScanBinding).bsStopScan.setOnClickListener { toggleScan() }


        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.setOnClickListener {
            allSelected = !allSelected
            adapter?.let {
                // Ticks or unticks every row to match the new allSelected value, so a partial
                // selection becomes all or none.
                it.checkAll(allSelected)
                it.notifyDataSetChanged()
            }
            (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.text = if (allSelected) getString(R.string.deselect_all) else getString(R.string.select_all)
            // Passing false makes the button show the real ticked count, for example "(5)" after
            // ticking five rows.
            updateTitle(false)
        }

        (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.setOnClickListener { startImport() }

        updateTitle(true)

        adapter = FileSelectAdapter(context, scannedFiles, scanType)
        (mViewBinding as BlFragmentPhoneScanBinding).list.adapter = adapter
        registerForContextMenu((mViewBinding as BlFragmentPhoneScanBinding).list)
        (mViewBinding as BlFragmentPhoneScanBinding).list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        (mViewBinding as BlFragmentPhoneScanBinding).list.onItemClickListener = ItemClickHandler(this, 1)

        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.isEnabled = true
        (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.isEnabled = true
    }

    fun updateTitle(isStart: Boolean) {
        // Missing adapter counts as 0; isStart forces "(0)" whatever is ticked.
        val c = adapter?.getCheckedPositions()?.size ?: 0
        if (scanType == 0) {
            (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.text = "${getString(R.string.add_bookstore)}${if (isStart) "(0)" else "($c)"}"
        } else if (scanType == 1) {
            (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.text = "${getString(R.string.add_typeface)}${if (isStart) "(0)" else "($c)"}"
        }
    }


    fun toggleScan() {
        if (isIdle) {
            (mViewBinding as BlFragmentPhoneScanBinding).bsFileScan.text = getString(R.string.scanning)
            isIdle = false
            (mViewBinding as BlFragmentPhoneScanBinding).bsStopScan.text = getString(R.string.stop_scan)
            // Clears the shared list before restarting so new results do not mix with old ones.
            scannedFiles.clear()
            scanner?.start(
                rootPath, scannedFiles,
                12, fileTypes, scanCallback
            )
        } else {
            (mViewBinding as BlFragmentPhoneScanBinding).bsFileScan.text =
                getString(R.string.scan_finish) + scannedFiles.size + "个" + fileTypes?.getOrNull(0) + getString(
                    R.string.file
                )

            isIdle = true
            (mViewBinding as BlFragmentPhoneScanBinding).bsStopScan.text = getString(R.string.start_scan)
            scanner?.stop()
        }
        // Redraws the list after both branches, since the restart branch has just emptied it.
        adapter?.notifyDataSetChanged()
    }

    fun startScan() {
        (mViewBinding as BlFragmentPhoneScanBinding).bsFileScan.text = getString(R.string.scanning)
        isIdle = false
        (mViewBinding as BlFragmentPhoneScanBinding).bsStopScan.text = getString(R.string.stop_scan)
        scannedFiles.clear()
        // Same steps as the restart branch of toggleScan, but it passes 4 instead of 12 and also
        // enables the two buttons.
        scanner?.start(
            rootPath, scannedFiles,
            4, fileTypes, scanCallback
        )
        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.isEnabled = true
        (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.isEnabled = true
    }

    private fun startImport() {
        val checked: MutableSet<BlFileInfo> = mutableSetOf()
        adapter?.let {
            for (i in 0 until it.count) {
                // Builds a set of the ticked items. getCheckedPositions is called again for every
                // row.
                if (it.getCheckedPositions().contains(i)) checked.add(it.getItem(i) as BlFileInfo)
            }
            // Stops with a toast when nothing is ticked and keeps the button state as it is.
            if (checked.isEmpty()) {
                ToastUtils.showSystemToast(requireContext(), "请选择要导入的数据")
                return
            }
        }
        addedCount = 0

        if (scanType == 0) {
            BMObserver.bmHelper.importData(checked, 1,
                onFinishCallback = {  },
                progressChangeCallback = { index, total ->
                    addedCount++
                    if (index == total - 1) {
                        (mViewBinding as BlFragmentPhoneScanBinding).bsImport.visibility = View.GONE

                        ToastUtils.showSystemToast(
                            context,
                            "已成功添加" + addedCount + "本图书"
                        )
                        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.isEnabled = true
                        (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.isEnabled = true
                        // Resets select-all so the next tap on it ticks every row again.
                        allSelected = false
                        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.text = getString(R.string.select_all)
                        updateTitle(true)
                    }
                }
            )
        } else if (scanType == 1) {
            TypefaceObserver.typefaceHelper.importData(checked, 1,
                onFinishCallback = {  },
                progressChangeCallback = { index, total ->
                    addedCount++
                    if (index == total - 1) {
                        (mViewBinding as BlFragmentPhoneScanBinding).bsImport.visibility = View.GONE

                        ToastUtils.showSystemToast(
                            context,
                            "已成功添加" + addedCount + "本图书"
                        )
                        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.isEnabled = true
                        (mViewBinding as BlFragmentPhoneScanBinding).tvAddBookRack.isEnabled = true
                        allSelected = false
                        (mViewBinding as BlFragmentPhoneScanBinding).tvSelectAll.text = getString(R.string.select_all)
                        updateTitle(true)
                    }
                }
            )
        }


    }

    /**
     * Ignores its four arguments and treats every call as the end of the scan, stopping the
     * scanner if the fragment still thinks a scan is running.
     */
    private val scanCallback = FileScanner.Callback { _, _, _, _ ->
        if (!isIdle) scanner?.stop()
        // The UI changes are posted to the view's thread; if the view is gone, nothing is posted
        // and isIdle keeps its value.
        view?.post {
            (mViewBinding as BlFragmentPhoneScanBinding).bsFileScan.text = getString(R.string.scan_finish) + scannedFiles.size + "个" + fileTypes?.getOrNull(0) + getString(R.string.file)
            isIdle = true
            (mViewBinding as BlFragmentPhoneScanBinding).bsStopScan.text = getString(R.string.start_scan)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 10 is handled, and only the first result is checked, so an empty
        // result array counts as denied.
        if (requestCode == 10) {
            val allGranted =
                grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (allGranted) startScan()
            else ToastUtils.showSystemToast(
                context,
                getString(R.string.request_storage_write_permission)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the scanner with the view so that it does not keep filling the list or calling
        // back after the view has been destroyed.
        scanner?.stop()
        isIdle = true
    }
}
