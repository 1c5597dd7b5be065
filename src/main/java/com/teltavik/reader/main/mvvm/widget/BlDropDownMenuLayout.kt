/*
 * A drop-down filter menu: the views inflated into it are gathered into one vertical menu panel
 * (contentView, also menuView) over a dimming mask that fills the rest. Tapping the mask or calling
 * closeMenu/hideMenu folds the panel up with DropDownAnimation, hides the mask once it has folded
 * and reports the closed state to onMenuStateChanged.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import app.dispatch2.SwitchLambda
import app.talvetix.DispatchClickListener
import app.ui.DropDownAnimation
import app.ui.callbacks.TaskDispatcher

class BlDropDownMenuLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    var maskView: View = View(context)

    @JvmField
    var menuView: View = LinearLayout(context)

    var contentView: View
        get() = menuView
        set(value) { menuView = value }

    var onMenuStateChanged: ((Boolean) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        val panel = menuView as LinearLayout
        panel.orientation = LinearLayout.VERTICAL
        // Every inflated child except the panel and the mask moves into the panel, in order.
        val notPanelOrMask: (Any?) -> Any? = SwitchLambda(target = this, kind = 11)
        val inflated = children.filter { child -> notPanelOrMask(child) == true }.toList()
        for (child in inflated) {
            removeView(child)
            panel.addView(child)
        }
        maskView.setBackgroundColor(0x80000000.toInt())
        maskView.setOnClickListener(DispatchClickListener(this, 20))
        addView(maskView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(panel, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setOnStateChangeListener(listener: ((Boolean) -> Unit)?) {
        onMenuStateChanged = listener
    }

    fun closeMenu() {
        if (menuView.visibility != View.VISIBLE) return
        val animation = DropDownAnimation(this, menuView.height, 0)
        animation.duration = CLOSE_DURATION
        menuView.startAnimation(animation)
        postDelayed(TaskDispatcher(this, 21), CLOSE_DURATION)
        onMenuStateChanged?.invoke(false)
    }

    fun hideMenu() = closeMenu()

    /** Opens the menu over the mask, the panel growing to its content; listener hears true now and false on close. */
    fun show(listener: ((Boolean) -> Unit)?) {
        onMenuStateChanged = listener
        visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
        menuView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        menuView.layoutParams.height = 0
        menuView.visibility = View.VISIBLE
        val animation = DropDownAnimation(this, menuView.measuredHeight, 1)
        animation.duration = CLOSE_DURATION
        menuView.startAnimation(animation)
        listener?.invoke(true)
    }

    companion object {
        private const val CLOSE_DURATION = 250L
    }
}
