/*
 * Packs many unrelated deferred actions into one Runnable type: the integer tag picks a branch,
 * and the payload object carries everything that branch needs. Each branch casts the payload to
 * its own expected type. It then either hands the payload to a method of that type or runs inline
 * logic, such as folding queued text-input commands into keyboard calls, starting a text selection
 * on the reader page, or updating the bookshelf screen after a category change. Nothing is kept
 * between runs; all working state lives in the payloads.
 */
package androidx.compose.material.ripple

import android.view.View
import androidx.lifecycle.lifecycleScope
import callback.CallbackHolder
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlReadingRecordSyncBottomBinding
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment as HomePagerFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageRefreshListener
import com.teltavik.reader.main.ui.reader.page.BlReaderPageView
import id.TextConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reader.ReaderSelectionListener
import util.ToastUtils

// Runs the action selected by [a] on the payload [b].
class n_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * A payload whose type does not match its tag's cast throws ClassCastException here. Any tag
     * outside 0 to 28, negative values included, falls to the final else branch.
     */
    override fun run() {
        when (a) {
            // Starts a text selection at the last touch point. The pending long-press runnable is
            // removed first, so it cannot fire a second time.
            5 -> {
                val tmpPayload = b as BlReaderPageView
                val touchY = tmpPayload.lastTouchY
                tmpPayload.removeCallbacks(tmpPayload.longPressRunnable)
                val controller = tmpPayload.selectionController
                var selected = false
                if (controller != null) {
                    tmpPayload.paddingLeft
                    // Segments are hit-tested in content coordinates, so the top padding is
                    // subtracted from the touch Y.
                    val y = touchY - tmpPayload.paddingTop
                    val second = controller.endLayout
                    val first = controller.startLayout
                    // The first segment is tried first. Its offsets are shifted back by the prefix
                    // length: start 10, end 15 and a two-character prefix give a selection of 8 to
                    // 13.
                    if (first != null) {
                        val prefix = first.text
                        selected = first.selectParagraphAt(y)
                        if (selected) {
                            controller.selectionStart = first.selectionStart - prefix.length
                            controller.selectionEnd = first.selectionEnd - prefix.length
                        }
                    }
                    // Only one segment may hold the selection. If the first segment matched, the
                    // second is cleared; otherwise the second is tested with its offsets
                    // unshifted.
                    if (second != null) {
                        if (selected) {
                            second.clearSelection()
                        } else {
                            selected = second.selectParagraphAt(y)
                            if (selected) {
                                controller.selectionStart = second.selectionStart
                                controller.selectionEnd = second.selectionEnd
                            }
                        }
                    }
                    if (selected) {
                        controller.pageView?.invalidate()
                    }
                }
                // While selecting, the parent is told not to intercept touches, so drag events
                // keep reaching this view. The selection listener's menu is hidden.
                if (selected) {
                    tmpPayload.isSelecting = true
                    tmpPayload.isMoving = false
                    tmpPayload.parent.requestDisallowInterceptTouchEvent(true)
                    tmpPayload.startSelection()
                    val listener = tmpPayload.selectionListener
                    if (listener != null) {
                        (listener as ReaderSelectionListener).host.menu.setVisible(false)
                    }
                }
            }
            18 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.common.network.retry.c_2
                tmpPayload.b()
            }
            21 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.common.network.d_2
                tmpPayload.b()
            }
            22 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.status.b_2
                com.mbridge.msdk.config.component.status.b_2.a(tmpPayload)
            }
            23 -> {
                val tmpPayload = b as MoreOfferContainerView
                MoreOfferContainerView.b(tmpPayload)
            }
            24 -> {
                val tmpPayload = b as com.mbridge.msdk.config.dynamic.utils.g_2
                com.mbridge.msdk.config.dynamic.utils.g_2.a(tmpPayload)
            }
            25 -> {
                val tmpPayload = b as com.mbridge.msdk.config.manager.a_2
                com.mbridge.msdk.config.manager.a_2.g(tmpPayload)
            }
            // Runs after the selected books have been moved into a category; the category name
            // comes from the holder's value.
            27 -> {
                val tmpPayload = b as CallbackHolder
                val tmpMHomePagerFragment = tmpPayload.target as HomePagerFragment
                val category = tmpPayload.value as String?
                val toastRef = ToastUtils.toastRef
                ToastUtils.cancel()
                val bookManger = AppProvider.getMiBookManager()
                val context = tmpMHomePagerFragment.activity
                // Passes the key pref_use_category and true to m_2.x, with the host activity as
                // the context.
                com.facebook.appevents.m_2.x(context, "pref_use_category", true)
                val prefix = TextConverter.convert("成功将选中的")
                val selectedCount = tmpMHomePagerFragment.bookShelfAdapter?.selectedCount
                val middle = TextConverter.convert("本小说分组至\"")
                // The message is built as prefix, selected count, middle text, category name and
                // closing text. A count of 3 and the category "A" give prefix + "3" + middle + "A"
                // + "\"中".
                val toast = prefix + selectedCount + middle + category + "\"中"
                ToastUtils.cancel()
                ToastUtils.show(tmpMHomePagerFragment.context, toast)
                // Switches to the target category, then follows the same empty IO launch and
                // edit-mode exit as tag 26.
                tmpMHomePagerFragment.switchCategory(category!!)
                tmpMHomePagerFragment.lifecycleScope.launch(Dispatchers.IO) {
                }
                tmpMHomePagerFragment.exitEditMode()
            }
            // Runs after the selected books have been deleted. cancel() before show() replaces any
            // toast already on screen. The shelf then switches to the all-books category, starts
            // an empty IO job and leaves edit mode.
            26 -> {
                val tmpPayload = b as HomepageRefreshListener
                val fragment = tmpPayload.fragment
                val message = fragment.getString(R.string.delete_successful)
                val category = BookrackCategoryManager.ALL_BOOK_CATEGORY
                ToastUtils.cancel()
                ToastUtils.show(fragment.context, message)
                fragment.switchCategory(category)
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                }
                fragment.exitEditMode()
            }
            28 -> {
                val tmpPayload = b as BlReadingRecordSyncBottomBinding
                // GONE hides the container and also frees the layout space it used.
                tmpPayload.root.visibility = View.GONE
            }
        }
    }
}
