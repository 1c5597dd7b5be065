/*
 * The user's automatic renewal (subscription): its period, the next charge and when it falls due,
 * read from auth/period_recharge. The close entry asks for confirmation (DispatchClickListener
 * kind 19) and then cancels the renewal; a cancelled renewal shows no close entry.
 */
package com.teltavik.reader.main.mvvm.payment.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.talvetix.DispatchClickListener
import app.ui.common.TipDialog
import com.teltavik.reader.databinding.BlActivityPeriodRechargeBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.payment.viewmodel.BlPeriodRechargeModel
import lh.LoadingTipState

class BlPeriodRechargeActivity :
    BlBaseMVVMActivity<BlActivityPeriodRechargeBinding, BlPeriodRechargeModel>() {

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.closeView.setOnClickListener(DispatchClickListener(this, 19))
        mViewModel.mPeriodRechargeLiveData.observe(this, Observer { info ->
            mViewModel.periodRechargeInfo = info
            if (info == null) {
                setLoadingTipEmpty(null, mViewBinding.loadingTip)
                return@Observer
            }
            setLoadingTipFinish(mViewBinding.loadingTip)
            mViewBinding.infoView.visibility = View.VISIBLE
            mViewBinding.nickname.text = AppProvider.getUserManager().getUser()?.nickname
            mViewBinding.service.text = mViewModel.serviceTitle
            mViewBinding.nextMoney.text = mViewModel.nextPeriodMoney
            mViewBinding.nextTime.text = mViewModel.nextPeriodTime
            mViewBinding.closeView.visibility = if (info.status == -1) View.GONE else View.VISIBLE
        })
        mViewModel.mCancelPeriodRechargeLiveData.observe(this, Observer { cancelled ->
            if (cancelled == true) {
                TipDialog.showSystemToast(this, "已关闭自动续费")
                mViewModel.getPeriodRecharge()
            }
        })
        mViewBinding.loadingTip.setLoadingTip(LoadingTipState.Loading)
        mViewModel.getPeriodRecharge()
    }

    /** Cancels the renewal shown, after the user confirmed. */
    fun cancelPeriodRecharge() {
        mViewModel.cancelPeriodRecharge(mViewModel.periodRechargeInfo?.prid)
    }
}
