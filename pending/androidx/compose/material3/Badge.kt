/*
 * Lays out an anchor box and a badge box in one Layout, tagging each child with a layout id. Four
 * remembered float states are passed, as the same instances, to both the position callback
 * attached through the modifier and the measure policy, so both work on one set of values. Two of
 * them are positions starting at 0, and two are limits starting at positive and negative infinity.
 */
@file:JvmName("BadgedBoxKt")

package androidx.compose.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.u_2

@JvmField
val a = 4f

@JvmField
val b = 12f

@JvmField
val c = 14f

@JvmField
val d = 6f

/**
 * 带标记的容器
 *
 * @param badge 标记内容，放在 LayoutId 为 "badge" 的 Box 中
 * @param modifier 应用于此布局的修饰符
 * @param content 锚点内容，放在 LayoutId 为 "anchor" 的 Box 中
 */
@Composable
fun BadgedBox(
    badge: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val firstPosition = remember { mutableFloatStateOf(0f) }
    val secondPosition = remember { mutableFloatStateOf(0f) }
    val upperLimit = remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
    val lowerLimit = remember { mutableFloatStateOf(Float.NEGATIVE_INFINITY) }
    // Because this and the measure policy are remembered once, they keep pointing at the same
    // state objects across recompositions.
    val positionCallback = remember {
        `BadgeKt$BadgedBox$2$1`(firstPosition, secondPosition, upperLimit, lowerLimit)
    }
    val measurePolicy = remember {
        // l_2 receives secondPosition before firstPosition, the reverse of the callback's order,
        // so keep that order when changing either one.
        l_2(secondPosition, firstPosition, upperLimit, lowerLimit)
    }

    Layout(
        content = {
            Box(Modifier.layoutId("anchor"), contentAlignment = b_2.e, content = content)
            Box(Modifier.layoutId("badge"), contentAlignment = b_2.a, content = badge)
        },
        modifier = u_2.m(modifier, positionCallback),
        measurePolicy = measurePolicy,
    )
}
