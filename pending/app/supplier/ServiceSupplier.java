/*
 * Builds a fresh object on every get call, chosen by the kind fixed at construction: kind 1 an
 * executor wrapper, 2 a LoadControlConfig, 3 a random token, and any other nonzero kind a class
 * looked up by name.
 */
package app.supplier;

import android.util.Base64;

import allocator.BufferAllocator;

import concurrent.AdManager;
import concurrent.FetchPositionsContinuation;
import concurrent.LogMessageProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import playback.LoadControlConfig;

import security.SecureRandomHolder;

public final class ServiceSupplier implements Supplier {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        int i = this.kind;
        // kind 0 only serves as a sentinel and never yields a value
        if (i == 0) {
            throw new IllegalStateException();
        }
        if (i == 1) {
            ExecutorService service = Executors.newSingleThreadExecutor();
            // Checks LogMessageProvider first, then ScheduledExecutorService, and otherwise falls
            // back to FetchPositionsContinuation.
            return service instanceof LogMessageProvider ? (LogMessageProvider) service : service instanceof ScheduledExecutorService ? new AdManager((ScheduledExecutorService) service) : new FetchPositionsContinuation(service);
        }
        if (i == 2) {
            return new LoadControlConfig(new BufferAllocator(), 50000, 50000, 1000, 2000);
        }
        if (i == 3) {
            byte[] bytes = new byte[12];
            SecureRandomHolder.RANDOM.nextBytes(bytes);
            // Flags 10 are URL_SAFE plus NO_WRAP, so the 12 random bytes become exactly 16
            // characters with no padding and no line break.
            return Base64.encodeToString(bytes, 10);
        }
        try {
            return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
        } catch (Exception e) {
            // A failed lookup becomes an unchecked exception that keeps the original cause.
            throw new IllegalStateException(e);
        }
    }
}
