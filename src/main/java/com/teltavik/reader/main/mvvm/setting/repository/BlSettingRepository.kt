/*
 * Sends a user's mail address to ReaderApi.applyUserInfo through the base request wrapper.
 */
package com.teltavik.reader.main.mvvm.setting.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlSettingRepository : BlBaseRepository(){

    /**
     * The mail string is passed as is; the result type comes from request().
     */
    suspend fun feedbackUserInfo(mail:String) = request { apiUGrowthService(ReaderApi::class.java).applyUserInfo(mail) }
}
