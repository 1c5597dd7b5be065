/*
 * Routes results from observers and listeners on the homepage activity to one handler, picked by
 * the kind fixed when the instance is built. Each instance is a Kotlin one-argument function, so
 * it can be passed wherever such a callback is expected. invoke casts its argument to the type
 * that kind needs, and the handler then reads and writes state on the activity, its appViewModel
 * and its mViewModel. Several handlers clear the live data value they consumed, so the same value
 * is not handled twice. An argument of the wrong type for the kind throws a ClassCastException.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import androidx.activity.OnBackPressedCallback
import app.dialog2.HomepageDialogs
import app.drama.ui.DramaFragment
import tasks.SuccessListenerAdapter as CallbackSuccessListener
import app.ui.common.TipDialog
import app.util.StringUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.data.BlUpgradeInfo
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.TalvetixMainFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel

class HomepageCallback(val activity: BlHomepageActivity, val kind: Int) : Function1<Any?, Unit> {
    // Kind mapping:
    // 0 → handleGoogleUri
    // 1 → handleRechargeOrder
    // 2 → handleVipPaymentSuccess
    // 3 → handleAppUpdate
    // 4 → handleErrorResult
    // 5 → handleVideoReward
    // 6 → handleUpdateInfo
    // 7 → handleBack
    // 8 → handleShowBookPromote
    // 9 → handleFacebookUri
    // else → handleTiktokUri
    override fun invoke(p1: Any?) {
        // Any kind outside 0 to 9 falls through to handleTiktokUri, so every unknown kind is
        // treated the same way.
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                handleGoogleUri(uri)
            }
            1 -> {
                val order = p1 as BlMiRechargeOrder?
                handleRechargeOrder(order)
            }
            2 -> {
                val account = p1 as MartianRPAccount?
                handleVipPaymentSuccess(account)
            }
            3 -> {
                val upgradeInfo = p1 as BlUpgradeInfo?
                handleAppUpdate(upgradeInfo)
            }
            4 -> {
                val result = p1 as BlErrorResult?
                handleErrorResult(result)
            }
            5 -> {
                val playEnded = p1 as Boolean?
                handleVideoReward(playEnded)
            }
            6 -> {
                // Kinds 6 and 7 cast to non-null types, so a null argument fails here and never
                // reaches the handler; the other kinds accept null.
                val updateInfo = p1 as AppUpdateInfo
                handleUpdateInfo(updateInfo)
            }
            7 -> {
                val callback = p1 as OnBackPressedCallback
                handleBack(callback)
            }
            8 -> {
                val book = p1 as BlTYInitialBook?
                handleShowBookPromote(book)
            }
            9 -> {
                val uri = p1 as Uri?
                handleFacebookUri(uri)
            }
            else -> {
                val uri = p1 as Uri?
                handleTiktokUri(uri)
            }
        }
    }

    private fun activity(): BlHomepageActivity {
        return activity
    }

    fun handleErrorResult(success: BlErrorResult?) {
        // The message is shown only when obj is exactly true. A null result, a null obj or false
        // does nothing, and an obj that is not a Boolean fails the cast.
        if (success != null && success.obj != null && success.obj as Boolean) {
            TipDialog.showSystemToast(this.activity(), success.errorMsg.orEmpty())
        }
    }

    fun handleGoogleUri(uri: Uri?) {
        if (uri != null) {
            // The log text comes from DeeplinkLogMessage with code 0, while the TikTok and
            // Facebook handlers pass 1 and 2. A null result is logged as an empty string.
            val message = DeeplinkLogMessage(uri, 0).invoke() as String?
            Log.d("DeeplinkAttr", message ?: "")
            val appViewModel = this.activity().appViewModel
            appViewModel?.fetchBookFromUri(this.activity(), uri)
            // Clearing the value after fetchBookFromUri stops an observer that attaches later,
            // such as after recreation, from fetching the same book again. Observers then receive
            // null, which the check above ignores.
            this.activity().appViewModel?.mGoogleUriLiveData?.value = null
        }
    }

    fun handleTiktokUri(uri: Uri?) {
        if (uri != null) {
            val message = DeeplinkLogMessage(uri, 1).invoke() as String?
            Log.d("DeeplinkAttr", message ?: "")
            val appViewModel = this.activity().appViewModel
            appViewModel?.fetchBookFromUri(this.activity(), uri)
            // Same flow as handleGoogleUri, but it clears its own live data.
            this.activity().appViewModel?.mTiktokUriLiveData?.value = null
        }
    }

    fun handleFacebookUri(uri: Uri?) {
        if (uri != null) {
            val message = DeeplinkLogMessage(uri, 2).invoke() as String?
            Log.d("DeeplinkAttr", message ?: "")
            val appViewModel = this.activity().appViewModel
            appViewModel?.fetchBookFromUri(this.activity(), uri)
            // Same flow as handleGoogleUri, but it clears its own live data.
            this.activity().appViewModel?.mFacebookUriLiveData?.value = null
        }
    }

    fun handleVipPaymentSuccess(account: MartianRPAccount?) {
        // Only a VIP account while paymentStatus is 2 leads to the success handling. paymentStatus
        // is reset to 0 first, so a later emission of the same account does nothing.
        if (account != null && account.isVip > 0) {
            val paymentStatus = this.activity().appViewModel?.paymentStatus
            if (paymentStatus != null && paymentStatus == 2) {
                this.activity().appViewModel?.paymentStatus = 0
                val appViewModel = this.activity().appViewModel
                if (appViewModel != null) {
                    appViewModel.checkPromotePayment(this.activity().applicationContext)
                    val isRecharged = this.activity().appViewModel?.ralbeRaRecharged
                    // ralbeRaRecharged picks the feedback: a recharge success toast when it is
                    // true, otherwise the VIP success dialog. Null counts as false.
                    if (isRecharged == true) {
                        TipDialog.showSystemToast(this.activity(), StringUtils.localize("充值成功"))
                    } else {
                        HomepageDialogs.showVipSuccessDialog(this.activity())
                    }
                }
            }
        }
    }

    fun handleRechargeOrder(order: BlMiRechargeOrder?) {
        if (order != null) {
            // roid is stored before checkOrderStatus runs. The live data is then cleared so a new
            // observer does not process the same order again.
            this.activity().appViewModel?.roid = order.roid
            this.activity().appViewModel?.checkOrderStatus()
            this.activity().appViewModel?.mGooglePayLiveData?.value = null
        }
    }

    fun handleAppUpdate(upgradeInfo: BlUpgradeInfo?) {
        // The task returned by a() gets a success listener that runs HomepageFlagCallback (kind 0)
        // through CallbackSuccessListener kind 2.
        val updateTask = this.activity().appUpdateManager.appUpdateInfo
        val callback = FunctionDispatcher(this.activity(), true, 0)
        updateTask.addOnSuccessListener(CallbackSuccessListener(callback, 2))
    }

    fun handleUpdateInfo(updateInfo: AppUpdateInfo) {
        // The update starts only when b equals 3, using the activity's result launcher and the
        // options from n_2.a(0).a(). Any other value returns without action.
        if (updateInfo.updateAvailability() == 3) {
            val appUpdateManager = this.activity().appUpdateManager
            val downloadUpdateResultLauncher = this.activity().updateResultLauncher
            val options = AppUpdateOptions.defaultOptions(0)
            appUpdateManager.startUpdateFlowForResult(updateInfo, downloadUpdateResultLauncher as ActivityResultLauncher<IntentSenderRequest>, options)
        }
        return
    }

    fun handleBack(callback: OnBackPressedCallback) {
        val fragment = this.activity().currentFragment
        val dramaFragment = fragment as? DramaFragment
        // Back presses go through a priority chain: the drama fragment, then bookshelf batch mode,
        // then reading record batch mode, then tab navigation. The first step that handles the
        // press stops the rest.
        val dramaBackHandled = if (dramaFragment != null && dramaFragment.handleBackPressed()) true else false
        if (dramaBackHandled) {
            return
        }
        val bookshelfBackHandled = if (this.activity().mViewModel.isBookshelfBatch()) {
            // In bookshelf batch mode the press is consumed by emitting bookshelf action 7.
            this.activity().mViewModel.emitBookshelfAction(BlHomepageViewModel.BOOKSHELF_BATCH_CANCEL)
            true
        } else {
            false
        }
        if (!bookshelfBackHandled) {
            val readingBackHandled = if (this.activity().mViewModel.isReadingRecordBatch()) {
                // In reading record batch mode the press is consumed by emitting reading record
                // action 1.
                this.activity().mViewModel.emitReadingRecordAction(BlHomepageViewModel.READING_RECORD_BATCH_CANCEL)
                true
            } else {
                false
            }
            if (!readingBackHandled) {
                // Leaving any other tab goes back to the book mall first; only there may the app exit
                var navigated = false
                if (this.activity().currentFragment !is TalvetixMainFragment) {
                    this.activity().selectNavItem(R.id.nav_talvetix)
                    navigated = true
                }
                // On the book mall tab the app goes to the background only if availableExit allows
                // it. moveTaskToBack keeps the activity alive instead of finishing it.
                if (!navigated && this.activity().mViewModel.availableExit(this.activity())) {
                    this.activity().moveTaskToBack(true)
                }
            }
        }
    }

    fun handleShowBookPromote(book: BlTYInitialBook?) {
        if (book != null) {
            // The live data is cleared before the dialog opens, so the promotion is shown once;
            // bookshelf action 5 is emitted after the dialog is shown.
            this.activity().appViewModel?.mShowBookPromoteWindowLiveData?.value = null
            HomepageDialogs.showBookPromoteDialog(this.activity(), book)
            this.activity().mViewModel.emitBookshelfAction(BlHomepageViewModel.BOOKSHELF_UPDATE)
        }
    }

    fun handleVideoReward(success: Boolean?) {
        // A null or false result is reported as a failed reward, together with the ad instance id
        // held in mViewModel.
        AppProvider.getMiMissionManager()
            .onVideoRewardResult(this.activity(), success == true, this.activity().mViewModel.adInstanceId)
    }
}
