/*
 * Packs several unrelated callbacks into one Function1 whose behaviour is picked by kind. target
 * and flag are fixed at construction, and the invoke argument supplies the per-call value. Kind 0
 * reacts to an update check on a BlHomepageActivity, and kind 2 finishes a bookshelf deletion on a
 * HomepageFragment. Kind 3 tests a SubTab. Kinds 1, 4 and any other value forward flag, target and
 * info to a static helper and return its result.
 */
package app.callbacks

import app.popup.PopupFrequencyManager
import app.task.TaskExecutor
import app.ui.common.TipDialog
import app.util.StringUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.inmobi.ads.InMobiNative
import com.inmobi.media.vt
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.manager.TaskRunnable
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.drama.data.DramaChapterCommentState
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfSyncSupplier
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageRefreshListener

/**
 * Each branch casts target and info to the types its kind expects, so a mismatched kind and
 * argument fails with a ClassCastException at invoke time.
 */
class FunctionDispatcher : Function1<Any?, Any?> {
    private val target: Any
    private val flag: Boolean
    /**
     * 0 to 4 select dedicated branches; every other value falls through to the drama comment
     * branch.
     */
    private val kind: Int

    constructor(
        target: Any,
        flag: Boolean,
        kind: Int
    ) {
        this.target = target
        this.flag = flag
        this.kind = kind
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs, so
     * callers may pass flag first.
     */
    constructor(
        flag: Boolean,
        target: Any,
        kind: Int
    ) {
        this.flag = flag
        this.target = target
        this.kind = kind
    }

    override fun invoke(info: Any?): Any? {
        when (kind) {
            0 -> {
                val homepageActivity = target as BlHomepageActivity
                val showToast = flag
                info as AppUpdateInfo
                // When the b field is anything other than UPDATE_AVAILABLE, the branch only shows
                // a tip, and only if flag is true.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val availableVersionCode = info.availableVersionCode()
                    val currentVersionCode = CommonProvider.getAppInfoManager().versionCodeInfo
                    // The cooldown starts whenever an update is available, before either update
                    // path is chosen.
                    PopupFrequencyManager.startCooldown(5)
                    // True when c equals 5 or the available version is at least 5 ahead; for
                    // example, available 120 against current 114 gives a gap of 6, so it is true.
                    val allowFollowUpdate: Boolean = (info.updatePriority() == 5) || (availableVersionCode - currentVersionCode >= 5)
                    // This path needs both allowFollowUpdate and a non-null result for the options
                    // built from 1; otherwise the options built from 0 are tried.
                    if (allowFollowUpdate && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                        val manager = homepageActivity.appUpdateManager
                        val launcher = homepageActivity.updateResultLauncher
                        val options = AppUpdateOptions.defaultOptions(1)
                        manager.startUpdateFlowForResult(info, launcher as ActivityResultLauncher<IntentSenderRequest>, options)
                    } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                        // The listener is created and registered only on the first pass; later
                        // results reuse the one stored on the activity.
                        if (homepageActivity.installStateListener == null) {
                            homepageActivity.installStateListener = UpdateStateHandler(homepageActivity)
                            val manager2 = homepageActivity.appUpdateManager
                            val listener = homepageActivity.installStateListener
                            // Register the install state listener with the update manager
                            if (listener == null) {
                                throw NullPointerException("Registered Play Core listener should not be null.")
                            }
                            manager2.registerListener(listener)
                        }
                        val manager3 = homepageActivity.appUpdateManager
                        val launcher2 = homepageActivity.updateResultLauncher
                        val baseOptions2 = AppUpdateOptions.defaultOptions(0)
                        manager3.startUpdateFlowForResult(info, launcher2 as ActivityResultLauncher<IntentSenderRequest>, baseOptions2)
                    }
                } else if (showToast) {
                    TipDialog.showSuccessTip(homepageActivity, StringUtils.localize("已经是最新版本"))
                }
                return Unit
            }


            2 -> {
                val fragment = target as HomepageFragment
                val checked = flag
                val confirmed = info as Boolean
                // With no shelf adapter nothing happens and Unit is returned, whatever checked and
                // confirmed hold.
                if (fragment.bookShelfAdapter != null) {
                    TipDialog.showLoading(fragment.activity, fragment.getString(R.string.deleting))
                    val miBookManager = AppProvider.getMiBookManager()
                    val refreshListener = HomepageRefreshListener(fragment)
                    // The loading tip is shown before the deletion task is queued;
                    // HomepageRefreshListener receives the task's outcome.
                    TaskExecutor.execute(TaskRunnable(0, miBookManager, refreshListener))
                    // The follow-up dialog appears only when both checked and confirmed are true
                    // and the fragment still has an activity; that path returns null instead of
                    // Unit.
                    if (checked && confirmed) {
                        val activity = fragment.activity
                        if (activity != null) {
                            android.support.v4.media.session.b_2.y(
                                activity,
                                fragment.getString(R.string.confirm_message),
                                fragment.getString(R.string.turn_off_book_recommend_tips),
                                null,
                                null,
                                null,
                                BookShelfSyncSupplier(fragment, 0),
                                false,
                                220
                            )
                        }
                        return null
                    }
                }
                return Unit
            }

            3 -> {
                val tab = info as BlYWBookChannel.SubTab
                // With flag true any tab with a non-empty channelTitle matches; with flag false
                // only a tab equal to target matches.
                return if (flag) {
                    !tab.channelTitle.isNullOrEmpty()
                } else {
                    tab == target
                }
            }

            4 -> {
                return vt.a(
                    flag,
                    target as vt,
                    info as InMobiNative
                )
            }

            else -> {
                // Reached for kind 5 and every unlisted kind.
                return BlDramaViewModel.setCommentLoadingState(
                    flag,
                    target as BlDramaViewModel,
                    info as DramaChapterCommentState
                )
            }
        }
    }
}
