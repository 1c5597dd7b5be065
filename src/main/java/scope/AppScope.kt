/*
 * Background work that outlives any screen: launched on the IO pool in a scope that lives as long
 * as the app.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AppScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
