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
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.s0_2
import androidx.compose.ui.text.input.e0_2
import androidx.compose.ui.text.input.f0_2
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.z_2
import callback.CallbackHolder
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReadingRecordSyncBottomBinding
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.CategoryDeleteCallback
import com.teltavik.reader.main.mvvm.homepage.fragment.HomePagerFragment
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneScanFragment
import com.teltavik.reader.main.ui.reader.page.BlReaderPageView
import id.TextConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionHelper
import reader.ReaderSelectionListener
import state.AppStateManagerImpl
import util.ToastUtils

// Runs the action selected by [a] on the payload [b].
class n_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * A payload whose type does not match its tag's cast throws ClassCastException here. Any tag
     * outside 0 to 28, negative values included, falls to the final else branch.
     */
    override fun run() {
        when (a) {
            0 -> {
                val tmpPayload = b as o_2
                o_2.a(tmpPayload)
            }
            1 -> {
                val tmpPayload = b as f0_2
                val inputService = tmpPayload.b
                // n is cleared before the queued commands are read.
                tmpPayload.n = null
                // Both flags stay null unless a command sets them, and null later means "do
                // nothing" for that step.
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val commands = tmpPayload.m
                val size = commands.c
                // The guard is needed because a do-while runs its body once even when the queue is
                // empty.
                if (size > 0) {
                    val content = commands.a
                    var index = 0
                    do {
                        val command = content[index] as e0_2
                        // Later commands override earlier ones. Ordinal 0 sets both flags true and
                        // ordinal 1 sets both false. Ordinals 2 and 3 only change showKeyboard
                        // while restartInput is not false. For example, ordinals [1, 2] leave both
                        // flags false because the ordinal-2 entry is skipped, while [0, 1] also
                        // ends with both false.
                        when (command.ordinal) {
                            0 -> {
                                restartInput = true
                                showKeyboard = true
                            }
                            1 -> {
                                restartInput = false
                                showKeyboard = false
                            }
                            2, 3 -> if (restartInput != false) {
                                showKeyboard = command == e0_2.ShowKeyboard
                            }
                        }
                    } while (++index < size)
                }
                // Runs even when the queue was empty, so the queue is drained on every run.
                commands.n()
                // When restartInput is true, the restart happens before the keyboard is shown or
                // hidden.
                if (restartInput == true) {
                    (inputService.b.value as InputMethodManager).restartInput(inputService.a)
                }
                // A null value means no command asked to show or hide the keyboard, so neither
                // call is made.
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        (inputService.c.b as androidx.core.view.c_2).g()
                    } else {
                        (inputService.c.b as androidx.core.view.c_2).e()
                    }
                }
                // When restartInput is false, the restart happens after the hide call instead of
                // before it.
                if (restartInput == false) {
                    (inputService.b.value as InputMethodManager).restartInput(inputService.a)
                }
            }
            2 -> {
                val tmpPayload = b as z_2
                tmpPayload.u()
            }
            3 -> {
                val tmpPayload = b as s0_2
                tmpPayload.release()
            }
            4 -> {
                val tmpPayload = b as com.vungle.ads.internal.omsdk.c_2
                com.vungle.ads.internal.omsdk.c_2.a(tmpPayload)
            }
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
                    val second = controller.secondSegment
                    val first = controller.firstSegment
                    // The first segment is tried first. Its offsets are shifted back by the prefix
                    // length: start 10, end 15 and a two-character prefix give a selection of 8 to
                    // 13.
                    if (first != null) {
                        val prefix = first.prefix
                        selected = first.selectAt(y)
                        if (selected) {
                            controller.selectionStart = first.start - prefix.length
                            controller.selectionEnd = first.end - prefix.length
                        }
                    }
                    // Only one segment may hold the selection. If the first segment matched, the
                    // second is cleared; otherwise the second is tested with its offsets
                    // unshifted.
                    if (second != null) {
                        if (selected) {
                            second.clearSelection()
                        } else {
                            selected = second.selectAt(y)
                            if (selected) {
                                controller.selectionStart = second.start
                                controller.selectionEnd = second.end
                            }
                        }
                    }
                    if (selected) {
                        controller.view?.invalidate()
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
            6 -> {
                val tmpPayload = b as AppLovinFullscreenActivity
                AppLovinFullscreenActivity.d(tmpPayload)
            }
            7 -> {
                val tmpPayload = b as CommunicatorMessageImpl
                MessagingServiceImpl.d(tmpPayload)
            }
            8 -> {
                val tmpPayload = b as com.applovin.impl.sdk.b_2
                com.applovin.impl.sdk.b_2.a(tmpPayload)
            }
            9 -> {
                val tmpPayload = b as com.applovin.impl.sdk.g_2
                com.applovin.impl.sdk.g_2.a(tmpPayload)
            }
            10 -> {
                val tmpPayload = b as com.applovin.impl.sdk.network.b_2
                com.applovin.impl.sdk.network.b_2.d(tmpPayload)
            }
            11 -> {
                val tmpPayload = b as MaxNativeAdView
                MaxNativeAdView.c(tmpPayload)
            }
            12 -> {
                val tmpPayload = b as MaxAdPlacer
                MaxAdPlacer.c(tmpPayload)
            }
            13 -> {
                val tmpPayload = b as com.facebook.g_2
                tmpPayload.a()
            }
            14 -> {
                val tmpPayload = b as com.facebook.appevents.n_2
                // When l9.a_2.b returns true for class i, the call is skipped. Any Throwable is
                // passed to l9.a_2.a together with that class instead of escaping run.
                if (!l9.a_2.b(com.facebook.appevents.i::class.java)) {
                    try {
                        com.facebook.appevents.i.d(tmpPayload)
                    } catch (e: Throwable) {
                        l9.a_2.a(com.facebook.appevents.i::class.java, e)
                    }
                }
            }
            15 -> {
                val tmpPayload = b as com.facebook.internal.o_2
                com.facebook.internal.o_2.g(tmpPayload)
            }
            16 -> {
                val tmpPayload = b as com.facebook.internal.r_2
                // The value returned by s_2.b for field b is passed straight to d on field a.
                tmpPayload.a.d(com.facebook.internal.s_2.b(tmpPayload.b))
            }
            17 -> {
                val tmpPayload = b as com.facebook.login.widget.h_2
                // Uses the same guard-and-catch pattern as tag 14, keyed on h_2 itself.
                if (!l9.a_2.b(com.facebook.login.widget.h_2::class.java)) {
                    try {
                        tmpPayload.a()
                    } catch (e: Throwable) {
                        l9.a_2.a(com.facebook.login.widget.h_2::class.java, e)
                    }
                }
            }
            18 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.common.network.retry.c_2
                tmpPayload.b()
            }
            19 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.info.provider.subprovider.a_2
                com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(tmpPayload)
            }
            20 -> {
                val tmpPayload = b as com.mbridge.msdk.config.component.info.provider.subprovider.b_2
                com.mbridge.msdk.config.component.info.provider.subprovider.b_2.a(tmpPayload)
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
            // Runs after a category has been deleted. cancel() before show() replaces any toast
            // already on screen. The shelf then switches to the all-books category, starts an
            // empty IO job and leaves edit mode.
            26 -> {
                val tmpPayload = b as CategoryDeleteCallback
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
                val selectedCount = tmpMHomePagerFragment.bookAdapter?.selectedCount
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
            28 -> {
                val tmpPayload = b as BlReadingRecordSyncBottomBinding
                // GONE hides the container and also frees the layout space it used.
                tmpPayload.container.visibility = View.GONE
            }
            else -> {
                // The permission list comes from the app state manager, which is cast to
                // AppStateManagerImpl.
                val tmpPayload = b as BlPhoneScanFragment
                val granted = PermissionHelper.isGranted(
                    tmpPayload.requireActivity(),
                    (CommonProvider.getAppStateManager() as AppStateManagerImpl).scanPermissions()
                )
                // The view model receives 1 when every listed permission is granted and 0
                // otherwise.
                if (granted) tmpPayload.mViewModel.emitRequestScanFilePermissionAction(1) else tmpPayload.mViewModel.emitRequestScanFilePermissionAction(
                    0
                )
            }
        }
    }
}
