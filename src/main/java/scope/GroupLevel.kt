/*
 * Start-up work that runs in the background, on the default pool, in a scope that lives as long as
 * the app.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object GroupLevel {

    private val defaultGroup = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun launchInDefaultGroup(block: suspend CoroutineScope.() -> Unit): Job = defaultGroup.launch(block = block)
}
