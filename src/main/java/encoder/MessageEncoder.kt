package encoder

import androidx.media3.session.b3_2

/** Writes the pending text of an encoder context in one encodation. */
interface MessageEncoder {
    fun encodeMessage(encoder: b3_2)
}
