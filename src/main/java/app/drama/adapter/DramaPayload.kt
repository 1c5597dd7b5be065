/*
 * The partial-refresh payloads the drama screen sends to its episode rows, named by what changed;
 * each is the ConstantTokens token the row's holder checks.
 */
package app.drama.adapter

import app.drama.ConstantTokens

object DramaPayload {
    /** Which item holds the player changed. */
    @JvmField val IDENTITY: Any = ConstantTokens.PAYLOAD_PLAYER
    @JvmField val PROGRESS: Any = ConstantTokens.PAYLOAD_PROGRESS
    /** Playing, paused or buffering changed. */
    @JvmField val CONTROL: Any = ConstantTokens.PAYLOAD_CONTROL
    /** The screen turned: the row swaps its portrait and landscape controls (the status refresh). */
    @JvmField val ORIENTATION: Any = ConstantTokens.PAYLOAD_STATUS
    @JvmField val VIP_UNLOCK: Any = ConstantTokens.PAYLOAD_UNLOCK
    @JvmField val LANDSCAPE_MENU: Any = ConstantTokens.PAYLOAD_STATUS
    /** The first frame is on screen: only the cover and the rotate layer follow (updateOrientation). */
    @JvmField val FIRST_FRAME: Any = ConstantTokens.PAYLOAD_ORIENTATION
}
