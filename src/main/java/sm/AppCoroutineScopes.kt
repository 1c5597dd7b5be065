/*
 * Coroutine scopes that live as long as the app: one on the main thread, one on the default pool.
 */
package sm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppCoroutineScopes {

    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
