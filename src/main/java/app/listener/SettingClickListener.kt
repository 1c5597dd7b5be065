/*
 * One click listener class serves several rows of the settings screen, and the type code passed at
 * construction picks the action. The actions are saving bookshelf-category preferences, saving the
 * recommendation setting, launching an activity result, clearing the cache, opening account
 * security after a login check, opening the privacy page, or showing a recovery hint. Switch
 * states are read from the activity's view binding when the click happens. Cache clearing uses the
 * activity's pendingFlag as a guard shared across clicks: it is set here, and the work runs in a
 * TaskRunnable posted through GroupScopes.runOnMain.
 */
package app.listener

import android.content.Context
import android.view.View
import app.core.UserPreferences
import app.flags.PreferenceManager2
import app.scope.GroupScopes
import app.ui.common.TipDialog
import app.util.BookNavigator
import com.bumptech.glide.d_2
import com.facebook.appevents.m_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.manager.TaskRunnable
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import com.therouter.router.b_2

class SettingClickListener(activity: BlSettingActivity, type: Int) :
    View.OnClickListener {
    /**
     * Both fields are assigned in the init block at the end of the class, which runs when an
     * instance is constructed.
     */
    private val activity: BlSettingActivity
    private val type: Int
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                BlSettingActivity.INITIAL_MODE
                val preferenceManager: PreferenceManager2 = CommonProvider.getPreferenceManager()
                // The current checked state of the recordBookshelfCategory switch is written under
                // the key read from resources.
                val checked: Boolean = activity.getMViewBinding().recordBookshelfCategory.isChecked()
                val context: Context = (preferenceManager as UserPreferences).context
                m_2.x(
                    context,
                    context.getString(R.string.record_bookrack_category_pref_key),
                    checked
                )
            }

            1 -> {
                BlSettingActivity.INITIAL_MODE
                AppProvider.getMiBookManager()
                // The saved value is the negation of the switch, so a checked switch writes false
                // under "BOOKRACK_BOODS_RECOMMEND".
                val recommend: Boolean = !activity.getMViewBinding().receiveBookshelfRecommend.isChecked()
                m_2.x(activity, "BOOKRACK_BOODS_RECOMMEND", recommend)
            }

            2 -> {
                BlSettingActivity.INITIAL_MODE
                val intentExtra = d_2.s(activity)
                // The value built from the activity is handed straight to the activity's result
                // launcher.
                activity.activityResultLauncher.launch(intentExtra)
            }

            3 -> {
                // Trace: pendingFlag true shows the in-progress message only. With the flag false,
                // cacheSize 0 shows the already-clean message, while cacheSize above 0 shows the
                // clearing message and starts the task.
                val isCacheEmpty = activity.cacheSize <= 0
                TipDialog.showSystemToast(
                    activity, if (activity.pendingFlag) "正在清除中"
                    else if (isCacheEmpty) "已经很干净啦"
                    else "清除中..."
                )
                if (!activity.pendingFlag && !isCacheEmpty) {
                    // The flag is set before scheduling, so a second tap while clearing is pending
                    // only shows the in-progress toast and queues nothing.
                    activity.pendingFlag = true
                    GroupScopes.runOnMain(
                        TaskRunnable(
                            22, activity,
                            CacheClearListener(activity)
                        )
                    )
                }
            }

            4 -> {
                BlSettingActivity.INITIAL_MODE
                AppProvider.getAccountManager()
                // Navigation to the account security route happens only when checkLogin, given
                // request code 1007, returns true.
                if (AccountManager.checkLogin(activity, 1007)) {
                    b_2.g(b_2("/mibook/AccountSecurityActivity"), null, 3)
                }
            }

            5 -> {
                BlSettingActivity.INITIAL_MODE
                // The result of BookNavigator.traditionalFlag() is appended as the traditional
                // query parameter of the page address.
                BlMiWebViewActivity.startWebViewActivity(
                    activity,
                    "https://privacy.example/th/privacy/index.html?ostype=0&appid=YOUR_APP_ID&channel=blbook&traditional=" + BookNavigator.traditionalFlag() + "&market=google",
                    true
                )
            }

            6 -> {
                BlSettingActivity.INITIAL_MODE
                TipDialog.showSystemToast(activity, "请截图联系微信客服获取找回方法")
            }

            else -> {
                BlSettingActivity.INITIAL_MODE
                val preferenceManager2: PreferenceManager2 = CommonProvider.getPreferenceManager()
                val checked2: Boolean = activity.getMViewBinding().showBookshelfCategory.isChecked()
                val context2: Context = (preferenceManager2 as UserPreferences).context
                m_2.x(
                    context2,
                    context2.getString(R.string.show_bookrack_category_pref_key),
                    checked2
                )
                // After the show-category preference is saved, the activity updates its category
                // views so the screen matches the new value.
                activity.updateCategoryViewState()
            }
        }
    }

    /**
     * Copies the constructor arguments into the same-named fields used by onClick.
     */
    init {
        this.type = type
        this.activity = activity
    }
}
