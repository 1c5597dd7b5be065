/*
 * Shows one folder at a time, lets the user tick entries, and adds the ticked files through the
 * activity-shared BlLocalViewModel. Clicks do not switch folders directly; they ask the view
 * model. changeDirectory clears the listing and starts a DirScanTask filtered by fileTypes, whose
 * results arrive through scanCallback. The listing lives in selectedFiles, which FileSelectAdapter
 * also reads, so checked positions from the adapter index straight into it. After addBooks,
 * onAddFinished restores the controls when it is called for the last index. onDestroyView passes
 * currentPath on under the DIRECTORY_RECORE key and cancels the task manager's tasks.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.m_2
import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentPhoneDirBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.DebugInfoSupplier2
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import app.adapter.FileSelectAdapter
import app.core.UserPreferences
import app.dispatch.DispatchingCallback
import app.scan2.DirScanTask
import app.ui.common.TipDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlPhoneDirFragment : BlBaseMVVMFragment() {
    /**
     * activityViewModels gives this fragment the same instance that the host activity and its
     * other fragments get.
     */
    val viewModel: BlLocalViewModel by activityViewModels()

    var currentPath: String = Environment.getExternalStorageDirectory().absolutePath
    /**
     * Replaced by the FILE_TYPE argument, which is null when that key is missing.
     */
    var fileTypes: Array<String>? = arrayOf("txt", "ttb")
    /**
     * 1 selects typeface wording for the add button, and any other value gives the bookstore
     * wording. It is also passed to the adapter and to addBooks.
     */
    var scanType = 0
    var adapter: FileSelectAdapter? = null
    /**
     * Holds every listed entry, not just the checked ones. A null entry stands for the parent
     * folder, as the item click handler shows.
     */
    val selectedFiles = ArrayList<String?>()

    var allSelected = false
    /**
     * Zeroed before each add and shown in the final toast.
     */
    var addedCount = 0

    override val mViewModel: BlBaseViewModel<*>
        get() = viewModel

    @Suppress("UNCHECKED_CAST")
    override fun addObserver() {
        super.addObserver()
        // Bound to the view's lifecycle, so the collector stops at onDestroyView rather than when
        // the fragment itself goes away.
        viewLifecycleOwner.lifecycleScope.launch { PhoneDirLifecycleCollector() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentPhoneDirBinding.inflate(inflater, container, false)
    }

    override fun updateUiElements() {

    }

    override fun initialize(savedInstanceState: Bundle?) {
        arguments?.let{ arguments ->
            var path = arguments.getString("FILE_PATH")
            // Covers both a missing key and a stored null.
            if (path == null) {
                path = Environment.getExternalStorageDirectory().absolutePath
            }
            currentPath = path
            fileTypes = arguments.getStringArray("FILE_TYPE")
            scanType = arguments.getInt("SCAN_TYPE")
        }

        (mViewBinding as BlFragmentPhoneDirBinding).bsLocalUp.setOnClickListener(View.OnClickListener { view: View? ->
            changeDirectory(File(currentPath).parent)
        })
        (mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.setOnClickListener(View.OnClickListener { view: View? ->
            if (adapter != null) {
                // The label always names what the next click will do, so it is set opposite to the
                // action just taken.
                if (allSelected) {
                    adapter!!.deselectAll()
                    (mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.text = getString(R.string.select_all)
                } else {
                    adapter!!.selectAll()
                    (mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.text = getString(R.string.deselect_all)
                }
                allSelected = !allSelected
            }
            updateAddButton()
        })
        (mViewBinding as BlFragmentPhoneDirBinding).tvAddBookRack.setOnClickListener(View.OnClickListener { view: View? ->
            if (adapter == null) return@OnClickListener
            val selectedPositions =
                adapter!!.getCheckedPositions()
            if (selectedPositions == null || selectedPositions.isEmpty()) {
                return@OnClickListener
            }
            // Maps checked positions to paths. With selectedFiles [a, b, c] and positions [0, 2],
            // files becomes [a, c].
            val files = arrayOfNulls<String>(selectedPositions.size)
            for (i in selectedPositions.indices) {
                files[i] = adapter!!.items[selectedPositions[i]].filePath
            }

            (mViewBinding as BlFragmentPhoneDirBinding).bsImportHint.visibility = View.VISIBLE
            addedCount = 0
            viewModel.addBooks(context, files, scanType) { i, n -> addedCount++; onAddFinished(this, i, n) }
        })

        // On the first pass adapter is still null, so this returns without setting the label.
        updateAddButton()
        (mViewBinding as BlFragmentPhoneDirBinding).bsFilepath.text = getString(R.string.sdcard) + currentPath
        adapter = FileSelectAdapter(context, selectedFiles, scanType)
        (mViewBinding as BlFragmentPhoneDirBinding).list.adapter = adapter

        registerForContextMenu((mViewBinding as BlFragmentPhoneDirBinding).list)
        (mViewBinding as BlFragmentPhoneDirBinding).list.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, pos: Int, id: Long ->
            // The listing is the adapter's: DirScanTask hands it the folder's entries.
            if (pos < 0 || pos >= adapter!!.count) return@OnItemClickListener
            val file: String? = adapter!!.items[pos].filePath
            if (file == null) {
                //返回上级目录
                changeDirectory(File(currentPath).parent)
            } else {
                val f = File(file)
                // Plain files and unreadable folders do nothing on click.
                if (f.isDirectory && f.canRead()) {
                    changeDirectory(f.absolutePath)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val sharedPreferencesUtil = CommonProvider.getPreferenceManager() as UserPreferences
        m_2.w(sharedPreferencesUtil.context.applicationContext, "DIRECTORY_RECORE", currentPath)

        // Reading value creates the manager here if no folder change has created it yet.
        val taskManager = taskManagerLazy.value
        taskManager?.cancelAll()
    }

    /**
     * The lazy value may be null. In that case changeDirectory clears the listing but starts no
     * scan.
     */
    val taskManagerLazy = lazy { DebugInfoSupplier2(29).invoke() as com.teltavik.reader.main.application.AppModule? }

    fun changeDirectory(path: String?) {
        (mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.isEnabled = false
        (mViewBinding as BlFragmentPhoneDirBinding).tvAddBookRack.isEnabled = false
        // A null path keeps the previous currentPath.
        if (path != null) {
            currentPath = path
        }
        updateAddButton()
        (mViewBinding as BlFragmentPhoneDirBinding).bsFilepath.text = getString(R.string.sdcard) + currentPath
        allSelected = false
        (mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.text = getString(R.string.select_all)
        // The old listing is cleared before the scan starts, so old entries are not shown under
        // the new path.
        selectedFiles.clear()
        adapter?.notifyDataSetChanged()

        val taskManager = taskManagerLazy.value
        if (taskManager != null) {
            val fileTypes = fileTypes
            // Earlier scans are cancelled first, so only the newest folder's task is tracked.
            taskManager.cancelAll()
            val dirScanTask = DirScanTask(fileTypes, scanCallback)
            dirScanTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                currentPath,
                ""
            )

            // The task list is created on first use.
            if (taskManager.tasks == null) {
                taskManager.tasks = java.util.ArrayList()
            }
            taskManager.tasks!!.add(dirScanTask)
        }
    }

    /**
     * The label is the base text plus the checked count. For example, scanType 1 with three
     * checked entries gives the typeface text followed by (3).
     */
    fun updateAddButton() {
        if (adapter == null) return
        (mViewBinding as BlFragmentPhoneDirBinding).tvAddBookRack.setText(
            getString(if (scanType == 1) R.string.add_typeface else R.string.add_bookstore)
                    + "(" + (if (adapter != null) adapter!!.getCheckedPositions().size else 0) + ")"
        )
    }

    val scanCallback = DispatchingCallback(this, 23)

    val dialogHelper = ew(this, 13)

    companion object {
        // Acts only when index equals size - 1, for example index 2 with size 3. It then hides the
        // import hint, toasts addedCount, re-enables both buttons, resets the select-all toggle,
        // and refreshes the label and the list.
        @JvmStatic
        fun onAddFinished(fragment: BlPhoneDirFragment, index: Int, size: Int) {
            //回调添加完毕
            if (index == size - 1) {
                (fragment.mViewBinding as BlFragmentPhoneDirBinding).bsImportHint.visibility = View.GONE
                TipDialog.showSystemToast(fragment.context, "已成功添加" + fragment.addedCount + "本图书")
                (fragment.mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.isEnabled = true
                (fragment.mViewBinding as BlFragmentPhoneDirBinding).tvAddBookRack.isEnabled = true
                fragment.allSelected = false
                (fragment.mViewBinding as BlFragmentPhoneDirBinding).tvSelectAll.text = fragment.getString(R.string.select_all)
                fragment.updateAddButton()
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
