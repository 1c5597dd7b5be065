/*
 * Reads the coordinates of a packed offset: x in the high 32 bits, y in the low 32 bits, each as
 * float bits (the packed form of a Compose Offset).
 */
package geometry

object Offsets {
    @JvmStatic
    fun getX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
