package app.ads2

/** The request engine's log line for one slot (kind 0 paused, else requested): BiddingRequestLogSupplier. */
typealias SlotLogMessage = BiddingRequestLogSupplier
