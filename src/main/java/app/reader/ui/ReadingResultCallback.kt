/*
 * Handles the results of activities launched from the reading screen, with kind deciding which
 * result is meant, and every kind ignores anything but RESULT_OK. Kind 0 takes a picked URI and
 * opens the custom background editor with its path. Kind 1 records one of two notification status
 * labels, shows a matching toast and refreshes the switch and the app-wide check-in flag. Any
 * other kind refreshes the typeface list. As a CountdownBinder it also forwards every bind to the
 * activity's interval countdown.
 */
package app.reader.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.UserPreferences
import app.shelf.recommend.CountdownBinder
import app.ui.common.TipDialog
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReadingMoreSettingLayout
import com.teltavik.reader.main.mvvm.read.widget.BlReadingTypeFaceLayout
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView
import id.StringUtils

class ReadingResultCallback(private val activity: BlReadingNewActivity, private val kind: Int) : ActivityResultCallback<ActivityResult>, CountdownBinder {

    /**
     * The view passed in is not touched; each bind only calls onIntervalCountdown.
     */
    override fun bindCountdown(view: BlIntervalCountdownTextView) {
        this.activity.onIntervalCountdown()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // -1 is RESULT_OK, so a cancelled or failed return does nothing.
                if (result.resultCode != -1) return
                val data = result.data?.data ?: return
                // Content URIs are resolved through StringUtils.getPathFromUri, and other schemes
                // use the URI's own path.
                val path = if (data.scheme == "content") {
                    StringUtils.getPathFromUri(activity, data)
                } else {
                    data.path
                }
                // A null or empty path opens nothing. The safe-call chain below also does nothing
                // while the read menu is not inflated.
                if (!path.isNullOrEmpty()) {
                    activity.readMenuBinding?.rootView?.showCustomBackgroundEditorLayout(activity.backgroundEditorType, path)
                }
            }
            1 -> {
                if (result.resultCode != -1) return
                // The result of d_2.x on the activity picks the label and toast. The same call,
                // made with the app context, also gates the check-in flag below.
                if (com.bumptech.glide.d_2.x(activity)) {
                    activity.mViewModel.notificationStatus
                    activity.mViewModel.notificationStatus = "开启"
                    TipDialog.showSystemToast(activity, "开启成功")
                } else {
                    activity.mViewModel.notificationStatus
                    activity.mViewModel.notificationStatus = "关闭"
                    TipDialog.showSystemToast(activity, "开启失败")
                }
                activity.readMenuBinding?.rootView?.getSecondLevelLayout(BlReadingMoreSettingLayout::class.java)?.updateNotificationSwitch()
                val appViewModel = activity.appViewModel
                if (appViewModel != null) {
                    val ctx = (CommonProvider.getPreferenceManager() as UserPreferences).context
                    // The flag is true only when m_2.m returns true for pref_checkin_notify (true
                    // is passed as its default) and d_2.x also holds.
                    appViewModel.updateCheckInNotify(com.facebook.appevents.m_2.m(ctx, "pref_checkin_notify", true) && com.bumptech.glide.d_2.x(ctx))
                }
            }
            else -> {
                if (result.resultCode != -1) return
                // This only has an effect when the typeface second-level layout exists in the read
                // menu.
                activity.readMenuBinding?.rootView?.getSecondLevelLayout(BlReadingTypeFaceLayout::class.java)?.notifyTypeFaceList()
            }
        }
    }
}
