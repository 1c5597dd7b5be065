/*
 * The drama player's argument-less events. A pull down at the top of the list asks for the
 * previous episode, a pull up at the end for the next one.
 */
package app.drama2

import event.RequestPortraitOrientation

object DramaEvent {
    @JvmField
    val requestPortrait: DramaEvent2 = RequestPortraitOrientation

    @JvmField
    val playNext: DramaEvent2 = object : DramaEvent2 {}

    @JvmField
    val playPrevious: DramaEvent2 = object : DramaEvent2 {}

    @JvmField
    val PULL_DOWN: DramaEvent2 = playPrevious

    @JvmField
    val PULL_UP: DramaEvent2 = playNext
}
