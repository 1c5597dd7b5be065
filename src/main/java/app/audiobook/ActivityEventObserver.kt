/*
 * Routes LiveData values to an audiobook or login activity, depending on the kind fixed at
 * construction. Kind 0 reads the value as a MediaEvent and either opens a failure dialog or
 * launches the download-dialog task. Kind 1 maps a PlaybackState onto activity callbacks, using
 * the view model's isRestarting flag to decide whether a stop should close the screen. Any other
 * kind reads the value as a login result pair. The activity is cast to the concrete type for its
 * kind, so an observer registered with the wrong kind throws ClassCastException on its first
 * value.
 */
package app.audiobook

import android.support.v4.media.session.b_2
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import app.billing.DialogButtonAction
import app.login.AuthType
import app.login.LoginResult
import app.media.LoadState
import app.media.MediaEvent
import app.media.PlaybackState
import app.ui.common.showLoading
import app.ui.common.showSystemToast
import kotlinx.coroutines.launch

/**
 * LiveData 观察者。
 * kind=0: engineError, kind=1: playbackState, 其他: loginResult。
 */
class ActivityEventObserver(
    private val activity: BlBaseMVVMActivity<*, *>,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Every cast here is unchecked, so a null value or one of the wrong type throws instead of
     * being ignored.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val act = activity as BlAudiobookActivity
                val event = value as MediaEvent
                // The reward prompt is consulted first; if its handleEvent returns true, the event
                // is consumed and no dialog is shown.
                if (act.rewardPrompt.value.handleEvent(event)) return
                when (event.action) {
                    LoadState.STATE_NO_VOICE -> {
                        act.applicationContext
                        // Passes a title, a message, the labels of two buttons and the action for
                        // each button, then a false flag and 64; the second button gets
                        // AudiobookActionProvider kind 6.
                        b_2.y(
                            act,
                            "听书启动失败",
                            "缺少可用语音插件?",
                            "关闭",
                            "声音设置",
                            DialogButtonAction(8),
                            AudiobookActionProvider(act, 6) as () -> Unit,
                            false,
                            64
                        )
                    }
                    LoadState.STATE_SWITCH_ENGINE -> {
                        act.applicationContext
                        // Uses the same layout as the NOVEL_CHANGED dialog, with
                        // DialogButtonAction 7 and AudiobookActionProvider kind 5 on the buttons.
                        b_2.y(
                            act,
                            "听书启动失败",
                            "是否切换其他引擎?",
                            "关闭",
                            "去切换",
                            DialogButtonAction(7),
                            AudiobookActionProvider(act, 5) as () -> Unit,
                            false,
                            64
                        )
                    }
                    LoadState.STATE_DOWNLOAD_ENGINE -> {
                        // Launching in the view model scope ties the dialog task to the view
                        // model's lifetime; type 1 hides the engine banner and shows the download
                        // dialog.
                        act.mViewModel.viewModelScope.launch { ShowTtsDownloadDialog(act, 1).run() }
                    }
                    else -> {}
                }
            }
            1 -> {
                val act = activity as BlAudiobookActivity
                val state = value as PlaybackState
                when (state) {
                    PlaybackState.TRANSIENT_ERROR, PlaybackState.PAUSED,
                    PlaybackState.LOADING, PlaybackState.BUFFERING ->
                        act.handlePlaybackState(state)
                    PlaybackState.PLAYING -> {
                        // Clearing isRestarting once playback runs means that a later STOPPED will
                        // finish the activity.
                        act.mViewModel.isRestarting = false
                        act.onPlaybackStarted()
                    }
                    PlaybackState.STOPPED -> {
                        // A STOPPED that arrives while isRestarting is true is ignored, so the
                        // screen stays open while playback is brought back up.
                        if (!act.mViewModel.isRestarting) act.finish()
                    }
                    else -> {}
                }
            }
            else -> {
                val act = activity as BlLoginActivity
                // The value must be a Pair; its first element selects the branch and its second
                // carries the payload.
                val (result, data) = value as Pair<LoginResult, Any?>
                when (result) {
                    LoginResult.LOADING -> showLoading(
                        act,
                        if (act.mViewModel.loginInfo?.authType == AuthType.WECHAT_BIND)
                            "绑定微信中…" else "微信登录中…"
                    )
                    LoginResult.CANCELLED -> showSystemToast(act, "登录取消")
                    // If data is not a String, including when it is null, a generic failure text
                    // is shown; SUCCESS instead requires data to be a BlMiUser.
                    LoginResult.ERROR -> showSystemToast(act, data as? String ?: "登录失败")
                    LoginResult.SUCCESS -> act.onLoginSucceeded(data as BlMiUser)
                }
            }
        }
    }
}
