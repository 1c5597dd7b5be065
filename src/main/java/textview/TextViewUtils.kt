/*
 * Maps a font file (by its content uri) into memory for the emoji font loader; hands on to
 * androidx's TypefaceCompatUtil.
 */
package textview

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object TextViewUtils {

    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
