/*
 * Handles a click on the account page by running one action picked by the integer kind given at
 * construction. Kinds 0 to 2 build a list of label and action pairs, show the labels in an
 * AlertDialog, and pass the whole list with a mode number to DialogOptionClickListener. The other
 * kinds open screens through BookNavigator, RouteRegistry, the router or the web view activity, or
 * call view model methods. The fragment's activity, context, binding and view models are read when
 * the click happens, not when the listener is built. Any kind outside 0 to 20 falls through to the
 * third-party initializer.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.network2.ApiClient
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.mine.activity.BlGenderGuideActivity
import navigation.BookNavigator
import routes.RouteRegistry
import app.ui.common.TipDialog
import app.url.MediaController2

// Click handler for the account page; kind selects which action runs.
class AccountClickListener(
    val fragment: AccountFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The helper is read before the when for every kind. Only kinds 7, 13 and 14 use it.
        val helper = ApiClient.sHelper
        when (kind) {
            0 -> {
                // A null activity means the fragment is detached and no dialog can be built, so
                // the click is dropped.
                val activity = fragment.activity ?: return
                val list = listOf("admob" to AdLaunchSupplier(activity, 2))
                val builder = AlertDialog.Builder(fragment.activity)
                    .setTitle("").setCancelable(true)
                // The labels array is built from the list in the same order, so the item index the
                // dialog reports selects the matching pair in DialogOptionClickListener.
                builder.setItems(list.map { it.first }.toTypedArray(), DialogOptionClickListener(list, 2)).show()
            }
            1 -> {
                val activity = fragment.activity ?: return
                val list = listOf(
                    "开屏(SPLASH)" to BannerLifecycleLogger(fragment, 6),
                    "插屏(INTERSTITIAL)" to AdLaunchSupplier(activity, 0),
                    "" to AdLaunchSupplier(activity, 1),
                    "" to BannerLifecycleLogger(fragment, 7),
                    "" to BannerLifecycleLogger(fragment, 8),
                    "" to BannerLifecycleLogger(fragment, 9)
                )
                val builder = AlertDialog.Builder(fragment.activity)
                    .setTitle("").setCancelable(true)
                // The same index pairing holds as in kind 0. Here the list has six entries and the
                // mode number is 1.
                builder.setItems(list.map { it.first }.toTypedArray(), DialogOptionClickListener(list, 1)).show()
            }
            2 -> {
                val list = listOf(
                    "" to BannerLifecycleLogger(fragment, 0),
                    "切换成付费用户" to BannerLifecycleLogger(fragment, 1),
                    "" to BannerLifecycleLogger(fragment, 2),
                    "" to SneakyThrowSupplier.INSTANCE,
                    "NotificationChannel" to BannerLifecycleLogger(fragment, 3),
                    "" to BannerLifecycleLogger(fragment, 4),
                    "" to BannerLifecycleLogger(fragment, 5)
                )
                val builder = AlertDialog.Builder(fragment.activity)
                val account = AppProvider.userManager.getRpAccount()
                // The title shows the current account's isPaymentUser value, or 0 when
                // getRpAccount returns null.
                val builder1 = builder.setTitle("${account?.isPaymentUser ?: 0}").setCancelable(true)
                builder1.setItems(list.map { it.first }.toTypedArray(), DialogOptionClickListener(list, 0)).show()
            }
            3 -> {
                fragment.context
                val activity = fragment.activity
                // The recharge fragment is shown only while an activity is attached.
                if (activity != null) {
                    app.ralbera.recharge.RalbeRaRechargeFragment.show(activity, "", "")
                }
            }
            4 -> {
                fragment.context
                RouteRegistry.readingRecord()
            }
            5 -> {
                val activity = fragment.activity ?: return
                (fragment.launcher as ActivityResultLauncher<Any?>).launch(Intent(activity, BlGenderGuideActivity::class.java))
            }
            6 -> {
                fragment.context
                BookNavigator.openFeedback(fragment.activity)
            }
            7 -> {
                fragment.context
                val activity = fragment.activity
                // Nothing starts when the activity is missing or already finishing.
                if (activity != null && !activity.isFinishing) {
                    // The page opens only when checkLogin with request code 1011 returns true.
                    if (AppProvider.accountManager.checkLogin(activity, 1011)) {
                        val client = helper.sharedStore
                        // The URL joins the main base URL with message.html. The shared store's
                        // cookie store is attached through setConfig before build produces the
                        // address.
                        val urlBuilder = MediaController2(
                            ApiClient.getMainBaseUrl().trimEnd(*charArrayOf()),
                            "message.html".trimStart(*charArrayOf())
                        )
                        urlBuilder.setConfig(client.cookieStore)
                        BlMiWebViewActivity.startWebViewActivity(activity, urlBuilder.build())
                    }
                }
            }
            8 -> {
                val context2 = fragment.context
                if (context2 != null) {
                    (fragment.mViewModel as BlAccountViewModel).doClearCache(context2)
                }
            }
            9 -> {
                BookNavigator.openWebPage(fragment.activity, "")
            }
            10 -> {
                BookNavigator.openWebPage(fragment.activity, "")
            }
            11 -> {
                fragment.context
                // When the homepage view model is null, the upgrade check is skipped.
                val value = fragment.viewModel.value as BlHomepageViewModel?
                if (value != null) {
                    value.checkUpgrade()
                }
            }
            12 -> {
                fragment.context
                // Concatenating with a string literal turns the numeric user id into the string
                // argument.
                BookNavigator.openUserCenter(fragment.activity, 0, "" + AppProvider.userManager.getUserId())
            }
            13 -> {
                fragment.context
                BlMiWebViewActivity.startWebViewActivity(fragment.activity, helper.sharedStore.getLevelRightsUrl())
            }
            14 -> {
                fragment.context
                BlMiWebViewActivity.startWebViewActivity(fragment.activity, helper.sharedStore.getLevelRightsUrl())
            }
            15 -> {
                // The id is taken from the text shown in tvUserId, not from the user manager. An
                // empty text view copies nothing and shows no toast.
                val s = (fragment.mViewBinding as BlFragmentAccountNewBinding).tvUserId.text.toString()
                if (s.length > 0) {
                    com.facebook.appevents.internal.d_2.r(fragment.context, s)
                    TipDialog.showSystemToast(fragment.context, "${s}已复制到剪贴板")
                }
            }
            16 -> {
                fragment.context
                val accountManager = AppProvider.accountManager
                val activity = fragment.activity
                // Unlike kinds 7 and 19, this check passes false as a third argument. The user
                // center opens only when it returns true.
                if (accountManager.checkLogin(activity, 1027, false)) {
                    BookNavigator.openUserCenter(fragment.activity, 0, "" + AppProvider.userManager.getUserId())
                }
            }
            17 -> {
                val fragment2 = fragment
                fragment2.context
                AppProvider.themeManager.toggleNightMode()
                // isFollowingSystem is read after toggleNightMode, so the branch depends on the
                // state that follows the toggle. When it is set, BannerLifecycleLogger kind 10 is
                // passed as the callback in the call below. Otherwise resetNightMode(null) runs.
                if (AppProvider.themeManager.isFollowingSystem) {
                    android.support.v4.media.session.b_2.A(
                        fragment2,
                        "切换日夜间模式",
                        "手动切换将关闭「日夜间跟随系统」功能，可点击“设置”重新打开",
                        DebugInfoSupplier(16),
                        BannerLifecycleLogger(fragment2, 10) as () -> Unit,
                        192
                    )
                } else {
                    AppProvider.themeManager.resetNightMode(null)
                }
            }
            18 -> {
                fragment.context
                com.therouter.router.b_2.g(com.therouter.router.b_2("/mibook/SettingActivity"), null, 3)
            }
            19 -> {
                val accountManager2 = AppProvider.accountManager
                val activity = fragment.activity
                // Both income extras are added to the request only after the login check with code
                // 1035 passes. They are added before the request is dispatched on the last line of
                // this branch.
                if (accountManager2.checkLogin(activity, 1035)) {
                    fragment.context
                    val request = com.therouter.router.b_2("/mibook/IncomeActivity")
                    val extras = request.c
                    extras.putInt("income_position", 0)
                    extras.putString("income_path", "我的-金币收入")
                    com.therouter.router.b_2.g(request, null, 3)
                }
            }
            20 -> {
                fragment.context
                val activity = fragment.activity
                if (activity != null) {
                    app.ralbera.recharge.RalbeRaRechargeFragment.show(activity, "", "")
                }
            }
            else -> {
                // Every unmatched kind ends here and needs an attached activity for the
                // initializer.
                val activity = fragment.activity ?: return
                AppProvider.thirdPartyInitializer.initialize(activity)
            }
        }
    }
}
