/*
 * Shows a single recharge order. The order id comes from the intent into the view model, and
 * initialize asks for the order. Three observers, each wrapped the same way with tag 17, handle
 * the loading state, the loaded order and the error. The loading tip's reload listener and the
 * refresh text's click listener are also set up here.
 */
package com.teltavik.reader.main.mvvm.mine.activity

import app.callbacks.ObserverWrapper

import android.os.Bundle

import com.gyf.immersionbar.a_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlActivityRechargeOrderBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlRechargeOrderViewModel

import app.ui.common.TipDialog
import app.billing.SwitchFunction0
import app.mine.callback.RechargeOrderClickListener
import app.mine.callback.RechargeOrderObserver

import id.StringUtils

class BlRechargeOrderDetailActivity : BlBaseMVVMActivity<BlActivityRechargeOrderBinding, BlRechargeOrderViewModel>() {

    override fun addObserver() {
        super.addObserver()

        mViewModel.mLoadingLiveData.observe(this, ObserverWrapper(RechargeOrderObserver(this, 0), 17))

        mViewModel.mGetRechargeOrderLiveData.observe(this, ObserverWrapper(RechargeOrderObserver(this, 1), 17))

        mViewModel.mGetRechargeOrderErrorLiveData.observe(this, ObserverWrapper(RechargeOrderObserver(this, 2), 17))

        mViewBinding.loadingTip.setOnReloadListener(SwitchFunction0(this, 1))
    }

    override fun initIntent() {
        super.initIntent()
        // -1 stands for a missing extra and is the value loadRechargeOrder rejects.
        mViewModel.roid = getIntent().getIntExtra("INTENT_RECHARGE_ORDER_ID", -1)
    }

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        f_2.n(this, a_2(this).a, mViewBinding.toolbar)
        mViewBinding.backButton.setOnClickListener(RechargeOrderClickListener(this, 0))
    }

    override fun initialize(bundle: Bundle?) {
        mViewBinding.orderRefresh.setOnClickListener(RechargeOrderClickListener(this, 1))
        loadRechargeOrder()
    }

    fun loadRechargeOrder() {
        val roid = mViewModel.roid
        // A null or -1 id shows a toast and closes the screen instead of requesting an order.
        if (roid != null && roid != -1) {
            mViewModel.getRechargeOrder(mViewModel.roid!!)
        } else {
            TipDialog.showSystemToast(this, StringUtils.localize("获取订单信息失败"))
            finish()
        }
    }

    override fun onInTransition() {
        // On entry, this screen pops in while the previous one fades out.
        overridePendingTransition(R.anim.common_anim_pop_in, R.anim.common_anim_fade_out)
    }

    /**
     * On exit, the incoming activity gets no animation (0) while this one plays the pop-out.
     */
    override fun onOutTransition() {
        overridePendingTransition(0, R.anim.common_anim_pop_out)
    }
}
