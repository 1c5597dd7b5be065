/*
 * Runs one login attempt and posts the result to the view model's LiveData. Mode 0 posts the
 * phone-code login result directly. Any other mode treats phone and code as a WeChat token and
 * source. On success it updates the shared task state, then posts a SUCCESS or FAIL pair.
 */
package app.login

import app.account.MiTaskState
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel

/**
 * 将 Mode 0 (验证码登录) 和 Mode 1 (微信登录) 的逻辑打包。
 * 直接调用Repository，并直接设置LiveData的状态。
 */
class LoginCoroutine(private val mode: Int, private val viewModel: BlLoginViewModel, private val phone: String, private val code: String) {

    suspend fun run() {
        if (mode == 0) {
            // --- Mode 0: 验证码登录 (Phone Number + Code) ---
            val blMiUser = viewModel.mDataRepository.loginByPhoneCode(phone, code)
            viewModel._mLoginByPhoneCodeSuccessLiveData.postValue(blMiUser)
        } else {
            // --- Mode 1: 微信登录 ---
            val token = phone
            val source = code

            val userDetail = viewModel.mDataRepository.tryWechatBind(token, source)
            // A null detail returns early, so the task state is only touched on success.
            if (userDetail == null) {
                viewModel._mLoginWechatStateLiveData.postValue(
                    Pair(LoginResult.FAIL, "登录失败：userDetail is null")
                )
                return
            }

            // 更新任务账户与账户状态
            userDetail.taskAccount?.let {
                MiTaskState.instance?.updateTaskAccount(it)
            }
            userDetail.account?.let {
                MiTaskState.instance?.updateAccount(it)
            }

            viewModel._mLoginWechatStateLiveData.postValue(
                Pair(LoginResult.SUCCESS, userDetail.userInfo)
            )
        }
    }
}
