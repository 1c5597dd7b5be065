/*
 * Shows a gender choice screen and places its title block according to the screen height. It marks
 * the gender already confirmed in the user preferences with a success icon. The male, female, skip
 * and back clicks all go through one listener type, told apart by an index. showGenderChangeDialog
 * reads the same preference again, so picking the current gender only shows a toast, while a
 * different gender opens a prompt whose action carries the chosen gender.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import app.layout.ComposeUtils
import android.support.v4.media.session.b_2

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityGenderGuideBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.read.fragment.ReaderDeferredAction

import app.ui.common.TipDialog
import app.core.UserPreferences
import app.callbacks.LongClickHandler
import app.ralbera.recharge.ClickHandler
import app.mine.callback.GenderGuideClickListener

class BlGenderGuideActivity : BlBaseMVVMActivity<BlActivityGenderGuideBinding, BlDefaultViewModel>() {
    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)
        f_2.n(this, a_2(this).a, mViewBinding.toolbar)
        mViewBinding.actionbarBack.setVisibility(View.VISIBLE)
        // Index 3 is the back button; initialize uses 0, 1 and 2 for male, female and skip.
        mViewBinding.actionbarBack.setOnClickListener(GenderGuideClickListener(this, 3))
    }

    override fun initialize(bundle: Bundle?) {
        // 设置性别选择的位置
        val actionBarDip = CommonProvider.getDisplayMetricsManager()
            .dp2px(28f)
        val heightPx = CommonProvider.getDeviceInfoManager().context
            .getResources().getDisplayMetrics().heightPixels
        val uiUtils = a_2(this)
        var marginDp = actionBarDip
        // With a height of 0 or less, the margin keeps the 28dp floor.
        if (heightPx > 0) {
            // Takes 40% of half the height minus 200dp and the a_2(this).a value. For example,
            // with a height of 2000, dp2px(200f) = 600 and that value at 80: (1000 - 600 - 80) *
            // 0.4 = 128, which beats a floor of 84. heightPx / 2 is integer division.
            marginDp = ((heightPx / 2
                - CommonProvider.getDisplayMetricsManager().dp2px(200f)
                - uiUtils.a)
                * 0.4f).toInt()
            // Keeps whichever is larger, so short screens where the result drops below 28dp, or
            // goes negative, still get the floor.
            if (marginDp > actionBarDip) {
                marginDp = marginDp
            } else marginDp = actionBarDip
        }
        // The cast requires the title view's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        val layoutParams = mViewBinding.genderGuideTitleView.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = marginDp.toInt()
        mViewBinding.guideTitle.setText(getString(R.string.choose_gender))

        val gender =
            (CommonProvider.getPreferenceManager() as UserPreferences).genderConfirm
        val maleSuccess = mViewBinding.genderMaleMore
        // A value of 1 shows the male tick and 2 shows the female one; any other value shows
        // neither.
        maleSuccess.setVisibility(if (gender == 1) View.VISIBLE else View.GONE)
        // Padding and tint are cleared so the drawable shows at full size in its own colours.
        maleSuccess.setPadding(0, 0, 0, 0)
        maleSuccess.setImageTintList(null)
        maleSuccess.setImageResource(R.drawable.bl_success)

        val femaleSuccess = mViewBinding.genderFemaleMore
        femaleSuccess.setVisibility(if (gender == 2) View.VISIBLE else View.GONE)
        femaleSuccess.setPadding(0, 0, 0, 0)
        femaleSuccess.setImageTintList(null)
        femaleSuccess.setImageResource(R.drawable.bl_success)

        mViewBinding.genderGuideMale.setOnClickListener(GenderGuideClickListener(this, 0))
        mViewBinding.genderGuideFemale.setOnClickListener(GenderGuideClickListener(this, 1))
        mViewBinding.genderGuideSkip.setOnClickListener(GenderGuideClickListener(this, 2))

        // 标题的点击与长按监听
        val thirdPartyInitializer = AppProvider.getThirdPartyInitializer()
        val guideTitle: View = mViewBinding.guideTitle
        guideTitle.setOnClickListener(ClickHandler(16, thirdPartyInitializer, this))
        guideTitle.setOnLongClickListener(LongClickHandler(1))
    }

    fun showGenderChangeDialog(gender: Int) {
        val confirmGender =
            (CommonProvider.getPreferenceManager() as UserPreferences).genderConfirm
        // Choosing the gender that is already confirmed ends here with a toast and no prompt.
        if (gender == confirmGender) {
            TipDialog.showSystemToast(this, getString(R.string.gender_change_hint1))
            return
        }
        // Only 2 maps to female; every other value, including 0, reads as male.
        val genderString =
            if (gender == 2) getString(R.string.female) else getString(
                R.string.male
            )
        // The message joins four strings in order, for example hint2 + female + novel + hint3 for
        // gender 2.
        val text = ComposeUtils.concatFour(getString(R.string.gender_change_hint2), genderString,
            getString(R.string.novel), getString(R.string.gender_change_hint3))
        b_2.y(this, getString(R.string.prompt),
            text, null, null, null,
            ReaderDeferredAction(gender, 4, this) as () -> Unit, false, 220)
    }

    companion object { const val stability = 0 }
}
