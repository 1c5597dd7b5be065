/*
 * The request engine's name for one filled ad it hands back: the slot holder, ad.cache.AdSlotHolder.
 */
package adresponse

typealias LoadedAd = ad.cache.AdSlotHolder
