/*
 * Receives a back-pressured stream: the subscription (which items are requested through), then items, then an error or the end.
 */
package reactive;

import streams.StreamSubscription;

public interface FlowSubscriber {
    void onSubscribe(StreamSubscription s);

    void onNext(Object t);

    void onError(Throwable e);

    void onComplete();
}
