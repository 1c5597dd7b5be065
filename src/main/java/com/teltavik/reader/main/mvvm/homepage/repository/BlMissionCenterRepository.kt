/*
 * The mission center's requests: the check-in bonus pool, the daily check-in and the five-star
 * review bonus.
 */
package com.teltavik.reader.main.mvvm.homepage.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlBonusPool
import com.teltavik.reader.libraries.account.response.BlCheckinResult
import com.teltavik.reader.libraries.account.response.BlTYBonus
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlMissionCenterRepository : BlBaseRepository() {

    suspend fun getBonusPool(): BlBonusPool? = request { apiService(ReaderApi::class.java).getBonusPool() }

    suspend fun checkIn(): BlCheckinResult? = request { apiService(ReaderApi::class.java).checkIn() }

    suspend fun startFiveStar(): BlTYBonus? = request { apiService(ReaderApi::class.java).submitFiveStar() }
}
