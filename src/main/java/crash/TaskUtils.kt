/*
 * Waits for background work of the crash handler, at most a few seconds so a crashing app is not
 * held up (TimeoutException after that).
 */
package crash

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object TaskUtils {
    private const val TIMEOUT_SECONDS = 3L

    @JvmStatic
    fun <T> await(future: Future<T>): T = future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
