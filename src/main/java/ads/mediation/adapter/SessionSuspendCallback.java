/*
 * Thin subclass of MixAdAdapterListener that hands its cancellable continuation, b_2 instance and
 * AdCallbackHelper to the superclass constructor and adds no behaviour.
 */
package ads.mediation.adapter;

import android.support.v4.media.session.b_2;

import app.callbacks2.AdCallbackHelper;

import kotlinx.coroutines.CancellableContinuation;

public final class SessionSuspendCallback extends MixAdAdapterListener{
    public final java.lang.ref.WeakReference<AdCallbackHelper> onCallbackRewarded;
    public SessionSuspendCallback(CancellableContinuation cancellableContinuationImpl, b_2 cacheSupport, AdCallbackHelper adCallbackHelper){
        super(cancellableContinuationImpl, cacheSupport, adCallbackHelper);
        this.onCallbackRewarded = new java.lang.ref.WeakReference<>(adCallbackHelper);
    }
}
