/*
 * Presents login as an expandable bottom sheet over a transparent window and reports the outcome.
 * The login info comes from the launching intent, and its request code is turned into a scene
 * label on the view model. initialize wires the Facebook button, the phone-code result streams,
 * the sheet behaviour and the click targets. It also chooses which login buttons show from the
 * current user state. onLoginSucceeded saves the user, shows a toast chosen by auth type,
 * refreshes account data and finishes. onDestroy undoes the registrations made in addObserver and
 * initialize.
 */
package com.teltavik.reader.main.mvvm.login.activity

import account.MiTaskState
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.compose.runtime.e1_2
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.login.AuthType
import app.callbacks.ObserverWrapper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.internal.ads.gv
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityLoginBinding
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.login.model.BlLoginInfo
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable
import compat.getParcelableCompat
import app.ui.common.TipDialog
import login.LoginBottomSheetCallback
import login.listeners.LoginClickListener
import login.LoginResultListener
import social.FacebookLoginSwitch
import wechat.WechatStateObserver
import java.lang.ref.WeakReference

class BlLoginActivity : BlBaseMVVMActivity<BlActivityLoginBinding, BlLoginViewModel>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    // ================== 成员变量 ==================

    val callbackManager = CallbackManager.Factory.create()
    /**
     * Kept as a field so onDestroy can remove this exact instance from the LiveData it was added
     * to.
     */
    var wechatStateObserver: WechatStateObserver? = null
    var loginRequestCode: Int = DEFAULT_STATE

    /**
     * Holds the activity without a strong reference, so anything keeping this ref does not by
     * itself keep the activity alive.
     */
    val activityRef = WeakReference(this)

    var lastEventTime = -1L
    var broadcastRegistration: e1_2? = null

    override fun addObserver() {
        super.addObserver()
        wechatStateObserver = WechatStateObserver(this, 2)
        // The observer is tied to this lifecycle, and onDestroy also removes it explicitly and
        // clears the field.
        mViewModel.mLoginWechatStateLiveData.observe(this, wechatStateObserver!!)
    }

    override fun initIntent() {
        super.initIntent()

        // With no extras, loginInfo keeps whatever value the view model already had.
        intent.extras?.let { extras ->
            mViewModel.loginInfo =
                extras.getParcelableCompat(
                    "INTENT_LOGIN_INFO",
                    BlLoginInfo::class.java
                )

        }
        // 根据请求码确定登录场景
        mViewModel.scene = when (mViewModel.loginInfo?.requestCode) {
            // Codes are matched by value, not position, so 1029 listed here still works. For
            // example, requestCode 1004 gives "签到", and a null loginInfo gives "未知" through the
            // null branch.
            1000 -> "请求登录"
            1029 -> "绑定微信"
            1001 -> "绑定手机号"
            1002 -> "评论绑手机号"
            1003 -> "验证手机号"
            1004 -> "签到"
            1005 -> "新手红包"
            1006 -> "网页充值"
            1007 -> "账户安全"
            1008 -> "书币充值"
            1009 -> "发表章段评"
            1010 -> "反馈中心"
            1011 -> "消息中心"
            1012 -> "我的动态"
            1013 -> "书架同步"
            1014 -> "会员充值"
            1015 -> "扫描二维码"
            1016 -> "网页登录"
            1017 -> "晒收入"
            1018 -> "首页时段奖励"
            1019 -> "发表书评"
            1020 -> "阅读界面立即登录"
            1021 -> "时长悬浮"
            1022 -> "五星好评"
            1023 -> "任务闲玩"
            1024 -> "看视频解锁章节"
            1025 -> "购买章节"
            1026 -> "赚钱模式"
            1027 -> "头像登录"
            1028 -> "0.3元提现"
            1030 -> "阅读记录"
            1031 -> "token过期"
            1032 -> "阅读权限登录"
            1033 -> "移除黑名单"
            1034 -> "金币收入"
            1035 -> "零钱收入"
            1036 -> "佣金收入"
            1037 -> "书币账户"
            null -> "未知"
            else -> "未知"

        }
    }

    override fun initTheme() {}
    override fun onInTransition() {
        // Pops this screen in while the previous one fades out.
        overridePendingTransition(R.anim.common_anim_pop_in, R.anim.common_anim_fade_out)
    }

    override fun onOutTransition() {
        // Passing 0 gives no enter animation to the screen underneath while this one pops out.
        overridePendingTransition(0, R.anim.common_anim_pop_out)
    }

    override fun initialize(bundle: Bundle?) {
        mViewBinding.facebookLoginButton.run {
            // The same callbackManager is passed to unregisterCallback in onDestroy; both calls
            // must use one instance.
            registerCallback(this@BlLoginActivity.callbackManager!!, gv(this@BlLoginActivity, 29))
        }
        // Stored so onDestroy can unregister the receiver it holds.
        broadcastRegistration = e1_2(this)
        // 监听登录成功
        mViewModel.mLoginByPhoneCodeSuccessLiveData.observe(this, ObserverWrapper(LoginResultListener(this, 0), 16))
        // 监听登录错误
        mViewModel.mLoginByPhoneCodeErrorLiveData.observe(this, ObserverWrapper(LoginResultListener(this, 2), 16))
        // With a transparent window, only the sheet draws over the screen underneath.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // View.post runs the runnable later on the UI thread, after the current message finishes.
        mViewBinding.bottomSheet.post(DispatchRunnable(this, 22))
        val behavior = BottomSheetBehavior.from(mViewBinding.bottomSheet)

        behavior.apply {
            isDraggable = true
            // With skipCollapsed, peekHeight 0 and isHideable, dragging down hides the sheet
            // instead of leaving it half open.
            skipCollapsed = true
            peekHeight = 0
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(LoginBottomSheetCallback(this@BlLoginActivity, behavior))
        }

        // 顶部留出状态栏高度
        mViewBinding.loginRootView.setPadding(0, com.gyf.immersionbar.a_2(this).a, 0, 0)
        // Only a logged-in, non-guest user reaches the Facebook switch check; everyone else always
        // sees the Facebook button.
        if (AppProvider.userManager.isLoggedIn() && !AppProvider.userManager.isGuest2()) {
            FacebookLoginSwitch.loader.refresh()
            if (FacebookLoginSwitch.isEnabled()) {
                mViewBinding.facebookLoginButton.isVisible = true
                FacebookLoginSwitch.loader.refresh()
                // Facebook 令牌已过期时重新发起登录
                val token = AccessToken.getCurrentAccessToken()
                // A missing token skips re-login; only a present but expired token relabels the
                // button and starts Facebook login for public_profile.
                if (token != null && token.isExpired) {
                    mViewBinding.facebookLoginButton.loginText =
                        getString(R.string.login_facebook_expire)
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
                    TipDialog.showSystemToast(
                        this,
                        getString(R.string.facebook_expire_login_again)
                    )
                }

            } else {
                // With the switch off, the Facebook button is replaced by the logoutWechatMethod
                // view.
                mViewBinding.facebookLoginButton.isVisible = false
                mViewBinding.logoutWechatMethod.isVisible = true
            }
        } else {
            mViewBinding.facebookLoginButton.isVisible = true
        }
        mViewBinding.loginWechatMethod.run {
            // The integer passed to each LoginClickListener tells apart the four click targets.
            setOnClickListener(LoginClickListener(this@BlLoginActivity, 0))
        }
        mViewBinding.logoutWechatMethod.run {
            setOnClickListener(LoginClickListener(this@BlLoginActivity, 1))
        }
        mViewBinding.loginCloseIcon.run {
            setOnClickListener(LoginClickListener(this@BlLoginActivity, 2))
        }
        mViewBinding.loginLogo.run {
            setOnClickListener(LoginClickListener(this@BlLoginActivity, 3))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收
        broadcastRegistration?.run {
            // Unregisters only while a is true, then clears a, so a second call does nothing.
            if (a) {
                (c as LocalBroadcastManager).unregisterReceiver(b as com.facebook.internal.d_2)
                a = false
            }
        }
        broadcastRegistration = null
        // 清理观察者
        wechatStateObserver?.let {
            mViewModel.mLoginWechatStateLiveData.removeObserver(it)
        }
        // Cleared so a later onDestroy does not remove the same observer twice.
        wechatStateObserver = null
        mViewBinding.facebookLoginButton.run {
            unregisterCallback(this@BlLoginActivity.callbackManager!!)
        }
    }

    /**
     * 登录成功后的处理：保存用户信息、按认证类型提示结果、刷新账户信息并关闭页面
     */
    fun onLoginSucceeded(user: BlMiUser?) {
        TipDialog.dismissDialog()
        // A null user skips saving but still gets the toast, the refresh and finish.
        user?.apply {
            // Set before saveUserInfo so the saved copy is marked non-guest.
            isGuest = false
            MiTaskState.instance?.saveUserInfo(this)
        }
        // Both mobile-binding types share one message; a null loginInfo or any other type gives
        // "登录成功".
        val toastText = when (mViewModel.loginInfo?.authType) {
            AuthType.BIND_MOBILE, AuthType.COMMENT_BIND_MOBILE -> "绑定成功"
            AuthType.VALIDATE_MOBILE -> "验证成功"
            else -> "登录成功"
        }
        TipDialog.showSystemToast(this, toastText)
        mViewModel.scene
        // Skipped when appViewModel is null.
        appViewModel?.getMiTaskAccountInfo()
        appViewModel?.getMiRpAccountInfo()
        com.facebook.appevents.m_2.x(
            (CommonProvider.preferenceManager as app.core.UserPreferences).context,
            "LOGIN_SWITCH_ACCOUNT",
            true
        )
        // Ends the activity after the toast and refresh calls have been issued.
        finish()
    }


}
