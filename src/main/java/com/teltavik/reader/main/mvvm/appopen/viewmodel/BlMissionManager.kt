/*
 * Holds the mission bonus list fetched at app open (authopt/mission_bonus) for the rest of the
 * session.
 */
package com.teltavik.reader.main.mvvm.appopen.viewmodel

import com.teltavik.reader.libraries.account.response.BlMissionItem

object BlMissionManager {

    @Volatile
    var missions: List<BlMissionItem> = emptyList()
        private set

    fun updateMissions(list: List<BlMissionItem>?) {
        missions = list ?: emptyList()
    }
}
