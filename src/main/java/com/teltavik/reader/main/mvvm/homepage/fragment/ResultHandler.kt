/*
 * Reacts to a result passed as Any? on behalf of AccountFragment, with kind choosing the expected
 * type and the reaction. Kinds 0, 1, 2 and any other value cast the result to MartianRPAccount,
 * BlMiTaskAccount, BlErrorResult or BlMiUser and then refresh the displayed user info. The cast
 * keeps no value but throws ClassCastException when the result has another type. Kind 3 treats the
 * result as a success flag, shows a toast and asks appViewModel to reload both account infos.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import toast.ToastUtils

class ResultHandler(val accountFragment: AccountFragment, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {

        when (kind) {
            0 -> {
                //刷新用户的信息
                (result as MartianRPAccount)
                accountFragment.updateUserInfo()
            }

            1 -> {
                (result as BlMiTaskAccount)
                accountFragment.updateUserInfo()
            }

            2 -> {
                (result as BlErrorResult)
                accountFragment.updateUserInfo()
            }

            3 -> {
                // true shows the success toast and false the failure toast; either way both
                // reloads below run, and both are skipped when appViewModel is null.
                if ((result as Boolean)) {
                    ToastUtils.showToast(accountFragment.activity, "切换成功")
                } else {
                    ToastUtils.showToast(accountFragment.activity, "切换失败")
                }

                //重新获取个人信息(把属于自己的代币和书币同步过来)
                accountFragment.appViewModel?.getMiRpAccountInfo(false)
                accountFragment.appViewModel?.getMiTaskAccountInfo()
            }

            else -> {
                (result as BlMiUser)
                accountFragment.updateUserInfo()
            }
        }
    }
}
