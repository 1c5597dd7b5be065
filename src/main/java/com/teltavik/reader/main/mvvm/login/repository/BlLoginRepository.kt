/*
 * Exposes the ReaderApi endpoints for phone and WeChat login as suspend functions, one per
 * endpoint. Each call gets a ReaderApi service from apiService and runs the call through the base
 * class's request helper, returning the typed response. The repository keeps no state of its own,
 * so its methods can be called in any order. Callers must invoke them from a coroutine.
 */
package com.teltavik.reader.main.mvvm.login.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.account.response.BlPhoneCodeCaptchaResponse
import com.teltavik.reader.libraries.account.response.BlPhoneCodeResponse
import com.teltavik.reader.libraries.account.response.BlTYBonus
import com.teltavik.reader.libraries.account.response.BlUserDetail
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlLoginRepository : BlBaseRepository() {

    suspend fun requestCaptchaCode(phone: String): BlPhoneCodeCaptchaResponse {
        return request { apiService(ReaderApi::class.java).requestPhoneCodeCaptcha(phone) }
    }

    /**
     * Sends the phone together with the captcha value; the two arguments are passed through
     * unchanged.
     */
    suspend fun requestPhoneCode(phone: String, captcha: String): BlPhoneCodeResponse {
        return request { apiService(ReaderApi::class.java).requestPhoneCode(phone, captcha) }
    }

    suspend fun loginByPhoneCode(phone: String, code: String): BlMiUser {
        return request { apiService(ReaderApi::class.java).loginByPhone(phone, code) }
    }

    /**
     * Returns the user's details rather than a BlMiUser, unlike the login calls.
     */
    suspend fun tryWechatBind(wxCode: String, wxAppid: String): BlUserDetail {
        return request { apiService(ReaderApi::class.java).tryBindWx(wxCode, wxAppid) }
    }

    /**
     * Adds a phone number to the WeChat code and app id and returns the logged-in BlMiUser.
     */
    suspend fun wechatRegisterLogin(wxCode: String, wxAppid: String, phone: String): BlMiUser {
        return request { apiService(ReaderApi::class.java).registerWx(wxCode, wxAppid, phone) }
    }

    /**
     * Returns a BlTYBonus rather than user data.
     */
    suspend fun bindPhone(phone: String, code: String): BlTYBonus {
        return request { apiService(ReaderApi::class.java).bindPhone(phone, code) }
    }

    suspend fun bindFacebook(nickname: String, header: String, fbid: Long?): BlUserDetail {
        return request { apiService(ReaderApi::class.java).bindFacebook(nickname, header, fbid) }
    }
}
