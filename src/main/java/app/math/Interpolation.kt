package app.math

/** Table lookup with linear interpolation between neighbouring entries of two tables matched by index. */
object Interpolation {
    /**
     * Maps [input] from the ascending table [from] onto [to]. Between entries the value is interpolated
     * linearly; below the first and beyond the last entry the ratio of that end entry holds. Negative
     * input maps as its magnitude, with the sign kept.
     */
    @JvmStatic
    fun lookupAndInterpolate(input: Float, from: FloatArray, to: FloatArray): Float {
        val sign = if (input < 0f) -1f else 1f
        val x = Math.abs(input)
        val last = from.size - 1
        val i = from.indexOfFirst { it >= x }
        val value = when {
            i < 0 -> if (from[last] == 0f) to[last] else x * to[last] / from[last]
            i == 0 -> if (from[0] == 0f) to[0] else x * to[0] / from[0]
            else -> to[i - 1] + (x - from[i - 1]) / (from[i] - from[i - 1]) * (to[i] - to[i - 1])
        }
        return sign * value
    }
}
