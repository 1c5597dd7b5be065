/*
 * The mission manager (MiMissionManager) under the name the app-open code uses: the mission bonus
 * list fetched at app open (authopt/mission_bonus) becomes the manager's bonus list, which the
 * mission centre and the rewarded video's coins read.
 */
package com.teltavik.reader.main.mvvm.appopen.viewmodel

import com.teltavik.reader.libraries.account.response.BlMissionBonusList
import com.teltavik.reader.libraries.account.response.BlMissionItem
import com.teltavik.reader.main.di.AppProvider

object BlMissionManager {
    fun updateMissions(list: List<BlMissionItem>?) {
        AppProvider.getMiMissionManager().missionBonusList = BlMissionBonusList().apply { missionBonusList = list }
    }
}
