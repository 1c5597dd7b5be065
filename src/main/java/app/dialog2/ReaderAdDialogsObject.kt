/*
 * The reader's ad and guide helpers of ReaderAdDialogs.kt, under the object name the callers use.
 */
package app.dialog2

import android.animation.AnimatorSet
import android.view.View
import com.teltavik.reader.databinding.BlViewGuestureGuideMenuBinding
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import kotlin.jvm.internal.Ref

object ReaderAdDialogs {
    /** Offers the temporary VIP reward the way the current ad scenario asks for. */
    @JvmStatic
    fun showTempVipRewardedAd(activity: BlReadingNewActivity) = activity.handleAdScenario()

    @JvmStatic
    fun refreshThemeAndTypeface(activity: BlReadingNewActivity) = activity.refreshThemeAndTypeface()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun cancelGuideAnimation(
        isCanceled: Ref.BooleanRef,
        animationRef: Ref.ObjectRef<*>,
        binding: BlViewGuestureGuideMenuBinding,
        attachListenerRef: Ref.ObjectRef<*>
    ) = app.dialog2.cancelGuideAnimation(
        isCanceled,
        animationRef as Ref.ObjectRef<AnimatorSet?>,
        binding,
        attachListenerRef as Ref.ObjectRef<View.OnAttachStateChangeListener?>
    )

    /** Plays the next round of the gesture guide. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun startGuideAnimation(binding: BlViewGuestureGuideMenuBinding, isCanceled: Ref.BooleanRef, animationRef: Ref.ObjectRef<*>) =
        playGuideAnimation(binding, isCanceled, animationRef as Ref.ObjectRef<AnimatorSet?>)
}
