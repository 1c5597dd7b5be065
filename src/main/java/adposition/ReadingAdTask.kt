/*
 * The reader's minute tick, run beside the exit-recommendation task: at each whole minute the
 * controller redraws a locked chapter, whose lock may have lapsed (refreshEveryMinute).
 */
package adposition

import app.ads2.refreshEveryMinute
import kotlinx.coroutines.CoroutineScope
import reader.ui.ReadingController

class ReadingAdTask(val controller: ReadingController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = scope.refreshEveryMinute(controller)
}
