/*
 * Converts font sizes between sp and dp by table lookup. Two parallel arrays pair each sp value
 * with its dp value. Both directions pass the same two arrays to
 * Interpolation.lookupAndInterpolate, with their roles swapped. Equality, hashing and printing all
 * use array contents, so two converters built from equal tables are equal.
 */
package app.fontscale

import app.math.Interpolation

class FontScaleConverter(
    /**
     * Sp values, matched index by index with [toDpValues].
     */
    @JvmField val fromSpValues: FloatArray,

    /**
     * Dp values, matched index by index with [fromSpValues].
     */
    @JvmField val toDpValues: FloatArray
) : ScaleConverter {
    init {
        // Both conversions read the arrays in step, so a length mismatch or an empty table throws
        // IllegalArgumentException here.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /** Convert [input] from dp to sp. */
    override fun convertToSp(input: Float): Float =
        Interpolation.lookupAndInterpolate(input, toDpValues, fromSpValues)

    /** Convert [input] from sp to dp. */
    override fun convertToDp(input: Float): Float =
        Interpolation.lookupAndInterpolate(input, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        return toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Combines both content hashes, so the result agrees with equals, which also compares
        // contents.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}}"
    }
}
