/*
 * Holds three SerialExecutor queues. Two share the background ExecutorService and one wraps the
 * blocking ExecutorService. The companion offers static checks that log at debug level when the
 * current thread fails the f0_2 predicate. These checks only log; they never throw or stop the
 * caller.
 */
package crashlytics.threading

import android.util.Log
import androidx.activity.f0_2
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

/**
 * Manages core worker threads for Crashlytics.
 */
internal class CrashlyticsTaskRunner(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {
    val backgroundTasks: SerialExecutor = SerialExecutor(backgroundExecutorService)
    val backgroundTasksSecondary: SerialExecutor = SerialExecutor(backgroundExecutorService)

    init {
        Tasks.forResult<Any?>(null)
    }

    val blockingTasks: SerialExecutor = SerialExecutor(blockingExecutorService)

    companion object {
        @JvmStatic
        fun assertBackgroundThread() {
            // The message is built only when the check fails, and it is written only if the
            // FirebaseCrashlytics tag allows DEBUG.
            if (!(f0_2(19).invoke() as Boolean)) {
                val message =
                    "Must be called on a background thread, was called on ${Thread.currentThread().name}."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
            }
        }

        @JvmStatic
        fun assertBlockingThread() {
            // Same pattern as assertBackgroundThread, using f0_2(20) as the predicate.
            if (!(f0_2(20).invoke() as Boolean)) {
                val message =
                    "Must be called on a blocking thread, was called on ${Thread.currentThread().name}."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
            }
        }
    }
}
