package video

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** A MediaDataSource that reads from a ByteBuffer, without moving the buffer's own position. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val count = minOf(size.toLong(), buffer.limit() - position).toInt()
        val view = buffer.duplicate()
        view.position(position.toInt())
        view.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
