/*
 * Checks one recharge order. Status 2 marks the payment finished, any other returned status calls
 * checkOrderStatusRetry, and a null result does neither.
 */
package app.viewmodel

import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

class PayOrderPollLambda(private val orderId: Int, private val viewModel: BlAppViewModel, private val fromUser: Boolean) {
    suspend operator fun invoke() {
        viewModel.mDataRepository.checkRechargeOrder(orderId)?.let {
            if (it.status == 2) {
                viewModel.paymentStatus = 2
            }
            else {
                viewModel.checkOrderStatusRetry()
            }
        }
        // The finished LiveData is posted when the check came from the user or the payment is at
        // status 2. It carries true only for status 2.
        if (fromUser || viewModel.paymentStatus == 2) {
            viewModel._mPayOrderFinishedLiveData.postValue(viewModel.paymentStatus == 2)
        }
    }
}
