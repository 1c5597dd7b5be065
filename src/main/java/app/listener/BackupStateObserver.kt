/*
 * Reacts to observed values on the bookshelf backup and restore screen, and the type code given at
 * construction decides how each value is read. Type 0 takes a Boolean loading flag, type 1 a list
 * of backup files, type 2 a restore result and any other type a backup result. The file-list path
 * creates the activity's adapter on first use, refills its items and selects the first one, then
 * calls onBackupListLoaded. A restore result always finishes the activity, while a backup result
 * asks the view model to reload the file list.
 */
package app.listener

import com.google.android.gms.internal.ads.ew
import app.loading.LoadingTipState
import app.text.StringUtils
import app.ui.common.TipDialog
import app.ui.listener.PaymentMethodAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityRestoreBookShelfBinding
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity

/**
 * Implementing Function1 lets an instance stand in wherever a callback taking Any? and returning
 * Unit is expected, with one instance per type code.
 */
class BackupStateObserver(private val activity: BlBookshelfBackupActivity, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // LOADING
                val state = value as Boolean?
                BlBookshelfBackupActivity.INITIAL_MODE
                val binding = activity.getMViewBinding() as BlActivityRestoreBookShelfBinding
                // A null flag throws a NullPointerException at !! before the loading tip is
                // touched.
                activity.setLoadingTip(state!!, binding.loadingTip)
            }

            1 -> {
                // FILE_LIST
                val fileList = value?.let { it as List<*> }
                BlBookshelfBackupActivity.INITIAL_MODE
                // A null list and an empty list both fall through to the empty-state tip.
                if (fileList != null && fileList.isNotEmpty()) {
                    val binding = activity.getMViewBinding() as BlActivityRestoreBookShelfBinding
                    binding.loadingTip.setLoadingTip(LoadingTipState.Finish)
                    // The adapter, its click listener and its attachment to the RecyclerView are
                    // set up only on the first non-empty list; later lists reuse that adapter.
                    if (activity.adapter == null) {
                        val newAdapter = PaymentMethodAdapter()
                        activity.adapter = newAdapter
                        newAdapter.listener = ew(
                            activity,
                            29
                        )
                        val binding2 =
                            activity.getMViewBinding() as BlActivityRestoreBookShelfBinding
                        binding2.recyclerView.adapter = activity.adapter
                    }
                    val currentAdapter = activity.adapter
                    if (currentAdapter != null) {
                        // The adapter's list is cleared and refilled in place, so the adapter
                        // keeps the same list instance rather than getting a new one.
                        val items = currentAdapter.items as ArrayList<Any?>
                        items.clear()
                        items.addAll(fileList)
                        // fileList was checked as non-empty, so items is non-empty too and the
                        // first entry always ends up selected.
                        if (items.isNotEmpty()) {
                            currentAdapter.selectedPosition = 0
                        }
                        currentAdapter.notifyDataSetChanged()
                    }
                    activity.onBackupListLoaded()
                } else {
                    activity.setLoadingTipEmpty(
                        activity.getString(R.string.backup_empty),
                        (activity.getMViewBinding() as BlActivityRestoreBookShelfBinding).loadingTip
                    )
                }
            }

            2 -> {
                // RESTORE_RESULT
                val success = value as Boolean?
                BlBookshelfBackupActivity.INITIAL_MODE
                // A null result throws at !!. True shows the success toast and false the failure
                // toast, and either way the activity finishes.
                if (success!!) {
                    TipDialog.showSystemToast(
                        activity,
                        StringUtils.localize("备份信息恢复成功")
                    )
                } else {
                    TipDialog.showSystemToast(
                        activity,
                        StringUtils.localize("备份信息恢复失败，请重试")
                    )
                }
                activity.finish()
            }

            else -> {
                // BACKUP_RESULT
                val success = value as Boolean?
                BlBookshelfBackupActivity.INITIAL_MODE
                if (success!!) {
                    TipDialog.showSystemToast(
                        activity,
                        StringUtils.localize("信息备份成功")
                    )
                } else {
                    TipDialog.showSystemToast(
                        activity,
                        StringUtils.localize("信息备份失败，请重试")
                    )
                }
                // The list is reloaded after both success and failure, so it is refreshed after
                // every backup attempt.
                activity.mViewModel.loadBackupFileList()
            }
        }
    }
}
