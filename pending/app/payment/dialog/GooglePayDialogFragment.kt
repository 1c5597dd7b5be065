/*
 * Shows a bottom-sheet purchase screen for VIP products. It has a horizontal product list, a
 * horizontal payment-method list, a five-column benefit grid, an account or status header and
 * support links. initView copies the launch arguments into the fragment's own
 * BlGooglePayViewModel, builds the lists and attaches LiveData observers on that view model and on
 * the activity-wide BlAppViewModel. It then requests VIP info and account info. Clicks and
 * observer callbacks are routed through GooglePayClickListener and VipProductClickHandler, keyed
 * by an integer index, back into this fragment. refreshUi redraws the header from the user's
 * membership state on every resume.
 */
package app.payment.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.text.platform.f_2
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.j_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentGooglePayDialogBinding
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipImageView
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipLinearLayout
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipProgressBar
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipTextView
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import app.ads2.ConstantSupplier
import app.callbacks.ObserverWrapper
import app.ui.GridSpacingDecoration
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.ui.listener.PaymentMethodAdapter
import app.ui.listener.ProductAdapter
import app.vip.adapter.BenefitAdapter
import date.formatDate
import dimen.DimenUtils
import dialog.BaseBottomSheetFragment
import id.StringUtils
import kotlinx.coroutines.launch
import loadingtip.LoadingTipState
import ui.touch.SwipeInterceptor

/**
 * 谷歌支付
 */
class GooglePayDialogFragment : BaseBottomSheetFragment() {

    /**
     * Created in onCreate, so it already exists when initView writes the launch arguments into it.
     * It is scoped to this fragment, not to the activity.
     */
    lateinit var mViewModel: BlGooglePayViewModel

    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so a
     * non-null value means the view hierarchy is alive; reading binding while it is null throws
     * IllegalStateException from checkNotNull.
     */
    var _binding: BlFragmentGooglePayDialogBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding: BlFragmentGooglePayDialogBinding get() = checkNotNull(_binding)
    /**
     * The adapters are held only while the view exists. onDestroyView detaches them from their
     * RecyclerViews and nulls these fields so they do not keep the old view tree reachable.
     */
    var productAdapter: ProductAdapter? = null
    var taskAdapter: PaymentMethodAdapter? = null
    var rightsAdapter: BenefitAdapter? = null
    /**
     * Resolved on first access by getAppViewModel. Every app-wide observer and call goes through
     * that nullable result and is skipped by the ?. chains when it is null.
     */
    val activityViewModelLazy = lazy(ConstantSupplier(10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) returns the same BlGooglePayViewModel for this fragment across
        // configuration changes instead of creating a new one.
        mViewModel = ViewModelProvider(this)[BlGooglePayViewModel::class.java]
    }

    override fun onDestroyView() {
        // Uses _binding?. rather than binding, so nothing throws if the field is already null.
        // Each RecyclerView is detached from its adapter before the binding reference is dropped.
        _binding?.apply {
            vipComboRecyclerView.setAdapter(null)
            vipPaymentMethodRecyclerView.setAdapter(null)
            vipBenefitRecyclerView.setAdapter(null)
        }
        productAdapter = null
        taskAdapter = null
        rightsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // refreshUi runs in a coroutine bound to the view lifecycle, so it is cancelled if the
        // view is destroyed before it starts.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshUi()
        }
        // run serves only as a non-null check on productAdapter. When an adapter is set, both
        // horizontal lists are asked to measure again after the screen resumes.
        productAdapter?.run {
            binding.vipComboRecyclerView.requestLayout()
            binding.vipPaymentMethodRecyclerView.requestLayout()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.run {
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window lay out beyond the screen decorations.
            // It is added before the base class handles the view.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onCreateView(container: View): View {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.bl_fragment_google_pay_dialog, null)
        // bind attaches the binding to the root that was just inflated. From here until
        // onDestroyView, binding can be read without throwing, which initView relies on.
        _binding = BlFragmentGooglePayDialogBinding.bind(view)
        return view
    }

    override fun initView(view: View) {
        super.initView(view)
        // A missing key yields an empty string, but a missing arguments Bundle yields null, so
        // these three source fields may end up null.
        mViewModel.sourceName = arguments?.getString("sourceName", "")
        mViewModel.sourceId = arguments?.getString("sourceId", "")
        mViewModel.source = arguments?.getString("openPath", "")
        // The elvis fallback covers a null arguments Bundle, so withVideo is always a plain
        // Boolean.
        mViewModel.withVideo = arguments?.getBoolean("withVideo", false) ?: false

        // The second argument tells GooglePayClickListener which view was tapped: 0 is the back
        // button, 1 the loading tip, 2 the open button, 3 the link-account view and 4 the order
        // refresh.
        binding.actionbarBack.setOnClickListener(GooglePayClickListener(this, 0))

        binding.vipComboLoadingTip.setWithIcon(false)
        binding.vipComboLoadingTip.setBackgroundType(-1)
        // The product area starts in the Loading state with no icon; initView does not change that
        // state again after this point.
        binding.vipComboLoadingTip.setLoadingTip(LoadingTipState.Loading)
        // 横向的充值菜单
        binding.vipComboRecyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.vipComboRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DimenUtils.dp(12),
                0
            )
        )
        binding.vipComboRecyclerView.addOnItemTouchListener(SwipeInterceptor(false))
        // Five benefit cells per row, separated by 14dp through GridSpacingDecoration.
        val col = 5
        binding.vipBenefitRecyclerView.layoutManager = GridLayoutManager(activity, col)
        binding.vipBenefitRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                DimenUtils.dp(14)
            )
        )
        // Each adapter receives the view model plus a VipProductClickHandler whose index tells the
        // handler which list raised the event: 0 for benefits, 1 for payment methods.
        rightsAdapter =
            BenefitAdapter(mViewModel, VipProductClickHandler(this, 0))
        binding.vipBenefitRecyclerView.adapter = rightsAdapter
        binding.vipPaymentMethodRecyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.vipPaymentMethodRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DimenUtils.dp(12),
                0
            )
        )
        taskAdapter =
            PaymentMethodAdapter(mViewModel, VipProductClickHandler(this, 1))
        binding.vipPaymentMethodRecyclerView.adapter = taskAdapter


        binding.vipComboLoadingTip.setOnClickListener(GooglePayClickListener(this, 1))

        binding.vipOpenTextButton.setOnClickListener(GooglePayClickListener(this, 2))

        binding.accountLinkAccountView.setOnClickListener(GooglePayClickListener(this, 3))

        binding.vipOrderRefresh.setOnClickListener(GooglePayClickListener(this, 4))
        // This contact line gets LinkMovementMethod so the clickable span appended to it further
        // down can receive taps.
        binding.vipContactCustomerService.text =
            StringUtils.toDisplayText("充值后会员未生效，请联系 ")
        binding.vipContactCustomerService.movementMethod =
            LinkMovementMethod.getInstance()

        // 使用SpannableString添加可点击的span
        binding.vipCustomerHint.text = StringUtils.toDisplayText("3.若您遇到问题，可以通过 ")
        val text1 = StringUtils.toDisplayText("问题反馈")
        // The span range 0 to 4 matches a four-character label. toDisplayText must return at least
        // four characters here, or setSpan throws IndexOutOfBoundsException.
        val string1 = SpannableString(text1)
        string1.setSpan(
            f_2(this@GooglePayDialogFragment, 2),
            0,
            4,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.vipCustomerHint.setMovementMethod(LinkMovementMethod.getInstance())
        binding.vipCustomerHint.append(string1)

        // The WeChat link is added only when the options carry a non-empty wechatCustomerUrl and
        // WeChat is installed. Otherwise only the feedback link is appended to the contact line.
        if (!TextUtils.isEmpty(AppProvider.getMiOptionManager().getOptions().wechatCustomerUrl) && BlAdTaskUtils.isWechatInstalled(
                activity
            )
        ) {
            binding.vipCustomerHint.append(" 或 ")
            val text2 = StringUtils.toDisplayText("微信客服")
            val string2 = SpannableString(text2)
            string2.setSpan(
                AdLogMessageSupplier(this@GooglePayDialogFragment),
                0,
                4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.vipCustomerHint.append(string2)
            // In the WeChat case the contact line ends with the WeChat link, and the customer hint
            // shows both links.
            binding.vipContactCustomerService.append(string2)
        } else {
            binding.vipContactCustomerService.append(string1)
        }
        // The closing text is appended after whichever links were added, so the hint always ends
        // the same way.
        binding.vipCustomerHint.append(StringUtils.toDisplayText(" 获得支持。"))


        // 获取Vip信息之后更新商品信息静态数据到ui
        mViewModel
            .mVipInfoLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        3
                    ),
                    27
                )
            )

        // 支付成功回调
        mViewModel.mPaySuccessLiveData
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        4
                    ),
                    27
                )
            )
        // 支付取消回调
        mViewModel
            .mPayCancelLiveData
            .observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        5
                    ),
                    27
                )
            )

        // 支付失败回调
        mViewModel
            .mPayFailureLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        6
                    ),
                    27
                )
            )

        // 订单查询结束
        this.getAppViewModel()?.mPayOrderFinishedLiveData?.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                VipProductClickHandler(
                    this,
                    7
                ),
                27
            )
        )


        // Observers are bound to the view lifecycle, so they go away at onDestroyView and are
        // added again by the next initView. Each one wraps a VipProductClickHandler whose index, 3
        // through 11, identifies which LiveData fired; this one is index 8 for account data.
        this.getAppViewModel()?.mMiRpAccountLiveData
            ?.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        8
                    ),
                    27
                )
            )


        // Prepay data comes from this fragment's own view model (index 9). The Google Pay result
        // and receipt below come from the activity-wide model (indexes 10 and 11).
        mViewModel
            .mGooglePrepayLiveData.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        9
                    ),
                    27
                )
            )


        this.getAppViewModel()
            ?.mGooglePayLiveData?.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        10
                    ),
                    27
                )
            )

        this.getAppViewModel()
            ?.mGoogleReceiptLiveData?.observe(
                viewLifecycleOwner,
                ObserverWrapper(
                    VipProductClickHandler(
                        this,
                        11
                    ),
                    27
                )
            )


        // Both requests are issued only after every observer above has been registered.
        // getMiRpAccountInfo is skipped when the app view model is null.
        mViewModel.getVipInfo()
        this.getAppViewModel()
            ?.getMiRpAccountInfo()


    }

    /**
     * A collapsed or hidden sheet counts as closed, and the app-wide view model is notified. Other
     * states, such as dragging or settling, are ignored.
     */
    override fun onBottomSheetStateChanged(newState: Int, bottomSheet: View) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            val appViewModel = this.getAppViewModel()
            appViewModel?.notifyVipDialogClosedEvent()
        }
    }

    /**
     * The visibility of vipOrderProgressbar acts as a busy flag. While it is shown, a call only
     * shows a toast and returns; otherwise the bar is shown and the app-wide order check starts.
     */
    fun checkPendingOrder() {
        if (binding.vipOrderProgressbar.isVisible) {
            TipDialog.showSystemToast(activity, "支付处理中,请稍候重试")
            return
        }
        binding.vipOrderProgressbar.run {
            visibility = View.VISIBLE
        }

        this.getAppViewModel()
            ?.checkOrderStatus()
    }


    /**
     * Returns at once when j_2.m(activity) is true. Otherwise it stores the current VIP flag,
     * refreshes the benefit and product lists, and sets the title suffix by charge-user status. It
     * then fills the header in one of three ways: member view, video-reward view, or hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshUi() {
        if (j_2.m(activity)) {
            return
        }
        val isVipUser = AppProvider.getUserManager().isVipActive
        // 到期时间
        val expireTime = AppProvider.getUserManager().vipExpireTime
        val isPreviousVipEnabled = BlThemeVipImageView.isVipUser
        val isPreviousVipStyleEnabled = BlThemeVipLinearLayout.getDefaultStyle()
        val isPreviousVipProgressBarStyleEnabled = BlThemeVipProgressBar.getDefaultStyle()
        // 是否会员
        val isPreviousVipTextView = BlThemeVipTextView.isVipUser
        // These setters are called on the classes, not on instances, so the VIP flag applies to
        // every BlThemeVipImageView and BlThemeVipTextView. The theme pass at the end applies it
        // to this sheet.
        BlThemeVipImageView.setIsVipUser(isVipUser)
        BlThemeVipTextView.setIsVipUser(isVipUser)



        rightsAdapter?.notifyDataSetChanged()
        productAdapter?.notifyDataSetChanged()
        binding.actionbarTitle1.isVisible = true
        binding.actionbarTitle2.isVisible = true
        if (mViewModel.isChargeUser()) {
            binding.actionbarTitle2.text = StringUtils.toDisplayText("，所有书籍免费看")
        } else {
            binding.actionbarTitle2.text = StringUtils.toDisplayText("，看书免广告")
        }
        // When canSkipAds is true, the sheet shows the avatar header and expiry text. Both title
        // lines are hidden; actionbarTitle2 uses isInvisible, so it keeps its layout space.
        if (canSkipAds()) {
            binding.accountVipStatusView.isVisible = true
            binding.vipHeader.isVisible = true
            binding.missionHeader.isVisible = false
            binding.accountVipTag.isVisible = true
            binding.actionbarTitle1.isVisible = false
            binding.actionbarTitle2.isInvisible = true
            // 到期时间
            val expireTimeDesc = if (expireTime > 0) {
                val expireTimeString = expireTime.formatDate("yyyy-MM-dd HH:mm:ss")
                "$expireTimeString${StringUtils.toDisplayText("到期")}"
            } else {
                StringUtils.toDisplayText("已开通会员")
            }
            binding.accountVipDesc.text = expireTimeDesc

            // The link-account entry is visible only while the account is not yet bound.
            if (AppProvider.getUserManager().isAccountBound) {
                binding.accountLinkAccountView.isVisible = false
            } else {
                binding.accountLinkAccountTitle.text = StringUtils.toDisplayText("绑定账号")
                binding.accountLinkAccountView.isVisible = true
            }

            val user = AppProvider.getAccountManager().getCurrentUser()
            // With no current user, the title and avatar keep whatever they showed before.
            user?.run {
                binding.accountVipTitle.text =
                    StringUtils.toDisplayText(user.nickname)
                ImageLoader.loadImageWithDefault(binding.vipHeader, header, 12)
            }
            binding.accountLinkAccountTitle.text = StringUtils.toDisplayText("绑定账号")
            binding.accountVipStatusView.invalidate()
        } else {
            // This is the non-member branch. When withVideo is set, the header offers the
            // video-task reward; otherwise the whole status view is hidden.
            if (mViewModel.withVideo) { // 看视频领会员
                binding.accountVipStatusView.isVisible = true
                binding.accountLinkAccountTitle.text = StringUtils.toDisplayText("立即领取")
                binding.accountVipTag.isVisible = false
                binding.vipHeader.isVisible = false
                binding.missionHeader.isVisible = true
                binding.missionHeader.setImageResource(R.drawable.bl_icon_vip_tag_mission)
                var vipTypeTitle = "免费领会员"
                // The reward length comes from adsHideSecondIntervalMinutesBlBook when VIP is
                // active and from adsHideIntervalMinutesBlBook otherwise. Both use the same text,
                // so a value of 30 yields a 30-minute offer.
                val isVipActive = AppProvider.getUserManager().isVipActive
                val displayMinutes: Int?
                val displayText = if (isVipActive) {
                    displayMinutes = AppProvider.getMiOptionManager()
                        .getOptions().adsHideSecondIntervalMinutesBlBook
                    "完成小视频任务，免费获得${displayMinutes}分钟会员"
                } else {
                    displayMinutes = AppProvider.getMiOptionManager()
                        .getOptions().adsHideIntervalMinutesBlBook
                    "完成小视频任务，免费获得${displayMinutes}分钟会员"
                }
                vipTypeTitle = "免费领会员"
                var vipTimeDesc = displayText
                // When VIP is already active and the expiry is known, the title switches to
                // "activated" and the description to the expiry date. The action then offers extra
                // minutes, using the same displayMinutes chosen above.
                if (isVipUser && expireTime > 0L) {
                    vipTypeTitle = "会员已激活"
                    val expireTimeString = expireTime.formatDate("yyyy-MM-dd HH:mm:ss")
                    vipTimeDesc =
                        "$expireTimeString${StringUtils.toDisplayText("到期")}"
                    binding.accountLinkAccountTitle.text = StringUtils.toDisplayText(
                        "加领${displayMinutes}分钟"
                    )
                }
                binding.accountVipTitle.text = StringUtils.toDisplayText(vipTypeTitle)
                binding.accountVipDesc.text = StringUtils.toDisplayText(vipTimeDesc)
            } else {
                binding.accountVipStatusView.isVisible = false
            }
        }
        // Runs after every text and visibility change, so the theme is applied to the final state
        // of the sheet.
        AppProvider.getThemeManager().refreshViewTree(binding.root)
    }


    /**
     * A null product leaves the current selection unchanged. Otherwise the product becomes
     * currentVipProduct, and the button shows its regional price with renew text for active VIP
     * users or open text for everyone else.
     */
    fun updateSelectedProduct(product: BlVipProduct?) {
        product ?: return
        mViewModel.currentVipProduct = product
        val button = mViewModel.getFormattedPriceForRegion(product.productDetails)
        if (AppProvider.getUserManager().isVipActive) {
            binding.vipOpenText.text = StringUtils.toDisplayText("$button 立即续费")
        } else {
            binding.vipOpenText.text = StringUtils.toDisplayText("$button  立即开通")
        }
        binding.vipSubscribeDesc.text = mViewModel.getProductDetailsHint()

    }

    /**
     * Only true shows vipOrderResult; both false and null hide it.
     */
    fun setLoadingVisible(aBoolean: Boolean?) {
        if (aBoolean == true) {
            binding.vipOrderResult.isVisible = true
        } else {
            binding.vipOrderResult.isVisible = false
        }
    }


    /**
     * 是否能跳过广告
     */
    fun canSkipAds(): Boolean {
        // Members always qualify. An active VIP qualifies only when withVideo is false, so in the
        // video flow an active VIP still sees the reward header; for example, isMember false,
        // isVipActive true and withVideo true returns false. Everyone else gets false.
        if (AppProvider.getUserManager().isMember) {
            return true
        }
        return if (AppProvider.getUserManager().isVipActive) {
            !mViewModel.withVideo
        } else false
    }

    fun getAppViewModel(): BlAppViewModel? {
        // The cast to BlAppViewModel? passes a null value through as null, while a value of any
        // other type would throw ClassCastException.
        return this.activityViewModelLazy.value as BlAppViewModel?
    }

}
