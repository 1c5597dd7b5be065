/*
 * Read-aloud events shared across screens: any part of the app may emit, and every collector
 * (such as the audiobook chapter list) sees each event while it collects.
 */
package tts

import kotlinx.coroutines.flow.MutableSharedFlow

object TtsEventBus {

    @JvmStatic
    val eventFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}
