/*
 * Event pairing a key with an Android Bitmap, both required and non-null.
 */
package app.event

import android.graphics.Bitmap

data class SaveLastFrame(val key: String, val bitmap: Bitmap) : DramaEvent
