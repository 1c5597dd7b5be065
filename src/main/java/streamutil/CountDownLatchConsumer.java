/*
 * A latch that either a consumer callback or an action callback can release. accept stores the
 * given object as a Throwable in error before counting down, while run only counts down and leaves
 * error untouched.
 */
package streamutil;

import app.functional.Action;
import app.functional.ObjectConsumer;

import java.util.concurrent.CountDownLatch;

public final class CountDownLatchConsumer extends CountDownLatch implements ObjectConsumer, Action {
    public Throwable error;

    public CountDownLatchConsumer(int count) {
        super(count);
    }

    @Override
    public final void accept(Object t) {
        // An argument that is not a Throwable throws ClassCastException here, before countDown
        // runs.
        this.error = (Throwable) t;
        countDown();
    }

    @Override
    public final void run() {
        countDown();
    }
}
