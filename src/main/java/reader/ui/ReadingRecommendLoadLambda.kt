/*
 * Runs delayed recommendation work for the reading controller. Mode 0 advances recommendStage and
 * sends requests on the main thread only while their data is still missing. Any other mode waits
 * one second, then flushes pending records and then reports.
 */
package reader.ui

import appconfig.AppConfigManagerImpl
import com.teltavik.reader.common.common.CommonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ReadingRecommendLoadLambda(
    val controller: ReadingController,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // Stage 1 requests the bookworm recommendation, stage 2 the exit recommendations.
                if (controller.recommendStage == 0) {
                    delay(30000L)
                    controller.recommendStage = 1
                    if (controller.readingViewModel().tyBookTopUser == null) {
                        withContext(Dispatchers.Main, ReadingRecommendRequestLambda(controller, 2))
                    }
                }
                // This wait is 15 s or 150 s depending on the app config flag, so from stage 0 the
                // exit request comes after 45 s or 180 s.
                delay(if ((CommonProvider.getAppConfigManager() as AppConfigManagerImpl).isNonRelease) 15000L else 150000L)
                controller.recommendStage = 2
                if (controller.readingViewModel().recommendBooks == null) {
                    withContext(Dispatchers.Main, ReadingRecommendRequestLambda(controller, 3))
                }
            }
            else -> {
                delay(1000L)
                controller.flushPending(controller.pendingRecords)
                controller.flushPending(controller.pendingReports)
            }
        }
    }
}
