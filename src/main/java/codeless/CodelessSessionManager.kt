/*
 * A singleton holding shared codeless session state, whose session id is created lazily.
 */
package codeless

import android.hardware.SensorManager
import app.fensatix.FensaTix
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object CodelessSessionManager {
    @JvmField
    val enabled = AtomicBoolean(true)
    @JvmField
    val pending = AtomicBoolean(false)

    @Volatile
    @JvmField
    var started = false

    @JvmField
    var sensorListener: IndexingManager? = null
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    val shakeListener = ShakeListener()

    @JvmField
    var sessionId: String? = null

    @JvmStatic
    fun getSessionId(): String? {
        // Returns null while FensaTix marks this class crashed or if generation throws.
        // Otherwise the first call creates a random UUID string, and later calls return the same
        // one.
        if (FensaTix.isCrashed(this.javaClass)) {
            return null
        }
        try {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }

            return sessionId
        } catch (e: Throwable) {
            FensaTix.recordCrash(this.javaClass, e)
            return null
        }
    }
}
