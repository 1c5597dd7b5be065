/*
 * Reacts to the two settings switches: kind 0 toggles theme follow-system mode and the timing row,
 * and any other kind asks before switching between traditional and simplified script. State is
 * read and written on the held BlSettingActivity, whose mViewBinding must be a
 * BlActivitySettingBinding whenever a switch fires.
 */
package app.listener

import android.view.View
import android.widget.CompoundButton
import android.support.v4.media.session.b_2
import app.layout.ComposeUtils
import com.teltavik.reader.databinding.BlActivitySettingBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
import id.StringUtils

/**
 * 设置页中两个开关的监听器，由 [kind] 区分处理方式。
 */
class SettingSwitchListener(
    val activity: BlSettingActivity,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                // Turning follow-system on hides the timing row; turning it off shows the row and
                // rereads isScheduled, so its status text is current each time it reappears.
                val host = activity

                // 调用主题管理器设置跟随系统
                AppProvider.getThemeManager().setFollowSystem(host, checked)

                // 根据开关状态更新定时设置的可见性
                if (checked) {
                    (host.mViewBinding as BlActivitySettingBinding).llTimingSwitch.visibility = View.GONE
                } else {
                    (host.mViewBinding as BlActivitySettingBinding).llTimingSwitch.visibility = View.VISIBLE
                    // 更新定时状态文本
                    val timingEnabled = AppProvider.getThemeManager().isScheduled()
                    (host.mViewBinding as BlActivitySettingBinding).tvTimingSwitchStatus.text =
                        StringUtils.convert(if (timingEnabled) "已开启" else "去开启")
                }
            }
            else -> {
                // 繁简体切换
                val host = activity

                // 标记为真时只复位标记，不弹出确认框
                if (host.unusedFlag) {
                    // A true flag swallows exactly one change: it is cleared, no dialog opens, and
                    // the next change prompts again.
                    host.unusedFlag = false
                    return
                }

                // checked gives 繁体 and unchecked 简体; the label goes into the dialog title, the
                // message and, together with checked, the second action.
                val target = if (checked) "繁体" else "简体"

                // 显示确认对话框
                b_2.y(
                    host,
                    StringUtils.convert("确定切换为${target}吗？"),
                    ComposeUtils.concatThree("APP内容将使用", target, "字体显示"),
                    null,
                    null,
                    SettingToggleAction(host, checked),
                    SettingToggleAction(host, target, checked),
                    false,
                    204
                )
            }
        }
    }
}
