/*
 * Shows listening-time prompts for one activity when media events arrive: a top-up dialog with a
 * rewarded-ad offer, a no-time-left dialog, a chapter-end toast, or opening the current book.
 * handleEvent acts only while this activity is on top and drops an event equal to the last handled
 * one within 500 ms. It shows the prompt only when the lifecycle is RESUMED and otherwise caches
 * the event. The cache and the last-event pair live in the companion object, so every instance
 * shares them. The observer registers itself on the activity's lifecycle, replays the cached event
 * in onStart and dismisses its dialogs in onDestroy.
 */
package reward.ad.tts

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentAudioBookEverydayReplenishmentTimeBinding
import com.teltavik.reader.databinding.BlFragmentAudioBookNoneAvailableTimeBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ActivityTracker
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import app.core.ThemeManager
import app.media.AudiobookUtils
import app.media.MediaEvent
import app.media.PlaybackState2
import app.ui.common.TipDialog
import dialog.DialogBuilder
import dialog.DialogHandle
import text.StringUtils
import navigation.BookNavigator
import java.util.concurrent.atomic.AtomicBoolean

class RewardPromptObserver(
    private val activity: FragmentActivity,
    private val adInstanceId: String
) : DefaultLifecycleObserver {

    /**
     * Because these fields are shared, an event handled by one activity's observer also suppresses
     * an equal event in any other observer for 500 ms.
     */
    companion object {
        // 跨实例共享：缓存待处理事件
        var pendingEvent: MediaEvent? = null
        // 跨实例共享：记录上一次弹窗的事件
        var lastEvent: MediaEvent? = null
        // 跨实例共享：记录上一次弹窗的时间
        var lastEventTime: Long = 0
    }
    /**
     * Handles of the shown dialogs; showPrompt checks their visibility so a repeated event does
     * not open a second copy, and the click listeners dismiss through them.
     */
    private var noneTimeDialog: DialogHandle? = null
    private var replenishTimeDialog: DialogHandle? = null
    // autoAdd：自动补时事件的 what 非零时为 true
    val autoAdd = AtomicBoolean(false)
    /**
     * Registering here means constructing the observer is enough to receive onStart and onDestroy
     * for this activity.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * 处理一条媒体事件；页面未处于前台时缓存为待处理事件。
     */
    fun handleEvent(event: MediaEvent): Boolean {
        val top = ActivityTracker.getCurrentActivity()
        // An event arriving while another activity is on top returns true without being shown or
        // cached by this instance.
        if (top != activity) {
            return true
        }
        // 如果前后两次事件不一样，或者时间间隔超过 500ms，才继续处理
        if (event != lastEvent || System.currentTimeMillis() - lastEventTime >= 500) {
            // Example: an event handled at t=1000 ms is ignored if repeated at 1300, but handled
            // again at 1600 or at once when a different event arrives.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val isEventConsumed =  showPrompt(event)
                // lastEvent and lastEventTime change only when a prompt was consumed; an unhandled
                // action or a bad payload falls through to return false.
                if (isEventConsumed) {
                    lastEvent = event
                    lastEventTime = System.currentTimeMillis()
                    // 成功处理后，如果是 pendingEvent，就清除
                    if ((pendingEvent)?.action == event.action) {
                        pendingEvent = null
                    }
                    return true
                }
            } else {
                // Only the latest unshown event is kept, since a newer one overwrites it; the
                // method then returns false.
                pendingEvent = event
            }
            return false
        }
        return true
    }


    /**
     * Returns true for the four handled actions, even when an open dialog means nothing new is
     * shown; returns false for other actions and for an auto-add event whose payload is not an
     * Int.
     */
    private fun showPrompt(event: MediaEvent): Boolean {
        val act = activity
        when (event.action) {
            MediaEvent.Action.PLAYBACK_TIME_AUTO_ADD -> {
                val value = (event.any as? Int) ?: return false
                // Set before the visibility check, so a repeated auto-add event still updates the
                // flag while the dialog stays open.
                autoAdd.set(event.what != 0)
                if (replenishTimeDialog?.isVisible != true) {
                    // The ad entry point follows the activity type; any activity other than the
                    // audiobook one uses the reading entry point.
                    val adPoint: BlRewardedAdManager.VideoEntryPoint
                    if (act is BlAudiobookActivity){
                        adPoint = BlRewardedAdManager.VideoEntryPoint.AUDIO_TTS_TIME_AUTO_ADD
                    } else if (act is BlReadingNewActivity){
                        adPoint = BlRewardedAdManager.VideoEntryPoint.READ_TTS_TIME_AUTO_ADD
                    } else{
                        adPoint = BlRewardedAdManager.VideoEntryPoint.READ_TTS_TIME_AUTO_ADD
                    }
                    // The entry point and adInstanceId are passed, together with a preload, only
                    // when no rewarded ad is ready; the exposure event is reported every time a
                    // dialog is built.
                    if (!BlRewardedAdManager.getInstance().rewardedAdReady()) {
                        BlRewardedAdManager.getInstance().setVideoEntryPoint(adPoint,adInstanceId)
                        BlRewardedAdManager.getInstance().preloadAd()
                    }
                    BlRewardedAdManager.getInstance().onRewardedAdEvent(adPoint,"曝光")
                    val dialogDeal = DialogBuilder().apply {
                        view = BlFragmentAudioBookEverydayReplenishmentTimeBinding.bind(
                            act.layoutInflater.inflate(
                                R.layout.bl_fragment_audio_book_everyday_replenishment_time,
                                null
                            )
                        ).apply {
                            // replenishTimeDialog is assigned after show returns, so this listener
                            // reads the handle at click time.
                            closeImage.setOnClickListener {
                                replenishTimeDialog?.dismiss()
                            }
                            timeText.text = value.toString()
                            tipsText.text = StringUtils.formatText("温馨提示：" +
                                    "明日听书得${AudiobookUtils.getTimeBonusConfig().minutes}分钟赠送时长"
                            )
                            showAdText.text = StringUtils.formatText("看视频再加${AudiobookUtils.bonusTimeText()}")
                            showAdText.setOnClickListener {
                                BlRewardedAdManager.getInstance().onRewardedAdEvent(adPoint, "触发")
                            }
                            if ((CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()){
                                backgroundImage?.visibility = View.GONE
                            }
                        }.root
                        // With both cancel options off, the close image is the only dismissal this
                        // dialog sets up.
                        cancelable = false
                        canceledOnTouchOutside = false
                        styleRes = R.style.Martian_DialogFragment_FullScreen
                        dialogCallback = {
                        }
                        dialogDismissCallback = {
                        }
                    }
                    // The returned handle is stored so later auto-add events see the visible
                    // dialog and skip building another.
                    replenishTimeDialog = DialogBuilder.show(
                        builder = dialogDeal,
                        activity = act,
                        tag = "every_day_replenishment_time"
                    )
                }
                return true
            }

            MediaEvent.Action.PLAYABLE_TIME_EXPIRED -> {
                // A visible no-time dialog absorbs the event without reporting another exposure.
                if (noneTimeDialog?.isVisible == true) return true
                val adPoint: BlRewardedAdManager.VideoEntryPoint
                if (act is BlAudiobookActivity){
                    adPoint = BlRewardedAdManager.VideoEntryPoint.AUDIO_TTS_TIME_EXPIRED
                } else if (act is BlReadingNewActivity){
                    adPoint = BlRewardedAdManager.VideoEntryPoint.READ_TTS_TIME_EXPIRED
                } else{
                    adPoint = BlRewardedAdManager.VideoEntryPoint.READ_TTS_TIME_EXPIRED
                }
                if (!BlRewardedAdManager.getInstance().rewardedAdReady()) {
                    BlRewardedAdManager.getInstance().setVideoEntryPoint(adPoint,adInstanceId)
                    BlRewardedAdManager.getInstance().preloadAd()
                }
                BlRewardedAdManager.getInstance().onRewardedAdEvent(adPoint,"曝光")
                val dialogDeal = DialogBuilder().apply {
                    view = BlFragmentAudioBookNoneAvailableTimeBinding.bind(
                        act.layoutInflater.inflate(
                            R.layout.bl_fragment_audio_book_none_available_time,
                            null
                        )
                    ).apply {
                        closeImage.setOnClickListener {
                            noneTimeDialog?.dismiss()
                        }
                        // The VIP text only closes the dialog here.
                        activateVipText.setOnClickListener {
                            noneTimeDialog?.dismiss()
                        }
                        showAdLayout.setOnClickListener {
                            BlRewardedAdManager.getInstance().onRewardedAdEvent(adPoint, "触发")
                        }
                        showAdText.text = StringUtils.formatText("看视频解锁${AudiobookUtils.bonusTimeText()}")
                    }.root
                    cancelable = false
                    canceledOnTouchOutside = false
                    styleRes = R.style.Martian_DialogFragment_FullScreen
                    dialogCallback = {
                    }
                }
                noneTimeDialog = DialogBuilder.show(
                    builder = dialogDeal,
                    activity = act,
                    tag = "none_audio_book_available_time"
                )
                return true
            }

            MediaEvent.Action.CHAPTER_TIPS -> {
                // The toast shows only when the first tracked activity of this class is still
                // alive and is this instance, so several live instances of one activity class show
                // it once.
                val msg = ActivityTracker.getActivitiesByClass(activity.javaClass).firstOrNull()
                    ?.get()
                if (msg != null && msg == activity) {
                    val book = PlaybackState2.currentBook
                    // isSerialEnd true picks the finished-book text; a null book or an unfinished
                    // one picks the latest-chapter text.
                    val text = if (book?.isSerialEnd == true){
                        "您已听完本书，去听听其他书籍吧"
                    } else {
                        "您已听到最新章节，去听听其他书籍吧"
                    }
                    TipDialog.showSystemToast(activity, text)
                }
                return true
            }

            MediaEvent.Action.BOOK_TIPS -> {
                // Opens the current book with its source name and id, passing nulls when no book
                // is current.
                BookNavigator.openBook(act, "听书", PlaybackState2.currentBook?.sourceName, PlaybackState2.currentBook?.sourceId, false)
                return true
            }

            else -> {}
        }
        return false
    }

    /**
     * Replays the cached event through showPrompt directly, skipping the top-activity and 500 ms
     * checks and leaving lastEvent untouched.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 恢复时，尝试处理 pendingEvent
        pendingEvent?.let { pendingEvent ->
            val isEventConsumed = showPrompt(pendingEvent)
            if (isEventConsumed) {
                // The companion field needs qualifying because the lambda parameter shadows its
                // name; the cache is cleared only when the prompt was consumed.
                RewardPromptObserver.pendingEvent = null
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Open dialogs are dismissed and both handles dropped, so this observer holds no dialog
        // handles once the activity is destroyed.
        if (noneTimeDialog?.isVisible == true) {
            noneTimeDialog?.dismiss()
        }
        noneTimeDialog = null

        if (replenishTimeDialog?.isVisible == true) {
            replenishTimeDialog?.dismiss()
        }
        replenishTimeDialog = null
    }
}
