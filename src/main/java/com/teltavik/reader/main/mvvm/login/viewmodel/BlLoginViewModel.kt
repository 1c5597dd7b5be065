/*
 * Holds login state for the login screen and starts the phone-code, WeChat register and WeChat
 * bind requests through the base class's launch. Each of those calls passes a coroutine object
 * built from this view model and the request arguments, together with a second object. Results
 * reach the UI through three LiveData fields, each reachable under an underscored name and a plain
 * name that point to one instance.
 */
package com.teltavik.reader.main.mvvm.login.viewmodel

import androidx.compose.animation.core.e_2
import androidx.lifecycle.MutableLiveData

import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.login.model.BlLoginInfo
import com.teltavik.reader.main.mvvm.login.repository.BlLoginRepository

import app.login.LoginCoroutine
import app.login.LoginResult
import app.login.WechatBindErrorCoroutine
import app.account.MiTaskState

class BlLoginViewModel : BlBaseViewModel<BlLoginRepository>() {
    var scene: String = ""
    var loginInfo: BlLoginInfo? = null

    //微信登陆状态
    @JvmField
    val _mLoginWechatStateLiveData = MutableLiveData<Pair<LoginResult, Any?>>()
    /**
     * Both names refer to one MutableLiveData, so a value set through either one reaches every
     * observer of both.
     */
    val mLoginWechatStateLiveData: MutableLiveData<Pair<LoginResult, Any?>> = _mLoginWechatStateLiveData

    //手机号验证登录成功
    @JvmField
    val _mLoginByPhoneCodeSuccessLiveData = MutableLiveData<BlMiUser>()
    val mLoginByPhoneCodeSuccessLiveData: MutableLiveData<BlMiUser> = _mLoginByPhoneCodeSuccessLiveData

    //手机号验证登录失败
    @JvmField
    val _mLoginByPhoneCodeErrorLiveData = MutableLiveData<BlErrorResult>()
    val mLoginByPhoneCodeErrorLiveData: MutableLiveData<BlErrorResult> = _mLoginByPhoneCodeErrorLiveData

    //手机号验证登录接口
    fun startPhoneCodeLogin(phone: String, code: String) {
        // LoginCoroutine gets the phone and code with a trailing 0, while tryWechatBind reuses the
        // same type with a trailing 1.
        launch(
            { LoginCoroutine(0, this@BlLoginViewModel, phone, code).run() },
            { _mLoginByPhoneCodeErrorLiveData.postValue(it) }
        )
    }

    /**
     * 微信登陆接口
     */
    fun startWechatLogin(phone: String? = null) {
        // Posts LOADING with a null payload; postValue may be called off the main thread, and
        // observers receive the value on the main thread.
        _mLoginWechatStateLiveData.postValue(Pair(LoginResult.LOADING, null))
    }

    /**
     * 注册且微信登录接口
     */
    fun startWechatRegisterLogin(authorizationCode: String, wxAppid: String, phone: String?) {
        launch(e_2(this, authorizationCode, wxAppid, phone, null, 6),
            { WechatBindErrorCoroutine(this@BlLoginViewModel, it).run() })
    }

    /**
     * 尝试绑定微信
     */
    fun tryWechatBind(authorizationCode: String, wxAppid: String) {
        launch({ LoginCoroutine(1, this@BlLoginViewModel, authorizationCode, wxAppid).run() },
            { WechatBindErrorCoroutine(this@BlLoginViewModel, it).run() })
    }

    /**
     * Facebook 登录：把 Facebook 账号（昵称、头像、id）绑定到本应用；结果与微信登录走同一个 LiveData。
     */
    fun startFacebookLogin(nickname: String, header: String, fbid: Long?) {
        _mLoginWechatStateLiveData.postValue(Pair(LoginResult.LOADING, null))
        launch({
            val userDetail = mDataRepository.bindFacebook(nickname, header, fbid)
            userDetail.taskAccount?.let { MiTaskState.instance?.updateTaskAccount(it) }
            userDetail.account?.let { MiTaskState.instance?.updateAccount(it) }
            _mLoginWechatStateLiveData.postValue(Pair(LoginResult.SUCCESS, userDetail.userInfo))
        }, { WechatBindErrorCoroutine(this@BlLoginViewModel, it).run() })
    }
}
