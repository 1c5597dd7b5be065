/*
 * Gives a view pressed-state feedback by registering itself as the view's touch listener and, on
 * press, lowering alpha, animating a scale-down or applying a SRC_ATOP color filter, then undoing
 * that on release or cancel. Settings come from loadAttributes or the setters. The
 * disabled-dimming path and the touch path both write originalAlpha, so it always holds whichever
 * alpha was captured last. Between a press and its release, colorFilterMap keeps the view's
 * previous filter so that it can be put back. onTouch always returns false, so the view's own
 * touch and click handling still runs.
 */
package app.tint

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.drawable.TintManager
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds
import java.util.WeakHashMap

/**
 * 视图点击特效帮助类，用于实现按钮点击时的视觉反馈效果。
 *
 * 该帮助类可以为视图添加三种不同类型的点击特效：
 * 1. 透明度变化（默认效果）：当视图被按下时改变其透明度
 * 2. 缩放效果：当视图被按下时动态缩放视图大小
 * 3. 颜色滤镜效果：当视图被按下时改变颜色滤镜
 *
 * 点击特效可以通过XML属性进行配置，并支持在禁用状态下自动调整透明度。
 * 帮助类通过实现OnTouchListener接口来监听用户触摸事件，并相应地应用特效。
 *
 * @param view 需要应用点击特效的目标视图
 * @param tintManager 用于获取主题颜色的TintManager实例
 */
class TintClickEffectHelper(view: View, tintManager: TintResourceCache) :
    ViewTintHelper(view, tintManager), View.OnTouchListener {

    var clickEffectEnabled: Boolean = false  // 是否启用点击特效
    var clickEffectType: Int = 0             // 点击特效类型：0=透明度，1=缩放，2=颜色滤镜
    var pressedAlpha: Float = 0.6f           // 按下时的透明度（点击效果类型为0时使用）
    var pressedScale: Float = 0.99f          // 按下时的缩放比例（点击效果类型为1时使用）
    var tintColorResId: Int = 0              // 点击效果使用的颜色资源ID
    val defaultTintColor = Color.parseColor("#1F000000")  // 默认点击滤镜颜色（约12%不透明度的黑色）
    @JvmField
    var dimWhenDisabled: Boolean = false     // 禁用状态下是否降低透明度
    /**
     * Overwritten on every ACTION_DOWN and whenever applyAlpha meets a disabled view, so it holds
     * the most recently captured value rather than the alpha first set on the view.
     */
    var originalAlpha: Float = 1.0f          // 视图的原始透明度，用于恢复
    val animationDuration: Long = 150 // 动画持续时间（毫秒）
    @JvmField
    var disabledAlpha: Float = 0.6f          // 禁用状态下的透明度

    // 颜色滤镜映射表，用于在点击效果中保存和恢复原始颜色滤镜
    val colorFilterMap by lazy { WeakHashMap<android.view.View, ColorFilter>() }

    /**
     * Registration happens at construction, replacing any touch listener already set on the view,
     * since a view holds only one.
     */
    init {
        // 设置触摸监听器
        view.setOnTouchListener(this)
    }

    /**
     * 加载从XML属性中获取的点击特效配置。
     *
     * @param attrs 从XML中获取的属性集，包含点击特效设置
     * @param defStyleAttr 默认样式属性ID
     */

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Values resolve from the XML attrs first, then from the theme attribute defStyleAttr,
        // with no fallback style resource (0).
        val array = view.context.obtainStyledAttributes(attrs, StyleableIds.TintClickEffectHelper, defStyleAttr, 0)
        // 加载点击特效相关属性
        clickEffectEnabled = array.getBoolean(2, false)
        // Only 0, 1 and 2 have branches in onTouch; any other value gives no press effect at all.
        clickEffectType = array.getInt(5, 0)
        pressedAlpha = array.getFloat(1, 0.6f)
        pressedScale = array.getFloat(4, 0.99f)
        tintColorResId = array.getResourceId(3, 0)
        dimWhenDisabled = array.getBoolean(0, false)
        disabledAlpha = array.getFloat(6, 0.6f)
        array.recycle()

        // 初始化视图透明度，根据是否启用禁用状态降低透明度
        if (dimWhenDisabled && !view.isEnabled) {
            // originalAlpha is not captured here, so it keeps its initial 1.0 until a press or
            // applyAlpha records the real value.
            view.alpha = disabledAlpha
        }
    }

    /**
     * 设置是否在视图禁用时降低其透明度。
     *
     * 功能说明：
     * 当视图被禁用时，通过降低透明度来提供视觉反馈，使禁用状态更容易识别。
     *
     * 实现逻辑：
     * 1. 检查新值是否与当前值不同，避免不必要的更新
     * 2. 更新dimWhenDisabled属性
     * 3. 应用透明度变化（调用applyAlpha方法）
     *
     * @param enabled 是否启用禁用状态透明度降低
     */
    fun setDimWhenDisabled(enabled: Boolean) {
        // The guard means repeating the current value does not rerun applyAlpha, so originalAlpha
        // is not captured again.
        if (dimWhenDisabled != enabled) {
            dimWhenDisabled = enabled
            // Example: for a disabled view at alpha 0.8, enabling dimming stores 0.8 in
            // originalAlpha and sets the view to disabledAlpha, 0.6 by default.
            applyAlpha(view)
        }
    }

    /**
     * 设置视图禁用时的透明度值。
     *
     * 功能说明：
     * 当视图被禁用且启用了dimWhenDisabled属性时，使用此值作为视图的透明度，
     * 提供视觉反馈表明视图当前不可交互。
     *
     * 实现逻辑：
     * 1. 检查新值是否与当前值不同，避免不必要的更新
     * 2. 更新disabledAlpha属性
     * 3. 如果启用了dimWhenDisabled且视图当前处于禁用状态，立即应用新的透明度值
     *
     * @param alpha 禁用时的透明度值（0.0到1.0之间）
     */
    fun setDisabledAlpha(alpha: Float) {
        if (disabledAlpha != alpha) {
            disabledAlpha = alpha
            // 如果启用了禁用状态变淡功能，且当前禁用，则应用新的透明度
            if (dimWhenDisabled && !view.isEnabled) {
                // When the view is enabled or dimming is off, the new value is only stored and
                // takes effect the next time dimming applies.
                view.alpha = alpha
            }
        }
    }

    /**
     * 根据视图的启用状态调整其透明度。
     *
     * 当视图被禁用且启用了dimWhenDisabled功能时，降低透明度；
     * 当视图被启用时，恢复为原始透明度。
     *
     * @param view 需要调整透明度的视图对象
     */
    fun applyAlpha(view: View) {
        // With dimming off the view's alpha is left untouched, which includes the call made right
        // after setDimWhenDisabled(false).
        if (dimWhenDisabled) {
            if (!view.isEnabled) {
                originalAlpha = view.alpha
                view.alpha = disabledAlpha
            } else {
                if (dimWhenDisabled && !view.isEnabled) {
                    view.alpha = disabledAlpha
                } else {
                    // An enabled view returns to the last captured alpha, for example 0.8 from the
                    // case above.
                    view.alpha = originalAlpha
                }
            }
        }
    }

    /**
     * 触摸事件处理方法，实现点击特效的核心逻辑。
     *
     * 该方法会根据不同的触摸事件状态（按下、释放、取消）应用或移除相应的视觉效果：
     * - 按下时：应用选中状态效果
     * - 释放/取消时：移除选中状态效果
     *
     * @param view 触摸事件发生的视图对象
     * @param event 触摸事件对象
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 检查是否启用点击特效且视图可交互
        if (!clickEffectEnabled || (event.action == MotionEvent.ACTION_DOWN && !view.isEnabled) || !this.view.hasOnClickListeners()) return false

        // view is the touched view, which is this.view because only that view gets this listener
        // in init.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Captured on every press so that the alpha effect can restore it on release.
                originalAlpha = view.alpha
                val originalScaleX = view.scaleX
                val originalScaleY = view.scaleY

                when (clickEffectType) {
                    // 透明度效果
                    0 -> {
                        view.alpha = pressedAlpha
                    }
                    // 缩放效果
                    1 -> {
                        // The new animator runs from whatever scale is current toward pressedScale
                        // (0.99 by default) over 150 ms, so pressing again during the release
                        // animation continues from there.
                        view.clearAnimation()
                        view.animate()
                            .scaleX(pressedScale)
                            .scaleY(pressedScale)
                            .setDuration(animationDuration)
                            .start()
                    }
                    // 颜色滤镜效果
                    2 -> {
                        // A tint id of 0 selects defaultTintColor; any other id is resolved to a
                        // color through TintManager.getColor2.
                        val tintColor = if (tintColorResId == 0) {
                            defaultTintColor
                        } else {
                            val ta = TintManager.tempValues
                            TintManager.getColor2(tintColorResId, view.context)
                        }

                        // Only ImageView and ViewGroup get a filter; any other view type shows no
                        // color effect.
                        when (view) {
                            is ImageView -> {
                                // Only an existing non-null filter is saved; a missing entry tells
                                // the release path to clear the filter instead.
                                view.colorFilter?.let {
                                    colorFilterMap[view] = it
                                }
                                view.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                            }
                            is ViewGroup -> {
                                // A ViewGroup is filtered through its background drawable, so a
                                // ViewGroup without a background shows no effect.
                                view.background?.let { background ->
                                    background.colorFilter?.let { colorFilterMap[view] = it }
                                    background.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // Returning false lets the view's own onTouchEvent still track the press and fire
                // its click.
                return false
            }

            // Both up and cancel revert the effect, so a press that ends in cancel does not leave
            // the view dimmed, shrunk or filtered.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (clickEffectType) {
                    0 -> {
                        // If the view was disabled during the press and dimming is on, release
                        // lands on disabledAlpha instead of the alpha captured at press.
                        if (dimWhenDisabled && !view.isEnabled) {
                            view.alpha = disabledAlpha
                        } else {
                            view.alpha = originalAlpha
                        }
                    }
                    1 -> {
                        // Scale always animates back to 1.0, not to the scale the view had before
                        // the press.
                        view.clearAnimation()
                        view.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(animationDuration)
                            .start()
                    }
                    2 -> {
                        when (view) {
                            is ImageView -> {
                                // remove both returns the saved filter and drops the entry, so
                                // each press saves and restores its own filter.
                                colorFilterMap.remove(view)?.let {
                                    view.setColorFilter(it)
                                } ?: run {
                                    view.clearColorFilter()
                                }
                            }
                            is ViewGroup -> {
                                view.background?.let { background ->
                                    colorFilterMap.remove(view)?.let {
                                        background.colorFilter = it
                                    } ?: run {
                                        background.clearColorFilter()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }

                return false
            }
        }

        // Other actions, such as ACTION_MOVE, change nothing and are passed on.
        return false
    }
}
