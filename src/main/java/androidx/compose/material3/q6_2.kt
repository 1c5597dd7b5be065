/* The specs m6_2 kind 0 animates with: i to show, j to hide, k to go on from a value caught mid-way. */
package androidx.compose.material3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

object q6_2 {
    @JvmField val i: AnimationSpec<Float> = tween()
    @JvmField val j: AnimationSpec<Float> = tween()
    @JvmField val k: AnimationSpec<Float> = spring()
}
