/*
 * A singleton that fills several observer, subscription and disposable roles with no-op behavior.
 * It drops values, successes and completion, and ignores request, cancel and dispose. It also
 * cancels or disposes any subscription it is handed, so an upstream attached to it is stopped at
 * once.
 */
package streamutil;

import androidx.datastore.preferences.protobuf.q1_2;

import disposables.Disposable;
import reactive.CompletionObserver;
import reactive.FlowSubscriber;
import reactive.Observable;
import reactive.Observer2;
import reactive.ResultObserver;
import streams.StreamSubscription;

public enum EmptySubscriber implements FlowSubscriber, Observable, Observer2, ResultObserver, CompletionObserver, StreamSubscription, Disposable {
    INSTANCE;

    @Override
    public final void onSubscribe(StreamSubscription s) {
        s.cancel();
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable t) {
        // Errors are handed to q1_2.p instead of being dropped like the other signals.
        q1_2.p(t);
    }

    @Override
    public final void onNext(Object t) {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        d.dispose();
    }

    @Override
    public final void onSuccess(Object t) {
    }

    @Override
    public final void request(long n) {
    }
}
