/*
 * The pool of block ads that the reader's page ads take from (BlMixPageAdView.takeBlockAd): ads set
 * aside for the block slot, taken in the order they were put in.
 */
package adloader

import ad.cache.AdSlotHolder
import java.util.concurrent.ConcurrentLinkedQueue

object AdLoader {
    @JvmField
    val blockAdPool: MutableCollection<AdSlotHolder> = ConcurrentLinkedQueue()
}
