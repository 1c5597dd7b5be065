/*
 * The drama player's request to turn the screen back to portrait (DramaEvent.requestPortrait).
 */
package event

import app.drama2.DramaEvent2

object RequestPortraitOrientation : DramaEvent2
