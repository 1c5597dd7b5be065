/*
 * Runnable that calls one of two static a_2 methods on the stored monitor, chosen by kind.
 */
package app.monitor;

import com.mbridge.msdk.config.component.midi.monitor.a_2;

public final class MonitorTask implements Runnable {

    public final a_2 monitor;
    public final int kind;

    public MonitorTask(final a_2 monitor, final int kind) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // kind 0 runs the first monitor step, any other value the second
        switch (kind) {
            case 0:
                a_2.a(monitor);
                break;
            // Every kind other than 0, negatives included, goes to a_2.b.
            default:
                a_2.b(monitor);
                break;
        }
    }
}
