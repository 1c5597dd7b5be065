/*
 * Handles clicks on the speech-engine settings screen, with mode deciding the action. In mode 0, a
 * user who is not logged in is sent through BookNavigator to the current book's source. A
 * logged-in user gets the configured APK link opened by any browsable app. Modes 1 and 2 launch an
 * installed app by its fixed package name through BlAdTaskUtils. Mode 3 and every other mode open
 * the system TTS settings page.
 */
package app.audiobook

import android.content.Intent
import android.net.Uri
import android.view.View
import app.media.PlaybackState2
import app.navigation.BookNavigator
import app.tts.DimenUtils
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.tts.activity.BlIFlySettingActivity

class IflyLaunchClickListener(val activity: BlIFlySettingActivity, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = activity
                // The login check comes first; for a logged-out user the method returns here, so
                // no link is opened.
                if (!AppProvider.userManager.isLoggedIn()) {
                    val title = PlaybackState2.currentBook?.sourceName
                    BookNavigator.openSource(
                        activity,
                        "讯飞语记",
                        title,
                        PlaybackState2.currentBook?.sourceId,
                        false
                    )
                    return
                }
                val context = activity.applicationContext
                // The non-null assertion throws if the option config has no link, so this path
                // assumes it was configured.
                val iflyApkLink = AppProvider.miOptionManager.getOptions().iflyApkLink!!
                val uri = Uri.parse(iflyApkLink)
                val action = Intent("android.intent.action.VIEW", uri)
                // addCategory returns the same Intent, so the NEW_TASK flag set on its result
                // applies to the intent started below.
                val category = action.addCategory("android.intent.category.BROWSABLE")
                category.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(action)
            }

            1 -> {
                val activity = activity
                val context = activity.applicationContext
                BlAdTaskUtils.openApp(activity, "com.iflytek.vflynote")
            }

            2 -> {
                val activity = activity
                val context = activity.applicationContext
                BlAdTaskUtils.openApp(activity, "com.iflytek.vflynote")
            }

            3 -> {
                val activity = activity
                activity.applicationContext
                DimenUtils.openTtsSettingsPage(activity)
            }

            else -> {
                val activity = activity
                activity.applicationContext
                DimenUtils.openTtsSettingsPage(activity)
            }
        }
    }
}
