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
import app.ads2.AdPositionManager
import app.api2.ReaderApi
import app.network2.ApiClient
import app.ui.common.ImageLoader
import app.audiobook.TtsCoroutineRunner
import app.ads2.LoadState
import ad.cache.AdSlotHolder
import ad.cache.CachedAd
import book.channel.ui.ChannelBookCollectLambda
import book.channel.ui.ChannelBookListFragment
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlAudioBookDownloadGoogleTtsEngineBinding
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.tts.viewmodel.BlAudiobookViewModel
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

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
                    // The service is created fresh on every run, on the feedback base URL.
                    val call = ApiClient.getInstance().buildRetrofit(ApiClient.getFeedbackBaseUrl())
                        .create(ReaderApi::class.java).postAttribution(attributionUrl)

                    // call may be null. In that case response is null and control falls through to
                    // the failure path below.
                    val response = call?.execute()
                    if (response != null && response.isSuccessful) {
                        val httpResponse = response.body()
                        // Both the HTTP status and the success flag of the parsed body must hold.
                        // For example, a successful response whose body reports failure is still
                        // logged as a failure.
                        if (httpResponse != null && httpResponse.isSuccess) {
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
                    (callback.payload as AtomicBoolean).set(false)

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("DeeplinkAttr", "google attr 失败")
                    val callback = arg2 as AnalyticsBillingListener

                    (callback.payload as AtomicBoolean).set(false)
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
                launch { TtsCoroutineRunner(2, activity).run() }
                launch { TtsCoroutineRunner(3, activity).run() }
                launch { TtsCoroutineRunner(4, activity).run() }
                launch { TtsCoroutineRunner(5, activity).run() }
                launch { TtsCoroutineRunner(6, activity).run() }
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

            8 -> {
                (arg2 as BlAudiobookViewModel).mErrorLiveData.postValue(arg1 as BlErrorResult)
            }

            // Two collectors, indices 0 and 1, start as concurrent children for the fragment.
            10 -> {
                (arg2 as BlCategoryViewModel).mErrorLiveData.postValue(arg1 as BlErrorResult)
            }

            11 -> run { val self = (arg2 as ChannelBookListFragment)
                launch { ChannelBookCollectLambda(self, 0).invoke() }
                launch { ChannelBookCollectLambda(self, 1).invoke() } }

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

            16 -> {
                val oldAdHolder = arg1 as AdSlotHolder
                val newAdHolder: AdSlotHolder = arg2 as AdSlotHolder
                val adPlatform = oldAdHolder.unionId
                // The loss notice requires a holder that is bidding, not loading, not yet
                // destroyed and has a non-empty unionId. If any of these fails, the notice is
                // skipped, but the teardown below still runs.
                if (oldAdHolder.isBidding && !oldAdHolder.isLoading && !oldAdHolder.isDestroyed && !TextUtils.isEmpty(
                        adPlatform
                    )
                ) {
                    // isDestroyed is set before the notice is sent, so a second run on the same
                    // holder fails the guard and cannot send another notice.
                    oldAdHolder.isDestroyed = true
                    val manager = AdPositionManager.instance
                    val adWrappers =
                        manager?.cache?.adapters?.entries
                    // The notice goes to the first cached observer whose provider equals unionId.
                    // A missing manager, a missing cache or no match sends nothing.
                    val targetAd = adWrappers?.firstOrNull {
                        it.key == adPlatform
                    }?.value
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
