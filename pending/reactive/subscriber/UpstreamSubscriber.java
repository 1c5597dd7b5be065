/*
 * Relays terminal events from an upstream Disposable to the downstream observer kept by
 * AtomicIntegerBase, using the inherited atomic int as a state word. It hands itself downstream on
 * subscription, so disposing it also disposes the upstream.
 */
package reactive.subscriber;

import androidx.datastore.preferences.protobuf.q1_2;

import disposables.Disposable;

import helpers.DisposableHelper;

import observers.AtomicIntegerBase;

import reactive.Observable;
import reactive.Observer2;

public final class UpstreamSubscriber extends AtomicIntegerBase implements Observer2 {
    private static final long serialVersionUID = 7603343402964826922L;
    public Object upstream;

    public UpstreamSubscriber(Observable actual) {
        super(actual);
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // Only when validate accepts the new subscription, given the current upstream, is it
        // stored and downstream told.
        if (DisposableHelper.validate((Disposable) this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Mask 54 includes bit 2, and 2 & 54 = 2, so once a terminal event has set the state to 2,
        // a later error goes to q1_2.p instead of downstream.
        if ((get() & 54) != 0) {
            q1_2.p(t);
        } else {
            lazySet(2);
            downstream.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if ((get() & 54) != 0) {
            return;
        }
        lazySet(2);
        downstream.onComplete();
    }

    @Override
    public final void dispose() {
        // upstream must already have been set by onSubscribe, because it is cast and disposed
        // without a null check.
        super.dispose();
        ((Disposable) this.upstream).dispose();
    }
}
