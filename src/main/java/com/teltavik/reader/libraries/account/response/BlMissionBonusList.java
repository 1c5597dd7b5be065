/*
 * The missions and what each pays.
 */
package com.teltavik.reader.libraries.account.response;

import java.util.List;

public class BlMissionBonusList {
    /**
     * Null when unset rather than empty, and each BlMissionItem's own finished flag may also be
     * null.
     */
    private List<BlMissionItem> missionBonusList;

    public List<BlMissionItem> getMissionBonusList() {
        return missionBonusList;
    }

    public void setMissionBonusList(List<BlMissionItem> missionBonusList) {
        this.missionBonusList = missionBonusList;
    }
}
