package mintegral

/**
 * Unique identifier for a Mintegral ad unit + placement combination.
 */
data class MintegralSlotIdentifier(val adUnitId: String, val placementId: String)
