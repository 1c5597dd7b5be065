/*
 * Builds and wires the app's full-screen and card dialogs for coin bonuses, book promotion, star
 * rating and membership status, each as an extension on FragmentActivity. Every function follows
 * the same path: inflate a layout against the activity's content view without attaching it, bind
 * it, fill texts and visibility from AppProvider and CommonProvider state, build a dialog through
 * DialogBuilder or DialogUtils, then attach click listeners that dismiss it. Most start a
 * five-unit cooldown in PopupFrequencyManager first, and actions that may open ads or navigation
 * are routed through PopupFrequencyManager.withAction. The star rating dialog passes its dialog
 * handle and binding to the private onFiveStarSelected, which updates the stars and decides
 * between in-app review and a thank-you toast.
 */
package app.dialog2

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.internal.d_2
import com.google.android.play.core.review.ReviewManagerFactory
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogFiveStarBinding
import com.teltavik.reader.databinding.BlDialogVipBonusBinding
import com.teltavik.reader.databinding.BlDialogVipExpiredBinding
import com.teltavik.reader.databinding.BlDialogVipSuccessBinding
import com.teltavik.reader.databinding.BlMartianPopupwindowBookPromoteBinding
import com.teltavik.reader.databinding.BlPopupBookAdPosterBinding
import com.teltavik.reader.databinding.BlVipPopupwindowRightsBinding
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.WeakContextTag
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import app.core.AppStateManager
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import app.util.AdLogMessage
import app.dialog.DialogUtils
import app.callback.CallbackDispatcher
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.vip.adapter.BenefitItem
import app.vip.adapter.BenefitItem2
import app.vip.adapter.VipRightsAdapter
import dialog.DialogBuilder
import dialog.DialogHandle
import navigation.BookNavigator
import views.setSafeText
import dimen.DimenUtils
import locale.StringUtils
import time.TimeUtil
import kotlinx.coroutines.launch

/**
 * Returns the android.R.id.content container so layouts can be inflated with a real parent
 * (attachToRoot false), letting their root layout params resolve without adding the view to the
 * window.
 */
fun Activity.findContentView(): ViewGroup {
    return window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
}

/**
 * Shows the coin bonus result; the main button's role follows a fixed precedence: rewarded video
 * if available, else the invite-based extra reward, else a plain "known" close.
 */
fun FragmentActivity.showVipBonusDialog(title: String, vipCoinDialogBonus: Int, inviteRewardType: Int? = 0, timeEndOpenInviteDialog: Long? = null) {
    PopupFrequencyManager.startCooldown(5)
    val view = LayoutInflater.from(this).inflate(
        R.layout.bl_dialog_vip_bonus, this.findContentView(), false
    )
    val binding = BlDialogVipBonusBinding.bind(view)
    val videoText: TextView = binding.tvShowAd
    val videoBtn: TextView = view.findViewById(R.id.tv_show_ad)
    binding.tvVipDialogTitle.text = StringUtils.localize(title)
    binding.tvVipDialogUnit.text = StringUtils.localize("金币")
    binding.tvVipDialogBonus.text = vipCoinDialogBonus.toString()
    // Both reward flags are captured once here, so the button label and the click behaviour always
    // agree even if ad availability changes while the dialog is open.
    val buttonForVideo = BlRewardedAdManager.getInstance().enableMissionRewardedAd(this)
    val buttonForVideoBonus = AppProvider.miMissionManager.getMissionBonus(106)
    // Invite mode needs both nullable arguments present and a positive type; with the default
    // inviteRewardType of 0 it is never chosen.
    val buttonForInvite = (timeEndOpenInviteDialog != null) && (inviteRewardType != null) && (inviteRewardType > 0)

    // The exposure event is logged only for the branch actually shown, so VIDEO_COINS_DIALOG and
    // VIDEO_COINS_EXTRA are never both counted.
    if (buttonForVideo) {
        BlRewardedAdManager.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.VIDEO_COINS_DIALOG, "曝光")
        videoText.text = StringUtils.localize("看视频再领${buttonForVideoBonus}金币")
    } else if (buttonForInvite) {
        BlRewardedAdManager.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.VIDEO_COINS_EXTRA, "曝光")
        videoText.text = StringUtils.localize("看视频再领${inviteRewardType}金币")
    } else {
        videoText.text = this.getString(R.string.known)
    }
    //任务中心入口：app累计运行三次后，不展示广告赚金币
    if ((CommonProvider.appStateManager as AppStateManager).runTimes > 2) {
        binding.tvCoinsHint.visibility = View.GONE
    }
    val builder = DialogBuilder().view(view).cancelable(false).canceledOnTouchOutside(false)
        .setStyle(R.style.Martian_DialogFragment_FullScreen)
        .setDismissListener(CallbackDispatcher(27))
    val dialog = builder.build(this)
    val closeButton = binding.ivClose
    closeButton.setOnClickListener {
        dialog.dismiss()
    }
    // The click re-checks the same captured flags; in the video branch the dialog closes only from
    // the ad callback, not when the click happens.
    videoBtn.setOnClickListener {
        if (buttonForVideo) {
            PopupFrequencyManager.withAction(this, ActionType.VIDEO_DIALOG) {
                BlRewardedAdManager.getInstance().showRewardedAd(
                    this as Activity,
                    BlRewardedAdManager.VideoEntryPoint.VIDEO_COINS_DIALOG,
                    "",
                    {
                        dialog.dismiss()
                    })
            }
        } else if (buttonForInvite) {
            showInviteDialog(timeEndOpenInviteDialog) {
                dialog.dismiss()
            }
        } else {
            dialog.dismiss()
        }
    }
}

/**
 * Marks the book manager initialized before anything else, so this happens even when the function
 * returns early without showing a dialog.
 */
fun FragmentActivity.showBookPromoteDialog(tyInitialBook: BlTYInitialBook) {
    val miBookManager = AppProvider.miBookManager
    miBookManager.initialized = true
    //看到推荐书后，点击打开阅读
    if (tyInitialBook.goReading && this !is BlReadingNewActivity) {
        tyInitialBook.goReading = false
        BookNavigator.navigateToBook(this, tyInitialBook)
        return
    }
    val creativeDTO = tyInitialBook.creative
    val isCreative = creativeDTO != null

    // A creative payload selects the poster layout; otherwise the plain book card layout is used.
    if (isCreative) {
        PopupFrequencyManager.startCooldown(5)
        // 处理创意样式
        val view = layoutInflater.inflate(R.layout.bl_popup_book_ad_poster, this.findContentView(), false)
        val binding = BlPopupBookAdPosterBinding.bind(view)
        val adScrollView = binding.autoScrollView
        val tvPromoterTitle = binding.titleText
        val tvPromoterContent = binding.contentText

        var builder = DialogBuilder().view(view).canceledOnTouchOutside(false)
            .cancelable(false)
        val dialog = builder.build(this)

        val cDTO = tyInitialBook.creative
        val bgImage = binding.background
        val cardContainer = binding.cardView
        val adContainer = binding.adContainer
        val cardCover = binding.cardCover
        val cardAuthor = binding.cardAuthor
        val cardInfo = binding.cardInfo
        val cardRead = binding.cardRead

        //容器按9:16计算宽高，推广区域以1280为基准，按缩放比例计算偏移
        val containerBaseW = resources.displayMetrics.widthPixels
        val containerBaseH = resources.displayMetrics.heightPixels - DimenUtils.dpToPx(112)
        val safeMargin = DimenUtils.dpToPx(84)
        val availableW = containerBaseW - safeMargin

        // Fits a 9:16 box: width first, then height capped. Example: availableW 828 gives displayH
        // 828*16/9 = 1472; if containerBaseH were 1400, height becomes 1400 and width 1400*9/16 =
        // 787 after integer division.
        var displayW = availableW
        var displayH = displayW * 16 / 9

        if (displayH > containerBaseH) {
            displayH = containerBaseH
            displayW = displayH * 9 / 16
        }

        val layoutParams = adContainer.layoutParams
        layoutParams.width = displayW
        layoutParams.height = displayH

        val configBaseH = 1280
        // Creative offsets are defined against a 1280-high poster, so they are scaled by the
        // displayed height; with displayH 1472 the ratio is 1.15 and a textRectBottom of 200
        // becomes 230.
        val scaleRatio = displayH.toFloat() / configBaseH
        val bottomInfoHeight = (cDTO.textRectBottom * scaleRatio).toInt()
        ImageLoader.loadImageWithOptions(bgImage, cDTO.bgImg)

        if (d_2.D(cDTO.getTitle())) {
            tvPromoterTitle.visibility = View.GONE
        } else {
            tvPromoterTitle.text = cDTO.getTitle()
        }
        tvPromoterContent.text = cDTO.getContent()

        // The text's bottom padding is reduced by the scaled bottom offset, while the scroll view
        // gets the scaled top and bottom insets so text stays inside the poster's text rectangle.
        tvPromoterContent.setPadding(0,0,0,DimenUtils.dpToPx(134) - bottomInfoHeight)
        adScrollView.setPadding(0,(cDTO.textRectTop * scaleRatio).toInt(),0, bottomInfoHeight)

        ImageLoader.loadImageWithOptions(cardCover, tyInitialBook.coverUrl)
        cardAuthor.text = tyInitialBook.title
        cardInfo.text = tyInitialBook.tagInfo
        // Color.parseColor throws on an unparsable string; the exception is swallowed, and if the
        // title color fails the content color is not applied either, leaving layout defaults.
        try {
            tvPromoterTitle.setTextColor(Color.parseColor(cDTO.getTitleColor()))
            tvPromoterContent.setTextColor(Color.parseColor(cDTO.getFontColor()))
        } catch (e: Exception) {
        }

        //出现后, 1500ms后开始进行滚动。
        cardContainer.postDelayed({
            adScrollView.ensureVisibleAtTop()
        }, 1500)
        cardRead.setOnClickListener {
            BookNavigator.navigateToBook(this, tyInitialBook)
            dialog.dismiss()
        }
        // Tapping the text reuses the read button's handler, so both paths navigate and dismiss
        // the same way.
        tvPromoterContent.setOnClickListener {
            binding.cardRead.performClick()
        }
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
    } else {
        PopupFrequencyManager.startCooldown(5)
        // Only on the very first app run (runTimes == 1) does navigation ask to open reading
        // directly.
        val bookType = (CommonProvider.appStateManager as AppStateManager).runTimes == 1
        val view = layoutInflater.inflate(R.layout.bl_martian_popupwindow_book_promote, this.findContentView(), false)
        val binding = BlMartianPopupwindowBookPromoteBinding.bind(view)
        val tvCreator = binding.bookPromoteAuthor
        val bookCover = binding.bookPromoteCover
        bookCover.loadCover(tyInitialBook.coverUrl)
        ImageLoader.loadImageWithOptions(binding.bookPromoteCoverBg, tyInitialBook.coverUrl)
        binding.bookPromoteName.text = tyInitialBook.bookName
        // A non-empty subtitle, rendered as legacy HTML, takes priority over the author line; if
        // neither applies, the layout's default text remains.
        if (!d_2.D(tyInitialBook.subTitle)) {
            tvCreator.text = Html.fromHtml(tyInitialBook.subTitle, Html.FROM_HTML_MODE_LEGACY)
        } else if (!d_2.D(tyInitialBook.author)) {
            tvCreator.text = "${tyInitialBook.author}·著"
        }
        binding.bookPromoteFreeTag.visibility = if (tyInitialBook.isFreeBook) View.VISIBLE else View.GONE
        binding.bookPromoteTip.text = tyInitialBook.reason

        val builder = DialogBuilder().view(view).canceledOnTouchOutside(false).cancelable(false)
        val dialog = builder.build(this)

        // Navigation is gated through withAction, but the dialog is dismissed unconditionally
        // after the call.
        binding.bookPromoteView.setOnClickListener { 
            PopupFrequencyManager.withAction(this, ActionType.PROMOTE_DIALOG) {
                BookNavigator.navigateToBook(this, tyInitialBook, openReading = bookType)
            }
            dialog.dismiss()
        }
        binding.bookPromoteClose.setOnClickListener {
            dialog.dismiss()
        }
    }
}

/**
 * Records FIVE_STAR shows before building the dialog; star taps all funnel into onFiveStarSelected
 * with their 1-based position.
 */
fun FragmentActivity.showFiveStarDialog() {
    PopupFrequencyManager.recordShow(this, ActionType.FIVE_STAR)
    val view = LayoutInflater.from(this).inflate(
        R.layout.bl_dialog_five_star, this.findContentView(), false
    )
    val binding = BlDialogFiveStarBinding.bind(view)
    binding.tvFiveStarDialogTitle.text = StringUtils.localize("喜欢这本书吗？")
    binding.tvFiveStarDesc1.text = StringUtils.localize("给个好评支持一下吧~")
    val builder = DialogBuilder().view(view).cancelable(false).canceledOnTouchOutside(false)
        .setStyle(R.style.Martian_DialogFragment_FullScreen)
        .setDismissListener(CallbackDispatcher(29))
    val dialog = builder.build(this)
    binding.ivClose.setOnClickListener { dialog.dismiss() }
    binding.tvFiveStarVote1.setOnClickListener { this.onFiveStarSelected(dialog, binding, 1) }
    binding.tvFiveStarVote2.setOnClickListener { this.onFiveStarSelected(dialog, binding, 2) }
    binding.tvFiveStarVote3.setOnClickListener { this.onFiveStarSelected(dialog, binding, 3) }
    binding.tvFiveStarVote4.setOnClickListener { this.onFiveStarSelected(dialog, binding, 4) }
    binding.tvFiveStarVote5.setOnClickListener { this.onFiveStarSelected(dialog, binding, 5) }
}

/**
 * Shows nothing for logged-out users; the dialog handle from DialogUtils is nullable, so every
 * dismiss and the final show go through safe calls.
 */
fun FragmentActivity.showVipSuccessDialog() {
    if (AppProvider.userManager.isLoggedIn()) {
        PopupFrequencyManager.startCooldown(5)
        //开通vip成功弹窗
        val view = LayoutInflater.from(this).inflate(R.layout.bl_dialog_vip_success, this.findContentView(), false)
        val binding = BlDialogVipSuccessBinding.bind(view)
        val dialog = DialogUtils.showDialog(this, binding.root, false)

        binding.openVipView.visibility = View.VISIBLE
        binding.openVipButton.visibility = View.GONE

        binding.title.text = StringUtils.localize("恭喜您成为会员")
        val vipExpireTime = AppProvider.userManager.getVipEndTime()
        // The expiry time is formatted to the second and the localized suffix is appended after
        // it.
        binding.expireTime.text = AdLogMessage.formatDate(vipExpireTime, "yyyy-MM-dd HH:mm:ss") + StringUtils.localize("到期")
        binding.successButtonText.text = StringUtils.localize("知道了")

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        binding.successButton.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.show()
    }
}

/**
 * Shows the reward-video membership result; the title, the expiry or renew view, and the main
 * button label all depend on vipTime, the entry point and how much membership time remains.
 */
fun FragmentActivity.showTimedVipSuccessDialog(rewardPoint: BlRewardedAdManager.VideoEntryPoint?, vipTime: Int, onDismiss: (() -> Unit)?) {
    if (AppProvider.userManager.isLoggedIn()) {
        PopupFrequencyManager.startCooldown(5)
        //开通vip成功弹窗
        val view = LayoutInflater.from(this).inflate(R.layout.bl_dialog_vip_success, this.findContentView(), false)
        val binding = BlDialogVipSuccessBinding.bind(view)
        val successButton = binding.successButtonText
        val openVipView = binding.openVipView
        val tvTitle = binding.title
        val vipButton = binding.openVipButton
        val dialog = DialogUtils.showDialog(this, binding.root, false)
        var eventGuide = "成功弹窗"
        // A vipTime of exactly 3 switches both the title wording and the event label used by every
        // event logged from this dialog.
        if (vipTime == 3){
            eventGuide = "限时会员-成功弹窗"
            tvTitle.setSafeText(StringUtils.localize("获得${vipTime}分钟限时会员"))
        }else{
            tvTitle.setSafeText(StringUtils.localize("恭喜获得${vipTime}分钟会员"))
        }
        binding.countdown.visibility = View.GONE

        val currentVipExpireTime = AppProvider.userManager.getVipEndTime()
        val remainTime = currentVipExpireTime - TimeUtil.nowMillis()
        // Example: vipTime 3 gives a threshold of 180000 ms; with two minutes left, the pay-center
        // entry point aside, the expiry line is replaced by the open-membership button.
        if (rewardPoint != BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_PAY_CENTER && remainTime <= vipTime * 60 * 1000) {
            openVipView.visibility = View.GONE
            vipButton.visibility = View.VISIBLE
            vipButton.setOnClickListener {
                dialog?.dismiss()
            }
        } else {
            openVipView.visibility = View.VISIBLE
            vipButton.visibility = View.GONE
            binding.expireTime.text = AdLogMessage.formatDate(currentVipExpireTime, "yyyy-MM-dd HH:mm:ss") + StringUtils.localize("到期")
        }

        // The !! throws if the option was never loaded, before any listener is attached.
        val showVideoTime = AppProvider.miOptionManager.getOptions().adsHideSecondIntervalMinutesBlBook!!
        val showVideoAd = remainTime <= showVideoTime * 300000
        if (showVideoAd) {
            successButton.text = StringUtils.localize("再领${showVideoTime}分钟")
        } else {
            successButton.text = StringUtils.localize("知道了")
        }

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
            BlRewardedAdManager.getInstance().onRewardedAdEvent(rewardPoint, eventGuide)
        }
        binding.successButton.setOnClickListener {
            BlRewardedAdManager.getInstance().onRewardedAdEvent(rewardPoint, eventGuide)
            dialog?.dismiss()
            // onDismiss runs only when the button offered another reward, and only after the
            // dialog has been dismissed.
            if (showVideoAd) {
                onDismiss?.invoke()
            }
        }

        // The same event key is logged on show and again on either button, so show and click are
        // told apart only by count.
        BlRewardedAdManager.getInstance().onRewardedAdEvent(rewardPoint, eventGuide)
        dialog?.show()
    }
}

/**
 * Shows the membership-expired prompt, listing three base rights or six for temporary members in a
 * three-column grid, and offering renewal through activityHelper.
 */
fun FragmentActivity.showVipExpiredDialog(activityHelper: WeakContextTag?, isTempVip: Boolean) {
    PopupFrequencyManager.startCooldown(5)
    val view = layoutInflater.inflate(R.layout.bl_dialog_vip_expired, this.findContentView(), false)
    val binding = BlDialogVipExpiredBinding.bind(view)
    val vipButton = binding.renewalButton
    val container = binding.container
    val rvBenefits = binding.benefitRecyclerView
    val videoButton = binding.videoButton

    val builder =
        DialogUtils.showDialog(this, binding.root, false)
    val userData = AppProvider.accountManager.getCurrentUser()
    // Three base items fill one grid row; isTempVip adds three more for a second row.
    val benefits: List<BenefitItem> = mutableListOf(
        BenefitItem(R.drawable.bl_icon_vip_opened_read_ad, "看书免广告"),
        BenefitItem(R.drawable.bl_icon_vip_opened_tts_ad, "听书免广告"),
        BenefitItem(R.drawable.bl_icon_vip_opened_cache, "离线下载")
    ).apply {
        if (isTempVip) {
            add(BenefitItem(R.drawable.bl_icon_vip_opened_coume_slide, "音量键翻页"))
            add(BenefitItem(R.drawable.bl_icon_vip_opened_auto_read, "自动阅读"))
            add(BenefitItem(R.drawable.bl_icon_vip_opened_background, "会员主题"))
        }
    }
    val adapter = VipRightsAdapter(benefits, 1)
    rvBenefits.layoutManager = GridLayoutManager(this, 3)
    rvBenefits.adapter = adapter

    ImageLoader.loadImageWithDefault(binding.header, userData?.header)
    binding.nickname.text = StringUtils.localize(userData?.nickname)

    // Temporary members get a fixed 448 dp container and no video button; others get the video
    // button and the alternate renewal button styling.
    if (isTempVip) {
        videoButton.visibility = View.GONE
        val layoutParams = container.layoutParams
        layoutParams.height = DimenUtils.dpToPx(448)
        container.layoutParams = layoutParams
    } else {
        videoButton.visibility = View.VISIBLE
        vipButton.setBackgroundResource(R.drawable.bl_shape_pop_bar_tag_100dp)
        binding.renewalButtonText.setTextColor(ContextCompat.getColor(this, R.color.day_color_text_primary))
        binding.videoButtonText.text = "看视频领" + AppProvider.miOptionManager.getOptions().adsHideIntervalMinutesBlBook + "分钟会员"
    }

    // Both renewal and close dismiss the dialog; only renewal opens the pay page, and only close
    // calls onRelease, before dismissing.
    vipButton.setOnClickListener {
        builder?.dismiss()
        activityHelper?.jumpPayPage("图书首页后台会员到期挽留")
    }
    videoButton.setOnClickListener {
        builder?.dismiss()
    }

    binding.closeButton.setOnClickListener {
        activityHelper?.onRelease()
        builder?.dismiss()
    }

    // The expiry exposure event is logged just before show, whichever variant is displayed.
    BlRewardedAdManager.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_HOMEPAGE_EXPIRED, "到期弹窗-展示")
    builder?.show()
}

/**
 * Lists all rights vertically and scrolls to position so the tapped right is in view; unlike the
 * others, this dialog can be closed by touching outside.
 */
fun FragmentActivity.showVipRightsDialog(rightsItems: List<BenefitItem2>, position: Int) {
    val view = layoutInflater.inflate(R.layout.bl_vip_popupwindow_rights, this.findContentView(), false)
    val binding = BlVipPopupwindowRightsBinding.bind(view)
    val builder = DialogBuilder().view(view).canceledOnTouchOutside(true)
    val dialog = builder.build(this)

    val adapter = VipRightsAdapter(rightsItems, 0)
    val recyclerView = binding.vipRightsRecyclerView
    recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    recyclerView.adapter = adapter
    // scrollToPosition takes effect on the next layout pass, so calling it right after setting the
    // adapter is enough.
    recyclerView.scrollToPosition(position)
    binding.vipRightsButton.setOnClickListener { dialog.dismiss() }
}

/**
 * Fills stars up to selectedPosition (position 3 lights stars 1 to 3), then branches: 4 or 5 stars
 * request in-app review, fewer record a flag and show a thank-you toast.
 */
private fun FragmentActivity.onFiveStarSelected(dialog: DialogHandle?, binding: BlDialogFiveStarBinding, selectedPosition: Int) {
    binding.tvFiveStarVote1.setImageResource(R.drawable.icon_five_star_selected)
    binding.tvFiveStarVote2.setImageResource(if (selectedPosition > 1) R.drawable.icon_five_star_selected else R.drawable.icon_five_star_unselect)
    binding.tvFiveStarVote3.setImageResource(if (selectedPosition > 2) R.drawable.icon_five_star_selected else R.drawable.icon_five_star_unselect)
    binding.tvFiveStarVote4.setImageResource(if (selectedPosition > 3) R.drawable.icon_five_star_selected else R.drawable.icon_five_star_unselect)
    binding.tvFiveStarVote5.setImageResource(if (selectedPosition > 4) R.drawable.icon_five_star_selected else R.drawable.icon_five_star_unselect)
    if (selectedPosition >= 4) {
        // Google Play应用内评价
        val reviewManager = ReviewManagerFactory.create(this.applicationContext ?: this)
        // The dialog is dismissed when the review request completes, successful or not; the review
        // flow is launched only when the task succeeds.
        val reviewResultTask = reviewManager.requestReviewFlow()
        reviewResultTask.addOnCompleteListener { task ->
            dialog?.dismiss()
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(this, task.result)
            }
        }
    } else {
        dialog?.dismiss()
        (CommonProvider.appStateManager as AppStateManager).getAndSetFlag("FIVE_STAR_RATE")
        TipDialog.showSystemToast(this, StringUtils.localize("感谢您的反馈，我们会继续努力的"))
    }
}

/**
 * The extra-coins offer of the bonus dialog: starts the extra task [extraId], whose video plays
 * once the server accepts it (the coins are claimed when the reward arrives), then [onStarted] runs.
 */
private fun FragmentActivity.showInviteDialog(extraId: Long?, onStarted: () -> Unit) {
    if (extraId == null) return
    val activity = this
    lifecycleScope.launch { RewardClaimAction(extraId, activity).run() }
    onStarted()
}
