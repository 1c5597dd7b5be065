/*
 * Converts text sizes between dp and sp for a non-linear font scale.
 */
package app.fontscale

interface ScaleConverter {
    fun convertToSp(input: Float): Float
    fun convertToDp(input: Float): Float
}
