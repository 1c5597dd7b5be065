/*
 * Asks the drama screen to play the episode at position; fromReattach is set when the list only
 * re-snapped to a holder, so open sheets stay as they are.
 */
package app.drama2

import app.drama.viewholder.DramaItemViewHolder

data class PlayItemAtPosition(
    val position: Int,
    val holder: DramaItemViewHolder,
    val fromReattach: Boolean
) : DramaEvent2
