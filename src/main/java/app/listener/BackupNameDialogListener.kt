/*
 * Handles a button press in the dialog that names a bookshelf backup, and the constructor that
 * built it decides what happens. The activity-first constructor only dismisses the soft keyboard.
 * The input-first constructor reads the typed name and either shows an empty-name toast or asks
 * the activity's view model to back up under that name plus the activity's file suffix, then hides
 * the keyboard.
 */
package app.listener

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.text.StringUtils
import app.ui.common.TipDialog
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity

class BackupNameDialogListener : DialogInterface.OnClickListener {
    private val mInput: EditText
    private val mActivity: BlBookshelfBackupActivity
    private val mType: Int
    /**
     * Activity-first argument order sets mType 0, the path that only hides the keyboard.
     */
    constructor(activity: BlBookshelfBackupActivity, input: EditText) {
        mType = 0
        mActivity = activity
        mInput = input
    }

    /**
     * Input-first argument order sets mType 1, the confirm path; the two constructors differ only
     * in parameter order.
     */
    constructor(input: EditText, activity: BlBookshelfBackupActivity) {
        mType = 1
        mInput = input
        mActivity = activity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mType) {
            0 -> {
                BlBookshelfBackupActivity.INITIAL_MODE
                // The as? cast yields null if the service isn't an InputMethodManager, and then
                // the ?. call skips hiding the keyboard.
                val imm =
                    mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    mInput.getWindowToken(),
                    0
                )
            }
            else -> {
                BlBookshelfBackupActivity.INITIAL_MODE
                val text = mInput.text.toString()
                // An empty name shows a toast and skips the backup, but the keyboard is still
                // hidden below.
                if (TextUtils.isEmpty(text)) {
                    TipDialog.showSystemToast(
                        mActivity,
                        StringUtils.localize(
                            "文件名不能为空"
                        )
                    )
                } else {
                    // The file name is the typed text with backupFileSuffix() appended; "shelf"
                    // becomes "shelf" followed by that suffix.
                    mActivity.mViewModel.backupBookShelf(text + mActivity.backupFileSuffix())
                }
                val imm =
                    mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    mInput.getWindowToken(),
                    0
                )
            }
        }
    }
}
