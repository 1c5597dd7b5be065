/*
 * Posts a FAIL pair with the error message to the view model's WeChat login LiveData, the same way
 * other login failures are reported.
 */
package app.login

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel

/**
 * 微信登录错误的协程
 */
class WechatBindErrorCoroutine(private val viewModel: BlLoginViewModel, private val result: BlErrorResult) {

    fun run() {
        viewModel._mLoginWechatStateLiveData.postValue(
            Pair(LoginResult.FAIL, "登录失败：${result.errorMsg}")
        )
    }
}
