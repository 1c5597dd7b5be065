/*
 * Shows the reader's ad-related popups and drives a looping gesture-guide animation, all as
 * helpers that run on the reading activity's views. handleAdScenario reads the current ad scenario
 * from BlRewardedAdManager and picks a path: a loading tip that leads into the countdown dialog,
 * the countdown dialog directly, an optional reward dialog, or an interstitial ad. Each path that
 * shows a popup starts the PopupFrequencyManager cooldown first. refreshThemeAndTypeface reapplies
 * themes and drops a VIP-only typeface for non-VIP users. The guide animation uses a shared
 * BooleanRef and ObjectRef, so playGuideAnimation and cancelGuideAnimation act on the same running
 * round.
 */
package app.dialog2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.dialog.DialogUtils
import app.ralbera.recharge.ClickHandler
import app.core.ThemeManager
import app.popup.PopupFrequencyManager
import app.theme2.ThemeRegistry
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.ui.common.ToastType
import app.util.StringUtils
import com.applovin.impl.y8_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlDialogTempVipBinding
import com.teltavik.reader.databinding.BlDialogVipSuccessBinding
import com.teltavik.reader.databinding.BlViewGuestureGuideMenuBinding
import com.teltavik.reader.main.ad.BlInterstitialAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.helper.BlAdScenario
import com.teltavik.reader.main.application.ReaderTypefaceManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlin.jvm.internal.Ref
import app.widget.TextViewUtils
import app.resource.ColorResolver

/**
 * Offers the temporary VIP reward in the way the current ad scenario asks for.
 */
fun BlReadingNewActivity.handleAdScenario() {
    val scenario = BlRewardedAdManager.getInstance().adScenario
    // The bonus minutes are refreshed before any branch below reads getTempVipExtraBonusMinutes,
    // so the dialogs show the updated total.
    BlRewardedAdManager.getInstance().updateTempVipExtraBonusMinutes()
    // The message is built in a lambda, so the string is only formatted when debug logging is
    // enabled.
    val logMessage: () -> String? = { "adScenario: $scenario" }
    if (ImageLoader.debug) {
        Log.d("ooo", logMessage() ?: "")
    }
    when (scenario) {
        BlAdScenario.FORCE_AUTO_PLAY -> {
            // This path shows a loading tip for 2000 ms, and its callback then opens the same
            // countdown dialog that COUNTDOWN_AUTO_PLAY uses.
            TipDialog.showTip(this, ToastType.LOADING, "自动领取会员", true, 2_000L) {
                showCountdownVipDialog()
            }
        }
        BlAdScenario.COUNTDOWN_AUTO_PLAY -> {
            showCountdownVipDialog()
        }
        BlAdScenario.OPTIONAL_POPUP -> {
            PopupFrequencyManager.startCooldown(5)
            // The view is inflated against the content parent so its layout params resolve, but
            // attachToRoot is false because DialogUtils hosts it.
            val dialogView = LayoutInflater.from(this).inflate(R.layout.bl_dialog_vip_success, this.findContentView(), false)
            val binding = BlDialogVipSuccessBinding.bind(dialogView)
            val dialogRef = DialogUtils.showDialog(this, binding.root, false)
            val baseMinutes = mViewModel.tempVipMinutes
            // Worked example: if tempVipMinutes is 30 and the extra bonus is 10, the title offers
            // 40 minutes.
            val gainedMinutes = baseMinutes + BlRewardedAdManager.getInstance().tempVipExtraBonusMinutes
            TextViewUtils.setStyledText(binding.title, StringUtils.localize("看视频 领${gainedMinutes}分钟会员"))
            // This dialog reuses the success layout, so the countdown and open-VIP views are
            // hidden and the text button is shown in their place.
            binding.countdown.setVisibility(View.GONE)
            binding.openVipView.setVisibility(View.GONE)
            binding.openVipButton.setVisibility(View.VISIBLE)
            binding.openVipButton.setOnClickListener(ClickHandler(dialogRef, this))
            binding.windowBg.setBackgroundResource(R.drawable.bl_bg_vip_dialog_grab)
            binding.successButton.setBackgroundResource(R.drawable.bl_shape_vip_button)
            binding.successButtonText.setTextColor(ColorResolver.getColor(this, R.color.vip_text_color_primary))
            binding.successButtonText.setText(StringUtils.localize("立即领取"))
            val entryPoint = BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_FIRST
            // Both buttons get the same entry point, so their events are attributed to this
            // dialog; each listener also gets its own numeric argument.
            binding.closeButton.setOnClickListener(VideoAdClickListener(entryPoint, this, dialogRef, 3))
            binding.successButton.setOnClickListener(VideoAdClickListener(entryPoint, this, dialogRef, 2))
            // The display event is reported before the dialog is shown.
            BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "展示")
            dialogRef.show()
        }
        BlAdScenario.INTERSTITIAL -> {
            PopupFrequencyManager.startCooldown(5)
            // No dialog is built on this path; the rewarded manager is told about the
            // interstitial, then the interstitial is loaded and shown under its scenario label.
            BlRewardedAdManager.getInstance().onInterstitialAction()
            BlInterstitialAdManager.getInstance().loadAndShow(this, "阅读插屏")
        }
    }
}

/**
 * Builds the countdown variant of the temporary VIP dialog; the handleAdScenario paths that
 * auto-play reach it, so its cooldown covers them too.
 */
fun BlReadingNewActivity.showCountdownVipDialog() {
    PopupFrequencyManager.startCooldown(5)
    // Preloading here gives the ad the length of the countdown to become ready before the
    // countdown listener runs.
    if (!BlRewardedAdManager.getInstance().rewardedAdReady()) {
        BlRewardedAdManager.getInstance().preloadAd()
    }
    val dialogView = LayoutInflater.from(this).inflate(R.layout.bl_dialog_temp_vip, this.findContentView(), false)
    val binding = BlDialogTempVipBinding.bind(dialogView)
    val countdownView = binding.freeAdCountdown
    val dialogRef = DialogUtils.showDialog(this, binding.root, false)
    val baseMinutes = mViewModel.tempVipMinutes
    // Only the total minutes are written, as a plain number; the surrounding wording comes from
    // the layout.
    binding.freeAdMinutes.setText((baseMinutes + BlRewardedAdManager.getInstance().tempVipExtraBonusMinutes).toString())
    val entryPoint = BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_DIALOG_FIRST_COUNTDOWN
    countdownView.setVisibility(View.VISIBLE)
    countdownView.suffixText = StringUtils.localize("秒后自动领")
    // The countdown starts before its finish listener is attached, and the listener receives the
    // binding, entry point and dialog so it can act on them.
    countdownView.startCountdown()
    countdownView.setOnCountDownFinishListener(
        TempVipDialogCountdownListener(binding, entryPoint, this, dialogRef)
    )
    // The close button is also wired through VideoAdClickListener with the countdown entry point,
    // using its own numeric argument.
    binding.freeAdClose.setOnClickListener(VideoAdClickListener(entryPoint, this, dialogRef, 3))
    binding.freeAdButton.setOnClickListener(TempVipClaimClickListener(binding, entryPoint, this, dialogRef))
    BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "展示")
}

fun BlReadingNewActivity.refreshThemeAndTypeface() {
    val themeRepository = AppProvider.themeManager
    // Each call passes the stored day or night theme together with a theme looked up from the
    // registry, and ThemeManager decides whether to apply it.
    ThemeManager.maybeApplyTheme(themeRepository, themeRepository.dayTheme, ThemeRegistry.findTheme(10002))
    ThemeManager.maybeApplyTheme(themeRepository, themeRepository.nightTheme, ThemeRegistry.findTheme(10006))
    val fontAndColorViewModel = AppProvider.readerTypefaceManager
    // The typeface is reset only when both conditions hold: the user is not VIP and the current
    // typeface is a VIP one. VIP users, or users on a normal typeface, keep their choice.
    val shouldUseDefaultTypeface = !AppProvider.userManager.isVip() &&
        ReaderTypefaceManager.isVipTypeface(fontAndColorViewModel.mTypeface)
    if (shouldUseDefaultTypeface) {
        fontAndColorViewModel.applyTypeface(fontAndColorViewModel.defaultTypeface, true)
    }
    notifyFontChanged()
    // The flags mark this refresh as started by the reader itself; if appViewModel is null, the
    // day/night notification is skipped.
    mViewModel.setSelfTriggeredRefreshTheme(true)
    mViewModel.setSelfTriggeredRefreshTypeface(true)
    appViewModel?.notifyDayNightMode()
}

/**
 * This is idempotent: the isCanceled flag makes repeat calls return at once, and the same flag
 * lets the loop stop before it plays another round.
 */
fun cancelGuideAnimation(
    isCanceled: Ref.BooleanRef,
    guideAnimationSetRef: Ref.ObjectRef<AnimatorSet?>,
    binding: BlViewGuestureGuideMenuBinding,
    attachStateChangeListenerRef: Ref.ObjectRef<android.view.View.OnAttachStateChangeListener?>
) {
    if (isCanceled.element) {
        return
    }
    isCanceled.element = true
    // Listeners are removed before cancel(), because cancelling an AnimatorSet fires its end
    // callbacks, and GuideAnimationLoopListener would otherwise receive them.
    guideAnimationSetRef.element?.removeAllListeners()
    guideAnimationSetRef.element?.cancel()
    guideAnimationSetRef.element = null
    val handImageView = binding.ivHand
    val pulseImageView = binding.ivPulse
    val rootView = binding.root
    // Animations started through View.animate() are not part of the AnimatorSet, so they must be
    // cancelled on each view.
    handImageView.animate().cancel()
    pulseImageView.animate().cancel()
    rootView.setOnClickListener(null)
    // The attach listener is removed before the root leaves its parent, so removing the view does
    // not trigger it again.
    attachStateChangeListenerRef.element?.let { listener ->
        rootView.removeOnAttachStateChangeListener(listener)
    }
    (rootView.parent as? ViewGroup)?.removeView(rootView)
}

/**
 * Plays one round of the tap gesture: the hand presses in, springs back while the pulse ring fades out,
 * then a short pause.
 */
fun playGuideAnimation(
    binding: BlViewGuestureGuideMenuBinding,
    isCanceled: Ref.BooleanRef,
    guideAnimationSetRef: Ref.ObjectRef<AnimatorSet?>
) {
    // 4 dp is converted to pixels; at a density of 2.75 this gives an offset of 11 px.
    val pressOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, binding.root.resources.displayMetrics)
    val handImageView = binding.ivHand
    val pressSet = AnimatorSet()
    // While pressing, the hand shrinks to 95% and moves left and down by the offset, then
    // releaseSet reverses exactly these values.
    pressSet.playTogether(
        ObjectAnimator.ofFloat(handImageView, View.SCALE_X, 1.0f, 0.95f),
        ObjectAnimator.ofFloat(handImageView, View.SCALE_Y, 1.0f, 0.95f),
        ObjectAnimator.ofFloat(handImageView, View.TRANSLATION_X, 0.0f, -pressOffset),
        ObjectAnimator.ofFloat(handImageView, View.TRANSLATION_Y, 0.0f, pressOffset)
    )
    pressSet.duration = 250L
    pressSet.interpolator = AccelerateInterpolator()
    val releaseSet = AnimatorSet()
    releaseSet.playTogether(
        ObjectAnimator.ofFloat(handImageView, View.SCALE_X, 0.95f, 1.0f),
        ObjectAnimator.ofFloat(handImageView, View.SCALE_Y, 0.95f, 1.0f),
        ObjectAnimator.ofFloat(handImageView, View.TRANSLATION_X, -pressOffset, 0.0f),
        ObjectAnimator.ofFloat(handImageView, View.TRANSLATION_Y, pressOffset, 0.0f)
    )
    releaseSet.duration = 250L
    // An overshoot tension of 2.0 makes the hand pass its rest scale and position briefly before
    // it settles.
    releaseSet.interpolator = OvershootInterpolator(2.0f)
    val pulseImageView = binding.ivPulse
    val pulseSet = AnimatorSet()
    // The pulse ring grows to 1.68 times its size while fading to fully transparent.
    pulseSet.playTogether(
        ObjectAnimator.ofFloat(pulseImageView, View.SCALE_X, 1.0f, 1.68f),
        ObjectAnimator.ofFloat(pulseImageView, View.SCALE_Y, 1.0f, 1.68f),
        ObjectAnimator.ofFloat(pulseImageView, View.ALPHA, 1.0f, 0.0f)
    )
    pulseSet.duration = 600L
    pulseSet.interpolator = AccelerateDecelerateInterpolator()
    // This ValueAnimator has no update listener, so it only adds a 250 ms gap at the end of the
    // round.
    val pause = ValueAnimator.ofFloat(0.0f, 1.0f)
    pause.duration = 250L
    val releaseAndPulseSet = AnimatorSet()
    releaseAndPulseSet.playTogether(releaseSet, pulseSet)
    val roundSet = AnimatorSet()
    // Timing: the press takes 250 ms, then release (250 ms) and pulse (600 ms) run together for
    // 600 ms, then the 250 ms pause, so one round lasts 1100 ms.
    roundSet.playSequentially(pressSet, releaseAndPulseSet, pause)
    roundSet.addListener(GuideAnimatorListener(binding, isCanceled, guideAnimationSetRef))
    roundSet.start()
    // The set is stored after it starts so cancelGuideAnimation can reach the round that is
    // currently running.
    guideAnimationSetRef.element = roundSet
}
