/*
 * Runs one of eighteen small jobs inside a coroutine scope, chosen by caseIndex, with two untyped
 * arguments that each branch casts to the types it needs. The jobs include posting an attribution
 * URL, writing download percentages into text-to-speech screens, starting batches of child
 * coroutines, registering a push token through reflection, posting errors to view-model LiveData,
 * merging a server book list into local reading records, filling a VIP product dialog, tearing
 * down a replaced ad slot and resetting comment-reply loading views. Instances share no state. If
 * an argument has the wrong type for the chosen index, the cast throws a ClassCastException.
 */
package app.billing

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.adapter.RecordComparator
import app.ads2.AdPositionManager
import app.ui.common.ImageLoader
import app.dispatch.ResultHolder
import app.audiobook.TtsCoroutineRunner
import app.drama.ui.BookLoadTask
import app.drama.ui.DramaFragment
import app.ui.listener.ProductAdapter
import app.network2.ApiClient
import app.api2.ReaderApi
import app.core.UserPreferences
import app.payment.dialog.GooglePayDialogFragment
import app.payment.dialog.VipProductClickHandler
import app.ads2.LoadState
import ad.cache.AdSlotHolder
import ad.cache.CachedAd
import app.functional.StringUtils
import app.flowstate.LoadingTipState
import app.flowstate.BookNavigator
import book.channel.ui.ChannelBookCollectLambda
import book.channel.ui.ChannelBookListFragment
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityTtsOptimizeBinding
import com.teltavik.reader.databinding.BlAudioBookDownloadGoogleTtsEngineBinding
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.MiReadingRecordList
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.application.AppBookManager
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlRechargeOrderViewModel
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.activity.BlTtsOptimizeActivity
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.ReadingRecordTask
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * arg1 and arg2 mean something different in every branch, so the caller must pair each caseIndex
 * with the argument types that branch casts to.
 */
internal class SuspendTask(
    private val caseIndex: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) {
    /**
     * Declared as an extension on CoroutineScope so that the launching branches start their
     * children in the caller's scope. Those children then run concurrently and are cancelled with
     * that scope.
     */
    fun CoroutineScope.run() {
        when (caseIndex) {
            0 -> {
                try {
                    val attributionUrl = arg1 as String
                    // The service is created fresh on every run, using the feedback base URL held
                    // by ApiClient.sHelper.
                    val call = ApiClient.createDefaultService(
                        ApiClient.sHelper.feedbackBaseUrl,
                        ReaderApi::class.java
                    ).postAttribution(attributionUrl)

                    // call may be null. In that case response is null and control falls through to
                    // the failure path below.
                    val response = call?.execute()
                    if (response != null && response.isSuccessful) {
                        val httpResponse = response.body()
                        // Both the HTTP status and the success flag of the parsed body must hold.
                        // For example, a successful response whose body reports failure is still
                        // logged as a failure.
                        if (httpResponse != null && httpResponse.isSuccess()) {
                            Log.d("DeeplinkAttr", "google attr 成功")
                            // Returning here means arg2 is never cast on success, so only the
                            // failure paths need it to be an AnalyticsBillingListener.
                            return
                        }
                    }
                    Log.d("DeeplinkAttr", "google attr 失败")
                    val callback = arg2 as AnalyticsBillingListener

                    // The retry flag is reset to false on failure, whether the failure was a bad
                    // response or the exception caught below. The two paths leave the listener in
                    // the same state.
                    callback.retryScheduled.set(false)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("DeeplinkAttr", "google attr 失败")
                    val callback = arg2 as AnalyticsBillingListener

                    callback.retryScheduled.set(false)
                }
            }

            1 -> {
                // arg1 is the activity and arg2 is the progress value appended before "%". For
                // example, arg2 = 42 shows the download_book text followed by "42%". A null
                // binding skips the update.
                val binding = (arg1 as BlAudiobookActivity).downloadEngineBinding
                (binding as BlAudioBookDownloadGoogleTtsEngineBinding?)?.downloadText?.setText(
                    (arg1 as BlAudiobookActivity).getString(R.string.download_book) + arg2 + "%"
                )
            }

            2 -> run {
                // arg1 is unused here. The five runners, indices 2 through 6, are siblings that
                // start without waiting for one another.
                val activity = arg2 as BlAudiobookActivity
                // Each runner is itself a suspend block started as a child coroutine
                launch(block = TtsCoroutineRunner(activity, null, 2) as suspend CoroutineScope.() -> Unit)
                launch(block = TtsCoroutineRunner(activity, null, 3) as suspend CoroutineScope.() -> Unit)
                launch(block = TtsCoroutineRunner(activity, null, 4) as suspend CoroutineScope.() -> Unit)
                launch(block = TtsCoroutineRunner(activity, null, 5) as suspend CoroutineScope.() -> Unit)
                launch(block = TtsCoroutineRunner(activity, null, 6) as suspend CoroutineScope.() -> Unit)
            }

            3 -> run {
                val activity = arg1 as BlTtsOptimizeActivity
                // The download text is built the same way as in case 1, but it goes into the
                // optimize screen's view binding.
                val requestCode = BlTtsOptimizeActivity.requestCode
                (activity.getMViewBinding() as BlActivityTtsOptimizeBinding).downloadStatusText.setText(
                    (arg1 as BlTtsOptimizeActivity).getString(R.string.download_book) + arg2 + "%"
                )
            }

            4 -> {
                try {
                    // The push classes are looked up by name. When they are absent, Class.forName
                    // throws and the catch below swallows the error, so the branch does nothing on
                    // such devices.
                    val hmsMessaging = Class.forName("com.huawei.hms.push.HmsMessaging")
                    val messagingInstance = hmsMessaging.getDeclaredMethod(
                        "getInstance",
                        Context::class.java
                    ).invoke(hmsMessaging, (arg2 as PushManager).context)
                    // A null messaging instance stops the branch before auto-init is enabled or a
                    // token is requested.
                    if (messagingInstance == null) return
                    messagingInstance.javaClass.getDeclaredMethod(
                        "setAutoInitEnabled",
                        Boolean::class.javaPrimitiveType
                    ).invoke(messagingInstance, true)

                    val hmsInstanceIdClass = Class.forName("com.huawei.hms.aaid.HmsInstanceId")
                    val instanceIdInstance =
                        hmsInstanceIdClass.getDeclaredMethod("getInstance", Context::class.java)
                            .invoke(hmsInstanceIdClass, (arg2 as PushManager).context)
                    if (instanceIdInstance == null) return
                    // arg1 is passed as the first getToken argument, together with the fixed "HCM"
                    // scope. A null token fails the String cast and is caught below, so setRegid
                    // is only called with a non-null token.
                    val regId = instanceIdInstance.javaClass.getDeclaredMethod(
                        "getToken",
                        String::class.java, String::class.java
                    ).invoke(instanceIdInstance, arg1 as String, "HCM") as String
                    (arg2 as PushManager).setRegid("HUAWEI", regId)
                } catch (e: Exception) {
                    // Errors are logged only when ImageLoader.debug is true. Otherwise they are
                    // dropped silently.
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                }
            }

            // postValue delivers on the main thread, so these error branches (5, 6, 8, 10) can run
            // on any dispatcher. If several posts arrive before delivery, observers may see only
            // the last one.
            5 -> {
                (arg2 as BlBookRankViewModel).mErrorLiveData.postValue(arg1 as BlErrorResult)
            }

            6 -> {
                (arg2 as BlRechargeOrderViewModel)._mGetRechargeOrderErrorLiveData.postValue(
                    arg1 as BlErrorResult
                )
            }

            7 -> {
                val holder = arg1 as ResultHolder
                val result = arg2 as BlHttpResult<BlYWChannelBookList>
                // The manager is cast to AppBookManager but used only through its MiBookManager
                // members below.
                val mMiBookManager: MiBookManager = holder.bookManager as AppBookManager
                // A weak reference, so the task runs at the end only if it has not been collected.
                // It runs whether or not the request succeeded.
                val readRecordTaskRef = holder.taskRef as WeakReference<ReadingRecordTask>
                if (result.isSuccess()) {
                    com.facebook.appevents.m_2.x(
                        (CommonProvider.getPreferenceManager() as UserPreferences).context,
                        "LOGIN_SWITCH_ACCOUNT",
                        false
                    )
                    val bookList: MutableList<TYBookItem?>? =
                        (result.data as BlYWChannelBookList?)?.bookList
                    // A null or empty list skips both the merge and the sort. The reading-record
                    // task still runs afterwards.
                    if (bookList != null && !bookList.isEmpty()) {
                        // isAdd records whether any record was added, so the reading records are
                        // saved in bulk at most once per run.
                        var isAdd = false

                        for (bookItem in bookList) {
                            // Every list entry must be non-null. Items with a null or empty source
                            // string are skipped without being added.
                            val sFrom = bookItem!!.sourceString
                            if (sFrom != null && !sFrom.isEmpty()) {
                                // This duplicate scan applies only while the record list exists
                                // and is non-empty. Records added earlier in this loop are part of
                                // the list, so later items are also checked against them.
                                if (mMiBookManager.readingRecordList != null && mMiBookManager.readingRecordList!!.miReadingRecords != null && !mMiBookManager.readingRecordList!!.miReadingRecords.isEmpty()) {
                                    var isContinue = false
                                    for (miItem in mMiBookManager.readingRecordList!!.miReadingRecords) {
                                        if (miItem == null) continue
                                        val bFrom = miItem.sourceString
                                        if (bFrom != null && !bFrom.isEmpty()) {
                                            // The match ignores case. For example, an existing
                                            // record "ab12" blocks a server item "AB12".
                                            if (bFrom.equals(sFrom, ignoreCase = true)) {
                                                isContinue = true
                                                break
                                            }
                                        }
                                    }
                                    if (!isContinue) {
                                        isAdd = true
                                        if (mMiBookManager.readingRecordList == null) {
                                            mMiBookManager.readingRecordList = MiReadingRecordList()
                                        }
                                        val readRecord = MiReadingRecord()
                                        // The new record's source string is built from sourceName
                                        // and sourceId. contentPos 0 places reading at the start
                                        // of the chapter, and modifiedOn becomes the last reading
                                        // time.
                                        readRecord.sourceString = BookNavigator.buildSourceString(
                                            bookItem.sourceName,
                                            bookItem.sourceId
                                        )
                                        readRecord.chapterIndex = bookItem.chapterIndex
                                        readRecord.contentPos = 0
                                        readRecord.lastReadingTime = bookItem.modifiedOn
                                        readRecord.bookName = bookItem.bookName
                                        mMiBookManager.readingRecordList!!.miReadingRecords.add(readRecord)
                                        // Each new record also updates the book's shelf entry and
                                        // saves the record on its own, before the bulk save after
                                        // the loop.
                                        val book = AppBookManager.toBook(bookItem)
                                        mMiBookManager.shelfEntryFor(book).update(book)
                                        mMiBookManager.recordStore.save(readRecord, false)
                                    }
                                } else {
                                    // This path runs only while the list is missing or empty.
                                    // After one item is added here the list is non-empty, so the
                                    // following items go through the duplicate scan above.
                                    isAdd = true
                                    if (mMiBookManager.readingRecordList == null) {
                                        mMiBookManager.readingRecordList = MiReadingRecordList()
                                    }
                                    val isMiBookManager = MiReadingRecord()
                                    isMiBookManager.sourceString =
                                        BookNavigator.buildSourceString(bookItem.sourceName, bookItem.sourceId)
                                    isMiBookManager.chapterIndex = bookItem.chapterIndex
                                    isMiBookManager.contentPos = 0
                                    isMiBookManager.lastReadingTime = bookItem.modifiedOn
                                    isMiBookManager.bookName = bookItem.bookName
                                    mMiBookManager.readingRecordList!!.miReadingRecords.add(isMiBookManager)
                                    val book = AppBookManager.toBook(bookItem)
                                    mMiBookManager.shelfEntryFor(book).update(book)
                                    mMiBookManager.recordStore.save(isMiBookManager, false)
                                }
                            }
                        }
                        // Only new records trigger the bulk save. When every item was a duplicate,
                        // nothing is written.
                        if (isAdd) {
                            mMiBookManager.saveReadingRecords()
                        }
                        if (mMiBookManager.readingRecordList != null && mMiBookManager.readingRecordList!!
                                .miReadingRecords != null && !mMiBookManager.readingRecordList!!
                                .miReadingRecords.isEmpty()
                        ) {
                            // The sort and the change notice run whenever the list is non-empty,
                            // even if this run added nothing. The order is whatever
                            // RecordComparator(7) defines.
                            Collections.sort(
                                mMiBookManager.readingRecordList!!.miReadingRecords, RecordComparator(7)
                            )
                            mMiBookManager.notifyReadingRecordsChanged()
                        }
                    }
                }
                val mReadRecordTaskRef = readRecordTaskRef
                mReadRecordTaskRef.get()?.execute()
            }

            8 -> {
                (arg2 as BlAudiobookViewModel).mErrorLiveData.postValue(arg1 as BlErrorResult)
            }

            // Nine BookLoadTask children, indices 0 through 8, start concurrently in the caller's
            // scope. arg1 is unused.
            9 -> run { val self = (arg2 as DramaFragment)
                launch(block = BookLoadTask(self, null, 0) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 1) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 2) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 3) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 4) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 5) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 6) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 7) as suspend CoroutineScope.() -> Unit)
                launch(block = BookLoadTask(self, null, 8) as suspend CoroutineScope.() -> Unit) }

            10 -> {
                (arg2 as BlCategoryViewModel).mErrorLiveData.postValue(arg1 as BlErrorResult)
            }

            // Two collectors, indices 0 and 1, start as concurrent children for the fragment.
            11 -> run { val self = (arg2 as ChannelBookListFragment)
                launch(block = ChannelBookCollectLambda(self, null, 0) as suspend CoroutineScope.() -> Unit)
                launch(block = ChannelBookCollectLambda(self, null, 1) as suspend CoroutineScope.() -> Unit) }

            // The loading flag is cleared before the optional callback receives null, so the
            // callback sees loading already off.
            12 -> {
                (arg1 as BlAppViewModel).miRpAccountLoading = false
                (arg2 as ((String?) -> Unit)?)?.invoke(null)
            }

            // With a safe call, the argument is neither cast nor evaluated when the callback is
            // null. The same holds in case 14.
            13 -> {
                (arg1 as ((LoadState) -> Unit)?)?.invoke(arg2 as LoadState)
            }

            14 -> {
                (arg1 as ((MutableList<CachedAd>) -> Unit)?)?.invoke(arg2 as MutableList<CachedAd>)
            }

            15 -> {
                val fragment = arg1 as GooglePayDialogFragment
                val products = arg2 as List<BlVipProduct>

                // An empty product list shows the empty tip with a translated message and leaves
                // the existing adapter untouched.
                if (products.isNotEmpty()) {
                    // Product details are assigned before filterProductList runs, so the filter
                    // sees the assigned details.
                    fragment.mViewModel.assignProductDetailsToVipProduct(products)
                    fragment.binding.loadingView.setLoadingTip(LoadingTipState.Finish)

                    val filteredList = fragment.mViewModel.filterProductList()
                    // A new adapter replaces the old one on every non-empty result. The selected
                    // product is then read from this new adapter and passed to
                    // updateSelectedProduct.
                    fragment.productAdapter = ProductAdapter(
                        filteredList,
                        fragment.mViewModel,
                        VipProductClickHandler(fragment, 2)
                    )
                    fragment.binding.rvProduct.setAdapter(fragment.productAdapter)

                    val currentProduct = fragment.productAdapter?.selectedProduct
                    fragment.updateSelectedProduct(currentProduct)

                    // taskAdapter may be null, in which case the refresh is skipped.
                    fragment.taskAdapter?.notifyDataSetChanged()
                } else {
                    fragment.binding.loadingView.setLoadingTip(LoadingTipState.Empty)
                    fragment.binding.loadingView.setTips(StringUtils.translate("未找到可用套餐"))
                }
            }

            16 -> {
                val oldAdHolder = arg1 as AdSlotHolder
                val newAdHolder: AdSlotHolder = arg2 as AdSlotHolder
                val adPlatform = oldAdHolder.unionId
                // The loss notice requires a holder that is bidding, not loading, not yet
                // destroyed and has a non-empty unionId. If any of these fails, the notice is
                // skipped, but the teardown below still runs.
                if (oldAdHolder.isBidding() && !oldAdHolder.isLoading && !oldAdHolder.isDestroyed && !TextUtils.isEmpty(
                        adPlatform
                    )
                ) {
                    // isDestroyed is set before the notice is sent, so a second run on the same
                    // holder fails the guard and cannot send another notice.
                    oldAdHolder.isDestroyed = true
                    val manager = AdPositionManager.instance
                    val adWrappers =
                        manager?.getCache()?.observers
                    // The notice goes to the first cached observer whose provider equals unionId.
                    // A missing manager, a missing cache or no match sends nothing.
                    val targetAd = adWrappers?.firstOrNull {
                        it.getAdUnionProvider() == adPlatform
                    }
                    targetAd?.sendLossNotification(oldAdHolder, newAdHolder)
                }

                // The teardown is unconditional: the listener and origin holder are destroyed and
                // nulled, and slotId and adInfo are cleared, for every old holder.
                oldAdHolder.adListener?.destroy()
                oldAdHolder.adListener = null
                oldAdHolder.originAdHolder?.destroy()
                oldAdHolder.originAdHolder = null
                oldAdHolder.slotId = null
                oldAdHolder.adInfo = null
            }

            // Case 17 and the else branch make the same reset on two different reply layouts:
            // loading off, spinner gone, arrow icon unrotated and shown. The else branch covers
            // every index outside 0 to 17.
            17 -> {
                (arg1 as BlCommentReply).setLoading(false)
                (arg2 as BlItemBookCommentReplyBinding).pbExpandLoading.visibility = View.GONE
                (arg2 as BlItemBookCommentReplyBinding).ivMoreReply.rotation = 0f
                (arg2 as BlItemBookCommentReplyBinding).ivMoreReply.visibility = View.VISIBLE
            }

            else -> {
                (arg1 as BlCommentReply).setLoading(false)
                (arg2 as BlItemReaderBookCommentReplyBinding).expandLoading.visibility = View.GONE
                (arg2 as BlItemReaderBookCommentReplyBinding).moreReplyIcon.rotation = 0f
                (arg2 as BlItemReaderBookCommentReplyBinding).moreReplyIcon.visibility = View.VISIBLE
            }
        }
    }
}
