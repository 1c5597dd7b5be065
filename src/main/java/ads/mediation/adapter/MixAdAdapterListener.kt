/*
 * Receives load, show, click and failure callbacks for ad slots and forwards them to event
 * tracking and to the listener held by an AdCallbackHelper. A load result goes to a suspended
 * coroutine through the continuation while it is still active, and to onSuccess or onFailure
 * otherwise. Both the continuation and the helper are held weakly, so once either is collected the
 * related callbacks are dropped silently. Listener notifications are launched on Dispatchers.Main
 * in the helper's scope, so they run after the calling method has returned.
 */
package ads.mediation.adapter

import ad.cache.AdSlotHolder
import ads.loader.AdError
import ads.request.BlAdRequest
import android.support.v4.media.session.b_2
import app.ads2.AdManager
import app.callbacks2.AdCallbackHelper
import app.callbacks2.AdEventDispatch
import clock.AdClock
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdFillRateTracker
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class MixAdAdapterListener(
    continuation: CancellableContinuation<List<AdSlotHolder>?>?,
    sourceRequest: b_2?,
    mixAd: AdCallbackHelper?,
) {

    var onSuccess: ((AdSlotHolder) -> Unit)? = null
    var onFailure: ((AdError) -> Unit)? = null

    /**
     * When get() returns null, onLoadSucceeded falls back to onSuccess and failContinuation
     * reports nothing to onFailure.
     */
    private val continuationRef: WeakReference<CancellableContinuation<List<AdSlotHolder>?>?> =
        WeakReference(continuation)

    private val mixAdRef: WeakReference<AdCallbackHelper?> = WeakReference(mixAd)

    private val sourceRequest: b_2? = sourceRequest

    fun onSlotClicked(mixAd: AdSlotHolder?) {
        BlAdEventInstance.addSlotClickEvent(mixAd)

        val callbackHelper = mixAdRef.get()
        if (callbackHelper != null) {
            try {
                val listener = callbackHelper.listenerRef?.get()
                if (listener != null) {
                    BlLogger.i({ "notifyAdClick：$mixAd" })
                    // The try only covers looking up the listener and launching; an exception
                    // inside the launched block is not caught here.
                    callbackHelper.getScope().launch(Dispatchers.Main) {
                        AdEventDispatch.dispatchAdClicked(listener, mixAd)
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    fun onSlotShown(slotHolder: AdSlotHolder?) {
        BlAdEventInstance.addSlotShowEvent(slotHolder)
        // The impression is tracked before the helper lookup, so it is counted even when no helper
        // or listener remains.
        BlAdFillRateTracker.getInstance().trackImpression(
            slotHolder?.adTag, slotHolder?.placement
        )
        val callbackHelper = mixAdRef.get()
        if (callbackHelper != null) {
            try {
                val listener = callbackHelper.listenerRef?.get()
                if (listener != null) {
                    BlLogger.i({ "notifyAdShow：$slotHolder" })
                    callbackHelper.getScope().launch(Dispatchers.Main) {
                        AdEventDispatch.dispatchAdExposed(listener, slotHolder)
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /** The ad was closed: the listener hears it as hidden. */
    fun onSlotClosed(slotHolder: AdSlotHolder?) {
        val callbackHelper = mixAdRef.get() ?: return
        val listener = callbackHelper.listenerRef.get() ?: return
        if (slotHolder == null) return
        BlLogger.d { "notifyAdHidden：$slotHolder" }
        callbackHelper.getScope().launch(Dispatchers.Main) {
            AdEventDispatch(listener, slotHolder, 2).dispatch()
        }
    }

    open fun onDisplayFailed(slotHolder: AdSlotHolder?) {
        val callbackHelper = mixAdRef.get()
        if (callbackHelper != null) {
            try {
                val listener = callbackHelper.listenerRef?.get()
                if (listener != null) {
                    BlLogger.d { "notifyRenderFail：$slotHolder" }
                    callbackHelper.getScope().launch(Dispatchers.Main) {
                        AdEventDispatch.dispatchAdDisplayFailed(listener, slotHolder)
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
        // The slot is unbound right after the failure is posted, so the Main-thread dispatch can
        // run after unbinding.
        slotHolder?.unbind(null)
    }

    open fun onLoadFailed(error: AdError?, slotHolder: AdSlotHolder?) {
        // Unlike display failure, load failure is passed with its error to the helper's
        // dispatchAdEvent, then the slot is unbound.
        mixAdRef.get()?.dispatchAdEvent(slotHolder, error)
        slotHolder?.unbind(null)
    }

    fun onLoadSucceeded(slotHolder: AdSlotHolder?) {
        if(sourceRequest is BlAdRequest) {
            BlAdEventInstance.addSlotResponseEvent(
                slotHolder
            )
        }

        val continuation = continuationRef.get()
        // Checking isActive avoids resuming a continuation a second time, which would throw
        // IllegalStateException.
        if (continuation != null && continuation.isActive) {
            // A null slot resumes the caller with null rather than an empty list; onSuccess only
            // ever receives a non-null slot.
            val result = if (slotHolder != null) listOf(slotHolder) else null
            continuation.resume(result)
        } else {
            if(slotHolder != null)  onSuccess?.invoke(slotHolder)
        }
    }

    fun failContinuation(error: AdError?) {
        sourceRequest?.let {
            if(sourceRequest is BlAdRequest) {
                // The reported duration is the time elapsed since requestTime, capped at
                // offsetTime. For example, with requestTime 1000, a current time of 4500 and
                // offsetTime 3000, min(3500, 3000) gives 3000. AdClock(3) is used when
                // AdManager.config is null.
                BlAdEventInstance.addSlotFailEvent(sourceRequest.adId, sourceRequest.adTag, min(
                    (AdManager.config ?: AdClock(3)).currentTime() - sourceRequest.requestTime, sourceRequest.offsetTime).toInt(), error)
            }
        }


        val continuation = continuationRef.get()
        if (continuation != null && continuation.isActive) {
            // onFailure runs only while the continuation is active, and before the resume with
            // null. A null error becomes AdError.unspecifiedError.
            onFailure?.invoke(error ?: AdError.unspecifiedError)
            continuation.resume(null)
        }
    }
}
