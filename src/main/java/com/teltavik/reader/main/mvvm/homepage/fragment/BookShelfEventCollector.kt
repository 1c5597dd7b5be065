/*
 * Routes values from several flows to bookshelf screen actions, with the constructor's branch
 * deciding how each emitted value is read. Branch 0 takes an update count, branch 1 takes sync
 * events, branch 2 takes small action codes, branch 3 takes a Unit reload signal, and any other
 * branch takes a navigation item id. Each branch casts the value blindly, so a collector paired
 * with the wrong flow throws ClassCastException. Every branch reads and changes the fragment's
 * views and flags, so emits must run where those views are usable.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.support.v4.media.session.b_2
import android.view.View
import com.google.android.material.textfield.a_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlBookrackSearchBinding
import com.teltavik.reader.databinding.BlFragmentBookShelfBinding
import com.teltavik.reader.libraries.model.data.BookrackCategoryManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import app.background.TalvetixException
import app.background.BooleanEvent
import app.background.EmptyEvent
import app.background.MessageException
import id.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import logging.LogBuilder
import app.ui.common.TipDialog
import app.tts.util.AppUtils

class BookShelfEventCollector(
    val fragment: HomepageFragmentController, val branch :Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (branch) {
            0 -> {
                // The count picks the message: 3 gives the book_has_update text formatted with 3,
                // while 0 or a negative count gives the none_update text.
                val updateCount = value as Int
                (fragment.mViewBinding as BlFragmentBookShelfBinding).refreshLayout.finishRefresh()
                fragment.refreshBookShelf()
                if (fragment.needsUpdateTip) {
                    // The flag is cleared before the toast, so a count reaches the user at most
                    // once each time needsUpdateTip is set; later counts only refresh the list.
                    fragment.needsUpdateTip = false
                    val messageStr =
                        if (updateCount > 0) {
                            LogBuilder.formatCount(updateCount, fragment.getString(R.string.book_has_update))
                        } else {
                            StringUtils.toDisplayText(fragment.getString(R.string.none_update))
                        }
                    TipDialog.showSystemToast(fragment.context, messageStr)
                }
            }

            // BooleanEvent turns the loading dialog on or off, EmptyEvent reports success and
            // MessageException reports an error; any other TalvetixException is ignored.
            1 -> when (val result = value as TalvetixException) {
                EmptyEvent.INSTANCE -> {
                    TipDialog.showSystemToast(
                        fragment.context,
                        fragment.getString(R.string.sync_success)
                    )
                    //刷新书架 使用的回调
                    fragment.switchCategory(BookrackCategoryManager.ALL_BOOK_CATEGORY)
                    // The category is switched to all books before the refresh, so the reloaded
                    // list is not filtered by the previous category.
                    fragment.refreshBookShelf()
                }

                is MessageException -> TipDialog.showSystemToast(
                    fragment.context,
                    "同步出错 " + result.message
                )

                is BooleanEvent -> if (result.value) {
                    TipDialog.showLoading(
                        fragment.activity,
                        fragment.getString(R.string.book_shelf_sync) + "…"
                    )
                } else {
                    TipDialog.dismissDialog()
                }
            }

            // Codes 0 to 7 each map to one action, and any other code does nothing.
            2 -> when (val action = value as Int) {
                0 -> (fragment.mViewBinding as BlFragmentBookShelfBinding).bookShelfList.smoothScrollToPosition(
                    0
                )

                // The cloud-sync prompt is shown only when checkLogin returns true.
                1 -> if (AppProvider.getAccountManager()
                        .checkLogin(
                            fragment.activity,
                            1013,
                            true
                        )
                ) {
                    b_2.A(
                        fragment,
                        fragment.resources.getString(R.string.cloud_sync),
                        fragment.getString(R.string.is_cloud_sync),
                        null,
                        BookShelfSyncSupplier(fragment, 1),
                        92
                    )
                }

                2 -> run {
                    val binding = fragment.mViewBinding as BlFragmentBookShelfBinding
                    // A ViewStub can be inflated only once, so the null check also stops the click
                    // and text listeners from being attached twice.
                    if (fragment.searchBinding == null) {
                        binding.searchStub.setLayoutResource(R.layout.bl_bookrack_search)
                        fragment.searchBinding = BlBookrackSearchBinding.bind(binding.searchStub.inflate())
                        fragment.searchBinding!!.clearButton.setOnClickListener(ReadingDayNightCheckListener(fragment,7))
                        fragment.searchBinding?.searchEditText?.addTextChangedListener(a_2(fragment, 6))
                    }
                    // Later requests only make the existing search view visible again.
                    fragment.searchBinding?.root?.visibility = View.VISIBLE
                }

                3 -> fragment.clearSearch()
                4 -> fragment.searchBinding?.searchEditText?.run {
                    AppUtils.hideKeyboard(this)
                }
                5->{

                    fragment.refreshBookShelf()
                }
                6->{

                    fragment.setNeedRefreshHistory(true)
                }
                7->{
                    fragment.setNeedRefreshHistory(false)
                }


            }

            // Clearing initialed before reloadBookShelf makes the view model count as not yet
            // initialised during the reload.
            3 -> {  value  as Unit
                (fragment.mViewModel as BlBookShelfViewModel).initialed = false
                fragment.reloadBookShelf()
            }
            else -> {
                val what = value as Int
                // Only a reselect of the bookshelf tab acts; other ids are ignored.
                if (what == R.id.nav_bookshelf) {
                    fragment.onBookShelfReselected()
                }
            }
        }
    }
}
