/*
 * Base of the app's bottom sheets (payment, recharge): a BottomSheetDialogFragment whose content
 * view comes from the subclass (onCreateContentView, onCreateView(container) or createContentView),
 * is set up in onContentViewCreated / initView / initContentView once the view exists, and whose
 * sheet state changes reach onSheetStateChanged / onBottomSheetStateChanged / onStateChanged.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel

/**
 * Each open hook's default calls the next in its chain, so a subclass may override any one link;
 * an override that skips super cuts off the later links.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's content, inflated without a parent into [view]'s place. */
    open fun onCreateContentView(view: View): View? = onCreateView(view)

    open fun onCreateView(container: View): View? = createContentView(container)

    /**
     * Returning null leaves the sheet an empty FrameLayout.
     */
    open fun createContentView(parentView: View): View? = null

    open fun onContentViewCreated(view: View) {
        initView(view)
    }

    open fun initView(view: View) {
        initContentView(view)
    }

    open fun initContentView(parentView: View) {
    }

    open fun onSheetStateChanged(newState: Int, bottomSheet: View) {
        onBottomSheetStateChanged(newState, bottomSheet)
    }

    open fun onBottomSheetStateChanged(newState: Int, bottomSheet: View) {
        onStateChanged(newState, bottomSheet)
    }

    open fun onStateChanged(newState: Int, bottomSheet: View) {
    }

    /**
     * The result is nullable, so callers must handle a missing view model.
     */
    fun getAppViewModel(): BlAppViewModel? = AppProvider.getAppViewModel()

    fun dismissSheet() {
        // Allowing state loss means dismissing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss()
    }

    fun closeDialog() = dismissSheet()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The wrapper frame lets onViewCreated find the content as its first child.
        val root = FrameLayout(inflater.context)
        onCreateContentView(root)?.let { root.addView(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no content the frame has no child, so the frame itself reaches the hooks; the cast
        // holds only while onCreateView returns this frame.
        val content = (view as ViewGroup).getChildAt(0) ?: view
        // Content hooks run before the sheet callback is attached; if the dialog is not a
        // BottomSheetDialog, no state hook ever fires.
        onContentViewCreated(content)
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                // Material passes the sheet first, while the hooks take the state first.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    onSheetStateChanged(newState, bottomSheet)
                }

                // Slide offsets are ignored; only settled states reach the hooks.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
    }
}
