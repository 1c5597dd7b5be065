/*
 * Click handler holding a mission item. On click it casts the owner's field b to HomeFragment and
 * passes the stored mission to onMissionClick; the cast throws if b holds anything else.
 */
package com.teltavik.reader.main.application;

import android.view.View;

import com.google.android.gms.internal.ads.gi;
import com.teltavik.reader.libraries.account.response.BlMissionItem;
import com.teltavik.reader.main.mvvm.homepage.fragment.HomeFragment;

public final class MissionClickListener implements View.OnClickListener {
    public final int type;
    public final gi owner;
    public final BlMissionItem mission;

    public MissionClickListener(gi owner, BlMissionItem item, int code) {
        this.type = code;
        this.owner = owner;
        this.mission = item;
    }

    @Override
    public final void onClick(View view) {
        gi s = owner;
        BlMissionItem item = mission;
        ((HomeFragment) s.target).onMissionClick(item);
    }
}
