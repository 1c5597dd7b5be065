/*
 * Tints a CompoundButton's button drawable, and also a view's foreground or an ImageView's image,
 * by loading color state lists from resource ids through TintResourceCache. One shared TintInfo,
 * tintState, holds the pending tint list and mode, so a list loaded for the button is also used by
 * the foreground and image paths. The setters store ids and reset tintState. The apply methods
 * then mutate the current drawable, set its tint list, mode and state, and pass it to a write
 * method. Every write first calls consumeSkipFlag and does nothing when it returns true.
 * loadAttributes fills the ids from XML, and refreshTint later reapplies them, falling back to
 * reloading buttonResId.
 */
package app.tint

import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import app.drawable.TintInfo
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds

/**
 * 支持图片着色的兼容性按钮帮助类。
 *
 * 该帮助类继承自[ViewTintHelper]，增加了对按钮的着色支持。
 * 可以为按钮的图片和按钮本身应用着色，使UI能够根据主题颜色进行动态调整。
 * 通过分离按钮背景和图片着色功能，使得对不同元素的着色控制更加灵活。
 *
 * @param view 要应用按钮着色的按钮视图
 * @param tintManager 用于获取主题颜色的TintManager实例
 */
internal class TintCompoundButtonHelper(view: View, tintManager: TintResourceCache) : ViewTintHelper(view, tintManager) {

    /**
     * Most methods cast view to CompoundButton or ImageView, so the helper needs a view of the
     * matching type; a wrong type throws ClassCastException at the cast.
     */
    constructor(view: CompoundButton, tintManager: TintResourceCache) : this(view as View, tintManager)

    /**
     * 原始按钮资源ID
     *
     * 存储按钮的原始背景资源ID，用于在需要时重新加载背景资源。
     * 该字段在初始化时从XML属性中读取，后续按钮背景设置或更新时使用。
     */
    var buttonResId: Int = 0

    /**
     * 按钮着色资源ID
     *
     * 存储用于按钮背景着色的颜色资源ID。该字段在需要为按钮设置动态着色时使用，
     * 与按钮着色模式一起定义按钮背景的最终显示效果。
     */
    var buttonTintResId: Int = 0

    /**
     * Stays null until a tint list or mode is first set; after that, the hasTintList and
     * hasTintMode flags decide what gets applied, not null checks.
     */
    var tintState: TintInfo? = null
    var tintInfo: TintInfo? get() = tintState; set(value) { tintState = value }
    fun applyImageTintResource(tintResId: Int) = tintImage(tintResId)
    fun applyForegroundTint(tintResId: Int) = tintForeground(tintResId)


    /**
     * 为按钮图片应用着色效果
     *
     * 将图片着色应用到ImageView上，使图片颜色根据主题动态变化
     */
    fun applyImageTint(): Boolean {
        val imageView = view as ImageView
        val imageDrawable = imageView.drawable
        if (imageDrawable != null) {
            // A BitmapDrawable receives a plain color filter built from the tint list's default
            // color, so its color does not change with view state.
            if (imageDrawable is BitmapDrawable) {
                val tintInfo = tintState
                if (tintInfo != null) {
                    if (tintInfo.hasTintList) {
                        // The mode falls back to SRC_IN when none is stored.
                        val color = tintInfo.tintList!!.defaultColor
                        val tintMode = tintInfo.tintMode ?: PorterDuff.Mode.SRC_IN
                        imageView.setColorFilter(color, tintMode)
                        return true
                    }
                }
                // Without a tint list, any existing filter is cleared and the call still reports
                // true.
                imageView.clearColorFilter()
                return true
            } else {
                val tintInfo = tintState
                if (tintInfo == null || !tintInfo.hasTintList) {
                    // 没有着色列表，直接返回false
                    return false
                }

                // 应用色调到Drawable
                var drawable = imageDrawable.mutate()
                // The drawable was mutated just above, so tint changes stay on this instance and
                // do not reach other drawables that share its constant state.
                if (tintInfo.hasTintList) {
                    DrawableCompat.setTintList(drawable, tintInfo.tintList)
                }
                if (tintInfo.hasTintMode) {
                    // 如果tintMode为空，使用默认值SRC_IN
                    val mode = tintInfo.tintMode ?: PorterDuff.Mode.SRC_IN
                    DrawableCompat.setTintMode(drawable, mode)
                }
                // Stateful drawables get the view's current state so the tint list shows the right
                // color now, not only after the next state change.
                if (drawable.isStateful) {
                    drawable.setState(imageView.getDrawableState())
                }
                // 设置着色后的Drawable
                setImageDrawableTinted(drawable)
                // 确保原始Drawable状态更新
                if (imageDrawable === drawable) {
                    // When mutate returned the same instance, setting the image changes nothing
                    // visible, so an explicit invalidate requests the redraw.
                    drawable.invalidateSelf()
                }
                // 返回true表示成功应用着色
                return true
            }
        }
        return false
    }

    /**
     * 设置按钮背景图片资源
     *
     * 更新按钮的背景图片资源ID，并立即应用到按钮。
     *
     * @param buttonResId 按钮背景图片资源ID
     */
    @JvmName("applyButtonResId") fun setButtonResId(buttonResId: Int) {
        if (this.buttonResId != buttonResId) {
            this.buttonResId = buttonResId
            // Clearing the tint id and the loaded list means later refreshTint calls show this
            // drawable untinted.
            buttonTintResId = 0
            val tintInfo = tintState
            if (tintInfo != null) {
                tintInfo.hasTintList = false
                tintInfo.tintList = null
            }

            // 使用Drawable更新
            if (buttonResId != 0) {
                // The cached drawable is loaded with tintColor; if it comes back null, the
                // drawable from q1.a_2.b is used instead.
                var drawable = tintManager.loadDrawable(buttonResId, tintColor)
                if (drawable == null) {
                    drawable = q1.a_2.b((view as CompoundButton).context, buttonResId)
                }
                applyButtonDrawable(drawable!!)
            }
        }
    }

    fun applyButtonDrawable(drawable: Drawable) {
        if (consumeSkipFlag()) return
        (view as CompoundButton).buttonDrawable = drawable
    }

    fun setForegroundDrawable(drawable: Drawable?) {
        // The skip flag is consumed before the null check, so a null drawable still uses up a
        // pending skip.
        if (consumeSkipFlag() || drawable == null) return
        view.foreground = drawable
    }

    fun setImageDrawableTinted(drawable: Drawable?) {
        if (consumeSkipFlag()) return
        (view as ImageView).setImageDrawable(drawable)
    }

    /**
     * 设置按钮着色资源ID
     *
     * 更新按钮的着色颜色，并立即应用到按钮背景。
     *
     * @param buttonTintResId 按钮着色颜色资源ID
     */
    @JvmName("applyButtonTintResId") fun setButtonTintResId(buttonTintResId: Int) {
        // 如果着色ID未变化，不进行任何操作
        if (this.buttonTintResId != buttonTintResId) {
            this.buttonTintResId = buttonTintResId
            val tintInfo = tintState
            if (tintInfo != null) {
                tintInfo.hasTintList = false
                tintInfo.tintList = null
                // Both list and mode are reset, and setButtonTintMode(null) below stores nothing,
                // so the new tint applies with the drawable's default mode.
                tintInfo.hasTintMode = false
                tintInfo.tintMode = null
            }

            setButtonTintMode(null)
            applyButtonTint(buttonTintResId)
        }
    }

    fun setButtonTintMode(tintMode: PorterDuff.Mode?) {
        // A mode is stored only while a tint id is set, so callers must set the id before the mode
        // or the mode is dropped.
        if (buttonTintResId != 0 && tintMode != null) {
            var tintInfo = tintState
            if (tintInfo == null) {
                tintInfo = TintInfo()
                tintState = tintInfo
            }
            tintInfo.hasTintMode = true
            tintInfo.tintMode = tintMode
        }
    }

    /**
     * 为按钮背景应用着色效果
     *
     * 将着色资源ID加载为颜色列表并应用到按钮背景。如果着色资源ID为0，则沿用已有的着色信息。
     */
    fun applyButtonTint(buttonTintResId: Int) : Boolean {
        // An id of 0 loads nothing and reapplies whatever tintState already holds.
        if (buttonTintResId != 0) {
            var tintInfo = tintState
            if (tintInfo == null) {
                tintInfo = TintInfo()
                tintState = tintInfo
            }

            tintInfo.hasTintList = true
            tintInfo.tintList = tintManager.loadColorStateList(buttonTintResId, tintColor)
        }


        val button = view as CompoundButton
        val drawable = CompoundButtonCompat.getButtonDrawable(button)
        if (drawable != null) {
            val tintInfo = tintState
            if (tintInfo != null) {
                if (tintInfo.hasTintList) {
                    // Mutating first keeps the tint on this button's drawable only.
                    var drawable = drawable.mutate()
                    if (tintInfo.hasTintList) {
                        DrawableCompat.setTintList(drawable, tintInfo.tintList)
                    }
                    if (tintInfo.hasTintMode) {
                        val mode = tintInfo.tintMode
                        DrawableCompat.setTintMode(drawable, mode!!)
                    }
                    if (drawable.isStateful) {
                        // The button's current state is pushed in so a checked or pressed button
                        // shows the matching tint color at once.
                        drawable.setState(button.drawableState)
                    }
                    applyButtonDrawable(drawable)

                    return true
                }
            }
        }

        // False means no drawable or no tint list, which makes refreshTint fall back to reloading
        // buttonResId.
        return false
    }

    /**
     * 为前景应用着色效果
     *
     * 着色资源ID不为0时先加载对应的颜色列表，然后将着色应用到视图前景。
     */
    fun tintForeground(tintResId: Int): Boolean {
        if (tintResId != 0) {
            var tintInfo = tintState
            if (tintInfo == null) {
                tintInfo = TintInfo()
                tintState = tintInfo
            }
            tintInfo.hasTintList = true
            tintInfo.tintList = tintManager.loadColorStateList(tintResId, tintColor)
        }

        // The foreground uses the same shared tintState, so a list loaded earlier for the button
        // also tints the foreground when tintResId is 0.
        val foreground = view.foreground
        if (foreground != null) {
            val tintInfo = tintState
            if (tintInfo != null) {
                if (tintInfo.hasTintList) {
                    val drawable = foreground.mutate()
                    if (tintInfo.hasTintList) {
                        DrawableCompat.setTintList(drawable, tintInfo.tintList)
                    }
                    if (tintInfo.hasTintMode) {
                        // 如果tintMode为空，使用默认值SRC_IN
                        val mode = tintInfo.tintMode ?: PorterDuff.Mode.SRC_IN
                        DrawableCompat.setTintMode(drawable, mode)
                    }
                    if (drawable.isStateful) {
                        drawable.setState(view.drawableState)
                    }
                    setForegroundDrawable(drawable)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 加载着色资源并为按钮图片应用着色效果
     */
    fun tintImage(tintResId: Int): Boolean {
        if (tintResId != 0) {
            var tintInfo = tintState
            if (tintInfo == null) {
                tintInfo = TintInfo()
                tintState = tintInfo
            }
            tintInfo.hasTintList = true
            tintInfo.tintList = tintManager.loadColorStateList(tintResId, tintColor)
        }
        // Delegates to applyImageTint, so a BitmapDrawable gets the default-color filter while
        // other drawables get the full tint list.
        return applyImageTint()
    }

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Obtain styled attributes from the view
        val context = (view as CompoundButton).context
        val array = context.obtainStyledAttributes(attrs, StyleableIds.TintCompoundButtonHelper, defStyleAttr, 0)
        // Example: a stored value of 2 sets tintColor to 2, while -1 sets it to null; when the
        // attribute is absent, tintColor is left as it was.
        if (array.hasValue(1)) {
            // 读取着色值，负值表示未设置
            val colorIndex = array.getInt(1, -1)
            if (colorIndex >= 0) {
                tintColor = colorIndex
            } else {
                tintColor = null
            }
        }

        // 检查是否指定了按钮背景着色资源
        if (array.hasValue(2)) {
            // 加载按钮背景着色资源ID
            buttonTintResId = array.getResourceId(2, 0)
            // 检查是否指定了按钮着色模式
            if (array.hasValue(3)) {
                // Example: index 9 maps to SRC_ATOP, while an unlisted index such as 7 falls back
                // to SRC_IN.
                val tintModeIndex = array.getInt(3, 0)
                // 应用着色模式
                val tintMode: PorterDuff.Mode = when (tintModeIndex) {
                    3 -> PorterDuff.Mode.SRC_OVER
                    5 -> PorterDuff.Mode.SRC_IN
                    9 -> PorterDuff.Mode.SRC_ATOP
                    14 -> PorterDuff.Mode.MULTIPLY
                    15 -> PorterDuff.Mode.SCREEN
                    // The mode is looked up by name, and Enum.valueOf throws
                    // IllegalArgumentException if that constant does not exist.
                    16 -> PorterDuff.Mode.valueOf("ADD")
                    else -> PorterDuff.Mode.SRC_IN
                }
                // 设置按钮着色模式
                setButtonTintMode(tintMode)
            }
            // 应用着色
            applyButtonTint(buttonTintResId)
        } else {
            // 如果没有指定按钮着色资源，则获取原始按钮资源ID
            buttonResId = array.getResourceId(0, 0)
            // 检查是否指定了原始按钮背景资源
            val buttonDrawable = tintManager.loadDrawable(buttonResId, tintColor)
            // When the cache returns nothing, the button keeps the drawable it already had.
            if (buttonDrawable != null) {
                applyButtonDrawable(buttonDrawable)
            }
        }
        // Recycled only after both branches have finished reading.
        array.recycle()
    }

    fun refreshTint() {


        var refreshed = false
        // 检查是否指定了按钮着色资源
        if (buttonTintResId != 0) {
            // The tint path is tried first; if it cannot tint, the code below redraws from
            // buttonResId instead.
            refreshed = applyButtonTint(buttonTintResId)
        }

        if (!refreshed) {
            buttonResId.let { id ->
                val buttonDrawable = tintManager.loadDrawable(id, tintColor)
                if (buttonDrawable != null) {
                    applyButtonDrawable(buttonDrawable)
                } else if (id != 0) {
                    // 如果动态加载失败，回退到直接加载资源
                    val fallbackDrawable = q1.a_2.b((view as CompoundButton).context, id)
                    // A null result from the fallback leaves the current button drawable in place.
                    if (fallbackDrawable != null) {
                        applyButtonDrawable(fallbackDrawable)
                    }
                }
            }
        }
    }

}
