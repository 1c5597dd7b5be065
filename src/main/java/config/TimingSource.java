/*
 * Supplies timing settings: enabled flag, ratio, Continuation-based delay fetch and padding
 * duration.
 */
package config;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface TimingSource {
    Boolean isEnabled();

    Double getRatio();

    Object fetchDelay(Continuation continuation);

    Duration getPaddingDuration();
}
