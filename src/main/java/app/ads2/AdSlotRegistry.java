/*
 * Indexes ad position configuration by pid into three maps: bidding slots per pid, non-bidding
 * slots per pid grouped by union, and the positions themselves. groupSlots builds fresh maps
 * locally and copies each position's cool settings onto its slots along the way. It then sorts
 * every union group by descending ecpm, and only after that publishes the three maps together
 * under the instance lock. loadedSlots is not touched here.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdPosition;
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import app.theme3.ThemeValueSupplier;

public final class AdSlotRegistry {
    public Map biddingSlotsByPid;
    public Map loadedSlots;
    public Map positionsByPid;
    public Map slotsByPid;

    /**
     * Replaces rather than merges: the earlier contents of the three pid maps are dropped once the
     * new maps are published. Positions with a null pid are skipped entirely. A repeated pid
     * overwrites the earlier group and position entries, while its bidding slots are appended to
     * the same list.
     */
    public final void groupSlots(List list) {
        Lazy biddingLazy = LazyKt.lazy(new ThemeValueSupplier(18));
        Lazy groupsLazy = LazyKt.lazy(new ThemeValueSupplier(19));
        Lazy positionsLazy = LazyKt.lazy(new ThemeValueSupplier(20));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BlAdPosition blAdPosition = (BlAdPosition) it.next();
            String pid = blAdPosition.getPid();
            if (pid != null) {
                Map slotsMap = new LinkedHashMap();
                List<BlAdSlot> slots = blAdPosition.getSlots();
                if (slots != null) {
                    for (BlAdSlot blAdSlot : slots) {
                        String union = blAdSlot.getUnion();
                        // Slots with no union are dropped, because union is the grouping key and
                        // is also the value the cool-platform check is asked about.
                        if (union != null && union.length() != 0) {
                            blAdSlot.setCoolPlatform(blAdPosition.isCoolPlatform(union));
                            blAdSlot.setCoolDuration(blAdPosition.getCoolDuration());
                            blAdSlot.setCoolThreshold(blAdPosition.getCoolThreshold());
                            // Bidding slots go into one flat list per pid; all others go into
                            // per-union lists within this position's map, in encounter order.
                            if (blAdSlot.isBidding()) {
                                Map map = (Map) biddingLazy.getValue();
                                Object biddingList = map.get(pid);
                                if (biddingList == null) {
                                    biddingList = new ArrayList();
                                    map.put(pid, biddingList);
                                }
                                ((List) biddingList).add(blAdSlot);
                            } else {
                                Object unionList = slotsMap.get(union);
                                if (unionList == null) {
                                    unionList = new ArrayList();
                                    slotsMap.put(union, unionList);
                                }
                                ((List) unionList).add(blAdSlot);
                            }
                        }
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) slotsMap.entrySet()) {
                    List group = (List) entry.getValue();
                    // A list of one slot needs no sort; a union list with ecpms 10, 30, 20 becomes
                    // 30, 20, 10.
                    if (group != null && group.size() > 1) {
                        CollectionsKt.sortWith(group, new EcpmComparator(0));
                    }
                }
                Map groupsMap = (Map) groupsLazy.getValue();
                // A pid whose slots were all bidding or all lacked a union still gets an entry
                // here, holding an empty map.
                groupsMap.put(pid, slotsMap);
                Map positionMap = (Map) positionsLazy.getValue();
                positionMap.put(pid, blAdPosition);
            }
        }
        Map biddingByPid = (Map) biddingLazy.getValue();
        Map groupsByPid = (Map) groupsLazy.getValue();
        Map positionByPid = (Map) positionsLazy.getValue();
        // The three assignments are made under one lock, so code that synchronizes on this
        // registry sees all three maps from the same pass.
        synchronized (this) {
            this.biddingSlotsByPid = biddingByPid;
            this.slotsByPid = groupsByPid;
            this.positionsByPid = positionByPid;
        }
    }
}
