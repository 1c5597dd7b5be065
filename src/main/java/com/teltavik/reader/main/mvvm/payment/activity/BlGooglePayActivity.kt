/*
 * The VIP purchase screen: it loads the VIP products (vip_info), asks Google Play for their
 * details through BillingManager, lets the user pick a product and pay. A purchase goes through a
 * prepay order and Play's purchase flow; the order stays unpaid until the backend has a receipt.
 * The events are handled by GooglePayEventHandler, keyed by the kinds it documents. A member's
 * expiry line opens the auto-renewal page (BlPeriodRechargeActivity).
 */
package com.teltavik.reader.main.mvvm.payment.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.GooglePayClickListener
import app.payment.GooglePayEventHandler
import app.ui.listener.PaymentMethodAdapter
import app.ui.listener.ProductAdapter
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlActivityGooglePayBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel
import lh.LoadingTipState
import text.StringUtils

class BlGooglePayActivity : BlBaseMVVMActivity<BlActivityGooglePayBinding, BlGooglePayViewModel>() {

    companion object {
        const val stable = 0
    }

    var productAdapter: ProductAdapter? = null
    var paymentMethodAdapter: PaymentMethodAdapter? = null
    var recyclerAdapter: BenefitAdapter? = null

    override fun initialize(savedInstanceState: Bundle?) {
        mViewModel.sourceName = intent.getStringExtra("sourceName")
        mViewModel.sourceId = intent.getStringExtra("sourceId")
        mViewModel.source = intent.getStringExtra("openPath")
        mViewBinding.actionbarBack.setOnClickListener(GooglePayClickListener(this, 0))
        mViewBinding.vipComboLoadingTip.setLoadingTip(LoadingTipState.Loading)
        mViewBinding.vipComboLoadingTip.setOnClickListener(GooglePayClickListener(this, 1))
        mViewBinding.vipComboRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mViewBinding.vipBenefitRecyclerView.layoutManager = GridLayoutManager(this, 5)
        recyclerAdapter = BenefitAdapter(mViewModel, GooglePayEventHandler(this, 1))
        mViewBinding.vipBenefitRecyclerView.adapter = recyclerAdapter
        mViewBinding.vipPaymentMethodRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        paymentMethodAdapter = PaymentMethodAdapter(mViewModel, GooglePayEventHandler(this, 2))
        mViewBinding.vipPaymentMethodRecyclerView.adapter = paymentMethodAdapter
        mViewBinding.vipOpenTextButton.setOnClickListener(GooglePayClickListener(this, 2))
        mViewBinding.accountLinkAccountView.setOnClickListener(GooglePayClickListener(this, 3))
        mViewBinding.vipOrderRefresh.setOnClickListener(GooglePayClickListener(this, 4))
        mViewBinding.accountVipDesc.setOnClickListener { startActivity(Intent(this, BlPeriodRechargeActivity::class.java)) }

        mViewModel.mVipInfoLiveData.observe(this, Observer(GooglePayEventHandler(this, 0)))
        mViewModel.mGooglePrepayLiveData.observe(this, Observer(GooglePayEventHandler(this, 11)))
        appViewModel?.mMiRpAccountLiveData?.observe(this, Observer(GooglePayEventHandler(this, 10)))
        appViewModel?.mGooglePayLiveData?.observe(this, Observer(GooglePayEventHandler(this, 12)))
        appViewModel?.mPayOrderFinishedLiveData?.observe(this, Observer(GooglePayEventHandler(this, 9)))
        refreshVipStatus()
        mViewModel.getVipInfo()
        appViewModel?.getMiRpAccountInfo()
    }

    /** Asks the backend for the state of the pending order; the order progress shows meanwhile. */
    fun checkPurchase(showProgress: Boolean) {
        if (showProgress) mViewBinding.vipOrderProgressbar.visibility = View.VISIBLE
        appViewModel?.checkOrderStatus()
    }

    /** Shows or hides the "did the payment go through" row. */
    fun showPayingState(paying: Boolean) {
        mViewBinding.vipOrderResult.visibility = if (paying) View.VISIBLE else View.GONE
    }

    /** The header: the member's expiry date, or hidden for a user without VIP. */
    fun refreshVipStatus() {
        val userManager = AppProvider.getUserManager()
        mViewBinding.accountVipDesc.visibility = if (userManager.isVipActive()) View.VISIBLE else View.GONE
        val expireTime = userManager.getVipEndTime()
        if (userManager.isVipActive() && expireTime > 0) {
            mViewBinding.accountVipDesc.text = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(java.util.Date(expireTime)) + StringUtils.toDisplayText("到期")
        }
        recyclerAdapter?.notifyDataSetChanged()
        productAdapter?.notifyDataSetChanged()
    }

    /** Makes the product the one to buy and shows its price on the buy button. */
    fun updateProductInfo(product: BlVipProduct?) {
        product ?: return
        mViewModel.currentVipProduct = product
        val price = mViewModel.getFormattedPriceForRegion(product.productDetails)
        mViewBinding.vipOpenText.text = if (AppProvider.getUserManager().isVipActive()) {
            StringUtils.toDisplayText("$price 立即续费")
        } else {
            StringUtils.toDisplayText("$price  立即开通")
        }
        mViewBinding.vipSubscribeDesc.text = mViewModel.getProductDetailsHint()
    }

    fun updateSelectedProduct(product: BlVipProduct?) = updateProductInfo(product)
}
