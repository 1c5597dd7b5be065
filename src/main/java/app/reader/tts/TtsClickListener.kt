/*
 * Handles clicks in the reading screen's bottom controls through one listener class, where the
 * action number picks the behaviour. Action 3 inflates the TTS fast setting panel on first use,
 * wires its buttons back to new TtsClickListener and TimerClickListener instances, and then shows
 * the panel. The other actions set timers, open VIP, unlock or guide screens, or hide the auto read
 * panel. All state lives in ReadBottomControlHelper and its callback, so each
 * listener holds only the controller and its action.
 */
package app.reader.tts

import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.audiobook.TtsSeekBarListener
import app.core.AppEnvironment
import app.zenvitra.NavHelper
import app.media.AudiobookUtils
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler
import device.DeviceIds
import id.StringUtils
import kotlinx.coroutines.launch

internal class TtsClickListener(
    private val controller: ReadBottomControlHelper,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Timer indices follow the action numbers: actions 17, 18 and 19 give indices 0 to 2,
        // actions 0, 1 and 2 give 4 to 6, and any unlisted action, such as 20 or -1, falls to
        // index 3.
        when (action) {
            0 -> controller.setTimerIndex(4)
            1 -> controller.setTimerIndex(5)
            2 -> controller.setTimerIndex(6)
            3 -> {
                // 根据当前模式显示不同的设置面板
                when (controller.mode.ordinal) {
                    // Mode ordinal 1 toggles the TTS panel, ordinal 2 opens the auto read
                    // settings, and any other ordinal does nothing.
                    1 -> {
                        // A visible panel is hidden; otherwise the click is ignored while
                        // ttsSettingsAnimating is set, which TtsPanelAnimatorListener does for the
                        // length of a panel animation.
                        if (controller.isTtsSettingsVisible()) {
                            controller.hideTtsSettings()
                        } else if (!controller.ttsSettingsAnimating) {
                            val ttsStub = controller.ttsSettingsStub
                            // A ViewStub loses its parent once inflated, so together with the null
                            // binding check this inflates the panel only on the first open, and
                            // later opens reuse ttsSettingsBinding.
                            if (controller.ttsSettingsBinding == null && ttsStub.parent != null) {
                                ttsStub.layoutResource = R.layout.bl_layout_reading_tts_fast_setting
                                val inflated = ttsStub.inflate()
                                // The fresh panel starts hidden and is made visible by the show
                                // step below, which also runs on this first open.
                                inflated.visibility = View.GONE
                                val binding = BlLayoutReadingTtsFastSettingBinding.bind(inflated)
                                controller.ttsSettingsBinding = binding
                                val moreBtn = binding.rlMoreSetting
                                // The unlock row shows only when
                                // ReadBottomControlHelper.isUnlockEnabled is true.
                                binding.rlUnlockVideo.visibility =
                                    if (ReadBottomControlHelper.isUnlockEnabled()) View.VISIBLE else View.GONE
                                controller.let {
                                    // The collecting block restarts each time the activity reaches
                                    // STARTED and is cancelled when it drops below, so panel
                                    // updates pause while the screen is in the background.
                                    it.activity.lifecycleScope.launch(block = {
                                        it.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                            launch { TtsSettingsCollector(binding, it, 0).collectSettings() }
                                            TtsSettingsCollector(binding, it, 1).collectSettings()
                                        }
                                    })
                                }
                                // Panel buttons reuse this class with actions 9, 11, 13 and 10, so
                                // each is handled by the matching branch below.
                                binding.rlVip.setOnClickListener(TtsClickListener(controller, 9))
                                binding.rlUnlockVideo.setOnClickListener(TtsClickListener(controller, 11))
                                binding.tvShowAd.text = StringUtils.localize(
                                    "看视频解锁${AudiobookUtils.unlockDurationText()}"
                                )
                                controller.updateTtsSpeedText()
                                controller.updateTtsSpeedBackgrounds(binding)
                                // Speed text and backgrounds are set before the seek bar listener
                                // is attached, so the panel opens already in step with the current
                                // speed.
                                binding.seekBar.setOnSeekBarChangeListener(TtsSeekBarListener(binding, 3))
                                // Timer buttons map in order to TimerClickListener codes 0 to 6,
                                // from unlimited, through chapter end, to 120 minutes.
                                binding.btnTimerUnlimited.setOnClickListener(TimerClickListener(controller, binding, 0))
                                binding.btnTimerChapter.setOnClickListener(TimerClickListener(controller, binding, 1))
                                binding.btnTimer15.setOnClickListener(TimerClickListener(controller, binding, 2))
                                binding.btnTimer30.setOnClickListener(TimerClickListener(controller, binding, 3))
                                binding.btnTimer60.setOnClickListener(TimerClickListener(controller, binding, 4))
                                binding.btnTimer90.setOnClickListener(TimerClickListener(controller, binding, 5))
                                binding.btnTimer120.setOnClickListener(TimerClickListener(controller, binding, 6))
                                binding.llListenBookInterrupt.setOnClickListener(TtsClickListener(controller, 13))
                                // The more settings button shows only when ad compliance is not
                                // required.
                                moreBtn.visibility = if (!(CommonProvider.getAppConfigManager() as AppEnvironment).isAdComplianceRequired) View.VISIBLE else View.GONE
                                moreBtn.setOnClickListener(HomepageClickHandler(13))
                                binding.vTouchOutside.setOnClickListener(TtsClickListener(controller, 10))
                            }
                            // The binding is read again from the controller so that one show path
                            // serves both a fresh inflate and a reused panel.
                            val binding = controller.ttsSettingsBinding
                            if (binding != null) {
                                val root = binding.root
                                controller.updateTtsSpeedText()
                                // The show steps run only when the root is not already visible, so
                                // a repeated click does not redo the icon change, the callback or
                                // the pre-draw hook.
                                if (root.visibility != View.VISIBLE) {
                                    root.visibility = View.VISIBLE
                                    val bottomBinding = controller.bottomControlBinding
                                    if (bottomBinding != null) {
                                        bottomBinding.settingImageView.setImageResource(R.drawable.bl_icon_reading_audio_setting_press)
                                    }
                                    controller.callback.setPullDownBlocked(true)
                                    // A pre-draw listener runs after layout and before the frame
                                    // is drawn, so PanelShowListener sees the content's measured
                                    // size.
                                    binding.llContentPanel.viewTreeObserver.addOnPreDrawListener(PanelShowListener(binding, controller, 1))
                                }
                            }
                        }
                    }

                    2 -> {
                        controller.showAutoReadSettings()
                    }
                }
            }
            6 -> {
                val appConfig = CommonProvider.getAppConfigManager() as AppEnvironment
                // The audiobook screen opens only when ad compliance is not required and the
                // current mode is TTS.
                if (!appConfig.isAdComplianceRequired && controller.mode == ReadMode.TTS) {
                    NavHelper.openAudiobookActivity(null, 0, 0, 31)
                }
            }
            // Actions 7 and 8 do the same thing.
            7 -> controller.onPlayButtonClick()
            8 -> controller.onPlayButtonClick()
            9 -> controller.callback.handleVipMemberMode(ReadMode.TTS)
            10 -> controller.hideTtsSettings()
            11 -> controller.callback.handleListenMode(ReadMode.TTS)
            12 -> controller.callback.handleVipMemberMode(ReadMode.AUTO_SLIDE)
            13 -> {
                val activity = controller.activity
                // The screen chosen depends on d_2.m(): when it is true, the routed
                // TtsOptimizeActivity opens, and otherwise a web guide page opens.
                if (com.facebook.appevents.cloudbridge.d_2.m()) {
                    com.therouter.c_2.a_4
                    com.therouter.router.b_2("/mibook/TtsOptimizeActivity").f(activity, null, 0, null)
                } else {
                    val appKey = CommonProvider.getAppKey()
                    val appId = appKey.appId
                    CommonProvider.getDeviceInfoManager()
                    DeviceIds.printMsg()
                    val brand = Build.BRAND
                    // The guide address carries the app id, ostype 0 and the device brand as query
                    // values.
                    val appId2 = "https://w.reader-guide.example/th/guide/tts/index.html?appid=${appId}&ostype=0&brand=${brand}"
                    BlMiWebViewActivity.startWebViewActivity(activity, appId2)
                }
            }
            // Action 14 hides the auto panel with true, while action 16 first stops auto read and
            // then hides it with false.
            14 -> controller.hideAutoSettings(true)
            15 -> controller.callback.handleListenMode(ReadMode.AUTO_SLIDE)
            16 -> {
                controller.stopAutoRead(true)
                controller.hideAutoSettings(false)
            }
            17 -> controller.setTimerIndex(0)
            18 -> controller.setTimerIndex(1)
            19 -> controller.setTimerIndex(2)
            else -> controller.setTimerIndex(3)
        }
    }
}
