/*
 * The refs and binding are passed through unchanged, so this listener and the code that built it
 * share the same guide state; the animation is cancelled before the activity finishes the guide.
 */
package app.dialog2

import android.view.View
import com.teltavik.reader.databinding.BlViewGuestureGuideMenuBinding
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlin.jvm.internal.Ref

/**
 * 引导菜单点击：取消引导动画并通知阅读页
 */
class GuideMenuClickListener(
    private val activity: BlReadingNewActivity,
    private val flag: Ref.BooleanRef,
    private val tipRef: Ref.ObjectRef<*>,
    private val binding: BlViewGuestureGuideMenuBinding,
    private val countRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        ReaderAdDialogs.cancelGuideAnimation(flag, tipRef, binding, countRef)
        activity.finishGestureGuide(true)
    }
}
