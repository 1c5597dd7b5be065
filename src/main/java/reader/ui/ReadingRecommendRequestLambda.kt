/*
 * Runs one recommendation request on the controller, chosen by mode: 0 and 1 both refresh
 * recommendations, 2 fetches the bookworm recommendation, and any other value asks for
 * exit-reading recommendations.
 */
package reader.ui

import com.teltavik.reader.main.application.ReadingPreferences
import kotlinx.coroutines.CoroutineScope

class ReadingRecommendRequestLambda(
    val controller: ReadingController,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> controller.refreshRecommend()
            1 -> controller.refreshRecommend()
            2 -> controller.readingViewModel().getBookwormRecommend()
            else -> {
                val activity = controller.readingActivity
                // Compact layouts ask for 3 books, others for 6.
                controller.readingViewModel()?.getExitReadingRecommendBookList(
                    if (ReadingPreferences.getInstance().isCompactLayout(activity)) 3 else 6
                )
            }
        }
    }
}
