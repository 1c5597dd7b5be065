/*
 * Shows a bottom sheet for buying book coins: it lists coin products in a two-column grid, lists
 * payment methods, shows the account balance and builds clickable agreement, help and
 * customer-service text. Setup happens in onContentViewCreated, which reads the source arguments,
 * wires click listeners, and registers observers on the fragment-scoped
 * BlRalbeRaRechargeViewModel and the activity-level BlAppViewModel. Only then does it request the
 * product list and account info. Choosing a product stores it in the view model and relabels the
 * buy button with its price. Two progress bars double as busy flags, so a second order creation or
 * order-status check is refused with a toast while one is showing.
 */
package app.ralbera.recharge

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.t_2
import androidx.activity.ComponentDialog
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.ProductDetails
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.TipDialog
import app.ui.listener.PaymentMethodAdapter
import app.ui.listener.ProductAdapter
import app.util.DimenUtils
import app.util.StringUtils
import app.callbacks.ObserverWrapper
import app.ui.loading.LoadingTipState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentRalbeRaRechargeBinding
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import com.teltavik.reader.main.mvvm.ralbera.viewmodel.BlRalbeRaRechargeViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import dialog.BaseBottomSheetFragment

class RalbeRaRechargeFragment : BaseBottomSheetFragment() {
    /**
     * Created in onCreate with this fragment as owner, so it lives as long as the fragment, not
     * the activity.
     */
    lateinit var mViewModel: BlRalbeRaRechargeViewModel
    /**
     * Assigned only in onCreateContentView; every other method reads it, so none of them may run
     * before the content view is inflated.
     */
    lateinit var mViewBinding: BlFragmentRalbeRaRechargeBinding
    var productAdapter: ProductAdapter? = null
    var paymentMethodAdapter: PaymentMethodAdapter? = null
    var onBackPressedCallback: t_2? = null
    /**
     * Resolved lazily on first use and may be null, so every use goes through a safe call and
     * silently does nothing when it is absent.
     */
    val activityViewModel: BlAppViewModel? by lazy { AppProvider.appViewModel }

    /**
     * Switches the product list's loading tip from its initial Loading state to Empty and sets the
     * message shown with it.
     */
    fun showEmptyState() {
        with(mViewBinding) {
            ralbeRaComboLoadingTip.setLoadingTip(LoadingTipState.Empty)
            ralbeRaComboLoadingTip.setTips(StringUtils.localize("未找到可用套餐"))
        }
    }

    /**
     * Treats a null argument like false, so only an explicit true shows the order result area.
     */
    fun setLoadingVisible(visible: Boolean?) {
        if (visible == true) {
            mViewBinding.ralbeRaOrderResult.visibility = View.VISIBLE
        } else {
            mViewBinding.ralbeRaOrderResult.visibility = View.GONE
        }
    }

    /**
     * Clears the text first because selectProduct calls this again on every selection; without the
     * reset each call would append another copy of the link. The span covers characters 0 to 6, so
     * the localized label must be at least six characters long, or setSpan throws.
     */
    fun appendAgreementLink() {
        with(mViewBinding) {
            ralbeRaPrivacyCheckText.text = ""
            val mStartRuleContent = StringUtils.localize("会员服务协议")
            val mSpanRuleContent = SpannableString(mStartRuleContent)
            // The text view also gets LinkMovementMethod so taps on the span reach it instead of
            // being ignored.
            mSpanRuleContent.setSpan(AgreementSpan(this@RalbeRaRechargeFragment, 3), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ralbeRaPrivacyCheckText.movementMethod = LinkMovementMethod.getInstance()
            ralbeRaPrivacyCheckText.append(mSpanRuleContent)
        }
    }

    /** The "have you paid?" dialog of RalbeRaRechargeCallback kind 4; kinds 5 to 7 dismiss it. */
    var paymentConfirmDialog: ComponentDialog? = null

    /** Another payment method changes the prices shown, so both lists are drawn again. */
    fun refreshPaymentMethod() {
        paymentMethodAdapter?.notifyDataSetChanged()
        productAdapter?.notifyDataSetChanged()
    }

    fun refreshAgreementState() {
        mViewBinding.ralbeRaPrivacyCheckIcon.setItemSelected(mViewModel.ralbeRaRuleAgreed)
    }

    /**
     * A missing account or a negative coin count hides the balance line. Otherwise, for example,
     * 120 coins puts 120 inside the parenthesised balance text.
     */
    fun updateBalanceText() {
        val account = AppProvider.userManager.getRpAccount()
        if (account == null || account.getBookCoins() < 0) {
            mViewBinding.ralbeRaInfo.visibility = View.GONE
            return
        }
        mViewBinding.ralbeRaInfo.visibility = View.VISIBLE
        mViewBinding.ralbeRaInfo.text = StringUtils.localize("（余额" + account.getBookCoins() + "书币）")
    }

    /**
     * The product must be non-null: it is stored in the view model first, and the !! then throws
     * before the button text changes. The agreement link is rebuilt afterwards because the button
     * label and link sit in the same purchase area.
     */
    fun selectProduct(product: BlRalbeRaProduct?) {
        mViewModel.currentRalbeRaProduct = product
        val mPriceContent = mViewModel.getFormattedPriceForRegion(product!!.productDetails)
        mViewBinding.ralbeRaOpenText.text = StringUtils.localize("$mPriceContent 立即充值")
        appendAgreementLink()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[BlRalbeRaRechargeViewModel::class.java]
    }

    /**
     * Asks both lists to lay out again when the sheet comes back to the foreground, but only once
     * productAdapter has been set.
     */
    override fun onResume() {
        super.onResume()
        if (productAdapter != null) {
            mViewBinding.ralbeRaComboRecyclerView.requestLayout()
            mViewBinding.ralbeRaPaymentMethodRecyclerView.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window flag is added before the base class runs, letting the sheet's window extend
        // past the screen insets.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateContentView(view: View): View? {
        // Inflated without a parent; the base bottom-sheet class is responsible for attaching the
        // returned view.
        val contentView = LayoutInflater.from(context).inflate(R.layout.bl_fragment_book_coin_recharge, null)
        val binding = BlFragmentRalbeRaRechargeBinding.bind(contentView)
        mViewBinding = binding
        return contentView
    }

    override fun onContentViewCreated(view: View) {
        super.onContentViewCreated(view)
        // A missing key yields the empty default, while a missing arguments bundle yields null.
        mViewModel.sourceName = arguments?.getString("sourceName", "")
        mViewModel.sourceId =arguments?.getString("sourceId", "")
        mViewModel.onRalbeRaEvent(activity, "曝光")

        // Back arrow padding is 20 dp on the left, 8 dp on the right and 16 dp on top and bottom,
        // which enlarges its touch area.
        val left = DimenUtils.dpToPx(20)
        val right = DimenUtils.dpToPx(8)
        val vertical = DimenUtils.dpToPx(16)
        mViewBinding.actionbarBack.setPadding(left, vertical, right, vertical)
        mViewBinding.actionbarBack.setImageResource(R.drawable.bl_common_icon_arrow_bottom)
        mViewBinding.actionbarBack.setOnClickListener(RechargeClickListener(this, 0))
        mViewBinding.ralbeRaComboLoadingTip.withIcon = false
        mViewBinding.ralbeRaComboLoadingTip.setBackgroundType(-1)
        mViewBinding.ralbeRaComboLoadingTip.setLoadingTip(LoadingTipState.Loading)
        updateBalanceText()
        mViewBinding.ralbeRaComboRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        val paymentMethodRecyclerView = mViewBinding.ralbeRaPaymentMethodRecyclerView
        val paymentMethods = mViewModel.paymentMethodItems
        // Exactly two payment methods fill a two-column grid. Any other count, such as one or
        // three, uses a horizontal scrolling row instead.
        if (paymentMethods.size == 2) {
            val paymentMethodLayoutManager = GridLayoutManager(activity, 2)
            paymentMethodRecyclerView.layoutManager = paymentMethodLayoutManager
        } else {
            // 降级到横向滚动的方案
            paymentMethodRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        paymentMethodRecyclerView.addItemDecoration(SpacingItemDecoration(DimenUtils.dpToPx(12), 0))
        paymentMethodAdapter = PaymentMethodAdapter(mViewModel, RalbeRaRechargeCallback(this, 1))
        mViewBinding.ralbeRaPaymentMethodRecyclerView.setAdapter(paymentMethodAdapter)
        mViewBinding.ralbeRaComboLoadingTip.setOnClickListener(RechargeClickListener(this, 1))
        mViewBinding.ralbeRaOpenTextButton.setOnClickListener(RechargeClickListener(this, 2))
        mViewBinding.ralbeRaOrderRefresh.setOnClickListener(RechargeClickListener(this, 3))
        mViewBinding.ralbeRaPrivacyCheck.setOnClickListener(RechargeClickListener(this, 4))

        // Both agreement views are initialised here so they show correctly before any product is
        // selected.
        refreshAgreementState()
        appendAgreementLink()
        mViewBinding.ralbeRaCustomerHint.text = StringUtils.localize("2.您可点击")
        val ralbeRaDetailLabel = StringUtils.localize("书币明细")
        val ralbeRaDetailSpan = SpannableString(ralbeRaDetailLabel)
        // The 0 to 4 span ranges here and below assume four-character localized labels; a shorter
        // label makes setSpan throw.
        ralbeRaDetailSpan.setSpan(AgreementSpan(this, 1), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mViewBinding.ralbeRaCustomerHint.append(ralbeRaDetailSpan)
        mViewBinding.ralbeRaCustomerHint.append(StringUtils.localize("，查看您充值和消费书币的记录。\n3.您可通过阅读界面-菜单-更多设置，开启/关闭章节自动购买功能。\n"))
        mViewBinding.ralbeRaContactCustomerService.text = StringUtils.localize("充值后未到账，请联系 ")
        mViewBinding.ralbeRaContactCustomerService.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.ralbeRaCustomerHint.append(StringUtils.localize("4.如有其他疑问，请通过 "))
        val feedbackLabel =StringUtils.localize("问题反馈")
        val feedbackSpan = SpannableString(feedbackLabel)
        // The same feedbackSpan object is used twice: it is appended to the hint text below, and
        // also to the contact line when the WeChat branch is skipped.
        feedbackSpan.setSpan(AgreementSpan(this, 0), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mViewBinding.ralbeRaCustomerHint.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.ralbeRaCustomerHint.append(feedbackSpan)
        // The WeChat customer-service link appears only when the config has a non-empty URL and
        // WeChat is installed. Otherwise the contact line falls back to the feedback link.
        if (!TextUtils.isEmpty(AppProvider.miOptionManager.getConfig().getWechatCustomerUrl()) && BlAdTaskUtils.isWechatInstalled(activity)) {
            mViewBinding.ralbeRaCustomerHint.append(" 或 ")
            val wechatCustomerLabel=StringUtils.localize("微信客服")
            val wechatCustomerSpan = SpannableString(wechatCustomerLabel)
            wechatCustomerSpan.setSpan(CustomerServiceSpan(this), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mViewBinding.ralbeRaCustomerHint.append(wechatCustomerSpan)
            mViewBinding.ralbeRaContactCustomerService.append(wechatCustomerSpan)
        } else {
            mViewBinding.ralbeRaContactCustomerService.append(feedbackSpan)
        }
        mViewBinding.ralbeRaCustomerHint.append(StringUtils.localize(" 获得支持。"))
        // Every observer uses this fragment as lifecycle owner, so callbacks stop when the
        // fragment is destroyed. Each is wrapped with the same second argument, 1.
        mViewModel.mRalbeRaProductsLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 0), 1)
        )
        mViewModel.mGooglePrepayLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 2), 1)
        )
        mViewModel.mPayPendingLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 4), 1)
        )
        mViewModel.mPaySuccessLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 5), 1)
        )
        mViewModel.mPayCancelLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 6), 1)
        )
        mViewModel.mPayErrorLiveData.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 7), 1)
        )
        activityViewModel?.mPayOrderFinishedLiveData?.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 8), 1)
        )
        activityViewModel?.mMiRpAccountLiveData?.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 9), 1)
        )
        activityViewModel?.mGooglePayLiveData?.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 10), 1)
        )
        activityViewModel?.mGoogleReceiptLiveData?.observe(this, ObserverWrapper(
            RalbeRaRechargeCallback(this, 11), 1)
        )
        // The product and account requests are issued only after every observer above is attached.
        mViewModel.getBookCoinsProducts()
        activityViewModel?.getMiRpAccountInfo()
    }

    /**
     * Only collapsed or hidden counts as closing; dragging, settling and expanded states are
     * ignored.
     */
    override fun onSheetStateChanged(newState: Int, bottomSheet: View) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            activityViewModel?.notifyRalbeRaRechargeDialogClosedEvent()
        }
    }

    /**
     * The order progress bar's visibility is the busy flag: while it shows, a repeat check only
     * produces a toast. Otherwise the bar is shown first and then the activity view model is asked
     * to check the order status, passing initPermission through unchanged.
     */
    fun checkPendingOrder(initPermission: Boolean) {
        if (mViewBinding.ralbeRaOrderProgressbar.visibility == View.VISIBLE) {
            TipDialog.showSystemToast(activity,"支付处理中,请稍候重试")
            return
        }
        mViewBinding.ralbeRaOrderProgressbar.visibility = View.VISIBLE
        activityViewModel?.checkOrderStatus(initPermission)
    }

    /**
     * Uses the button's progress bar the same way as a re-entry guard, so repeated taps while an
     * order is being created do not call createPrepayOrder twice.
     */
    fun startPayment() {
        CommonProvider.appConfigManager
        if (mViewBinding.ralbeRaTextProgressbar.visibility == View.VISIBLE) {
            TipDialog.showSystemToast(activity,"订单创建中，请稍候")
            return
        }
        mViewBinding.ralbeRaTextProgressbar.visibility = View.VISIBLE
        mViewModel.createPrepayOrder()
    }

    companion object {
        /** Shows the coin sheet over the activity; sourceName and sourceId name the book it is bought for (empty from the account page). */
        @JvmStatic
        fun show(activity: androidx.fragment.app.FragmentActivity, sourceName: String, sourceId: String) {
            val sheet = RalbeRaRechargeFragment()
            sheet.arguments = android.os.Bundle().apply {
                putString("sourceName", sourceName)
                putString("sourceId", sourceId)
            }
            sheet.show(activity.supportFragmentManager, "RalbeRaRechargeFragment")
        }
    }
}
