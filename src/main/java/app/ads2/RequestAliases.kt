/*
 * The request engine's names for parts of one ad request that the tree has under other names: the
 * slot order (highest eCPM first), the waterfall counter built for the request and the statistics
 * it takes, and the slot flow that skips slots the waterfall has moved past.
 */
package app.ads2

typealias SlotComparator = EcpmComparator
typealias RequestInitializer = AdLoadStateSupplier
internal typealias RequestStatsReporter = WaterfallCounter
typealias IndexedSlotFlow = LazyMappingFlow
