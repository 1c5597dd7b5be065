/*
 * Calls animateTo on holder.d toward targetValue; classId 0 builds the spec with d_2.k and 700f,
 * any other id with 0f.
 */
package androidx.compose.material3

class AnimateFloatLambda(
    val holder: f_2,
    val targetValue: Float,
    val classId: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return when (classId) {
            0 -> holder.d.animateTo(targetValue, androidx.compose.animation.core.d_2.k(700.0f, 4, null))
            else -> holder.d.animateTo(targetValue, androidx.compose.animation.core.d_2.k(0.0f, 7, null))
        }
    }
}
