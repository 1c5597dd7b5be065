/*
 * Bookshelf backup and restore: lists the backup files (.tbs) in the backup folder, makes a new
 * backup under a name the user types, restores the selected backup or deletes it. The view
 * model's results reach BackupStateObserver (0 loading, 1 file list, 2 restore, 3 backup).
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.BackupNameDialogListener
import app.listener.BackupStateObserver
import app.listener.FileDeleteTask
import app.ui.listener.PaymentMethodAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityRestoreBookShelfBinding
import com.teltavik.reader.databinding.BlDialogBackupNameBinding
import com.teltavik.reader.main.data.BlFileInfo
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlBookshelfBackupViewModel
import database.AppGlobals

class BlBookshelfBackupActivity :
    BlBaseMVVMActivity<BlActivityRestoreBookShelfBinding, BlBookshelfBackupViewModel>() {

    companion object {
        const val INITIAL_MODE = 0
    }

    /** The list of backup files, made when the first non-empty list arrives. */
    var adapter: PaymentMethodAdapter? = null

    val backupAdapter: PaymentMethodAdapter?
        get() = adapter

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.backupFilePathText.text = AppGlobals.getBackupDir()
        mViewModel.mLoadingLiveData.observe(this, Observer(BackupStateObserver(this, 0)))
        mViewModel.mBackUpFileListLiveData.observe(this, Observer(BackupStateObserver(this, 1)))
        mViewModel.mRestoreBackupBookInfos.observe(this, Observer(BackupStateObserver(this, 2)))
        mViewModel.mBackupBookShelfLiveData.observe(this, Observer(BackupStateObserver(this, 3)))
        mViewBinding.createBackupText.setOnClickListener { showBackupNameDialog() }
        mViewBinding.restoreBookStoreText.setOnClickListener {
            selectedFile()?.let { FileDeleteTask(this, it).invoke() }
        }
        mViewBinding.deleteBackupText.setOnClickListener {
            selectedFile()?.let { FileDeleteTask(it, this).invoke() }
        }
        onBackupListLoaded()
        mViewModel.loadBackupFileList()
    }

    /** Backups are saved and listed under this ending. */
    fun backupFileSuffix() = ".tbs"

    /** Restore and delete work only on a selected backup. */
    fun onBackupListLoaded() {
        val hasFiles = selectedFile() != null
        mViewBinding.restoreBookStoreText.isEnabled = hasFiles
        mViewBinding.deleteBackupText.isEnabled = hasFiles
    }

    fun onBackupSelectionChanged() {
        mViewBinding.backupFilePathText.text = selectedFile()?.filePath ?: AppGlobals.getBackupDir()
    }

    private fun selectedFile(): BlFileInfo? {
        val files = adapter?.items as List<*>? ?: return null
        return files.getOrNull(adapter!!.selectedPosition) as BlFileInfo?
    }

    private fun showBackupNameDialog() {
        val nameBinding = BlDialogBackupNameBinding.inflate(layoutInflater)
        val input = nameBinding.root.findViewById<EditText>(R.id.et_backup_name)!!
        nameBinding.root.findViewById<TextView>(R.id.tv_backup_suffix)?.text = backupFileSuffix()
        AlertDialog.Builder(this)
            .setView(nameBinding.root)
            .setPositiveButton(android.R.string.ok, BackupNameDialogListener(input, this))
            .setNegativeButton(android.R.string.cancel, BackupNameDialogListener(this, input))
            .show()
    }
}
