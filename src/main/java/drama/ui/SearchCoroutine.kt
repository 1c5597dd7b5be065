/*
 * Suspend helpers that each do one step in a caller's coroutine: wait, then invoke an action or
 * clear webViewOpened; forward a chapter comment flow to a DispatchCollector; or fetch search
 * recommendations into LiveData.
 */
package drama.ui

import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import kotlinx.coroutines.delay

suspend fun disableNewSearchWebViewOpenedAfterDelay(activity: BlNewSearchBookActivity) {
    delay(2000L)
    // webViewOpened stays as it was for two seconds and is cleared only if the coroutine survives
    // the delay.
    activity.webViewOpened = false
}

suspend fun disableSearchWebViewOpenedAfterDelay(activity: BlSearchBookActivity) {
    delay(2000L)
    activity.webViewOpened = false
}
