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
    @JvmField val ORIENTATION: Any = ConstantTokens.PAYLOAD_ORIENTATION
    @JvmField val VIP_UNLOCK: Any = ConstantTokens.PAYLOAD_UNLOCK
    @JvmField val LANDSCAPE_MENU: Any = ConstantTokens.PAYLOAD_STATUS
    @JvmField val FIRST_FRAME: Any = ConstantTokens.PAYLOAD_STATUS
}
