/*
 * Runs one view-model job picked by index: 0 creates a prepay order, and any other value fetches
 * VIP info into the LiveData.
 */
package app.payment2

import com.teltavik.reader.main.mvvm.payment.viewmodel.BlGooglePayViewModel

class VipInfoCoroutine(
    private val index: Int,
    val viewModel: BlGooglePayViewModel
) {
    suspend fun run() {
        when (index) {
            0 -> viewModel.createGooglePrepayOrder()

            else -> try {
                val vipInfo = viewModel.mDataRepository.getVipInfo(viewModel.getJoinSource())
                viewModel._mVipInfoLiveData.postValue(vipInfo)
            } catch (e: Exception) {
                // Failures post null rather than propagate.
                viewModel._mVipInfoLiveData.postValue(null)
            }
        }
    }
}
