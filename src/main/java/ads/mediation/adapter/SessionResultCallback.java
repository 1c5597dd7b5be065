/*
 * Thin subclass of MixAdAdapterListener that passes a cancellable coroutine continuation, a b_2
 * instance and an AdCallbackHelper straight to its superclass without adding behaviour.
 */
package ads.mediation.adapter;

import android.support.v4.media.session.b_2;

import app.callbacks2.AdCallbackHelper;

import kotlinx.coroutines.CancellableContinuation;

public final class SessionResultCallback extends MixAdAdapterListener{
    public SessionResultCallback(CancellableContinuation cancellableContinuationImpl, b_2 cacheSupport, AdCallbackHelper adCallbackHelper){
        super(cancellableContinuationImpl, cacheSupport, adCallbackHelper);
    }
}
