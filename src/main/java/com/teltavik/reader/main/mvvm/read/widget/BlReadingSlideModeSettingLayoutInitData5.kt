/*
 * Told by ClickRuleAdapter which click rule a row stands for when the row is tapped; the slide mode
 * panel stores the rule (vipMode: the scroll mode's click-scroll rules).
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.view.View
import com.teltavik.reader.main.application.ReadingClickRule

fun interface BlReadingSlideModeSettingLayoutInitData5 {
    fun onItemClick(view: View, position: Int, vipMode: Boolean, rule: ReadingClickRule)
}
