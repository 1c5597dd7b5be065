/*
 * Polls the data repository for promote books on a fixed wait schedule and passes the first picked
 * book to a view model. The variant chooses which view model type the loop is cast to and which
 * repository call and display method it uses. Both paths set promote status 1 on success and
 * return at once. When every attempt fails, the talvetix path sets status 3 and the app path sets
 * status 1.
 */
package app.background

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import kotlinx.coroutines.delay

/**
 * Variant 0 requires a BlTalvetixMainViewModel and any other value a BlAppViewModel, otherwise the
 * cast in run throws ClassCastException.
 */
internal class PromoteBookLoop(
    private val fastRetry: Boolean,
    private val viewModel: ViewModel,
    private val activity: FragmentActivity,
    private val variant: Int
) {
    suspend fun run() {
        when (variant) {
            0 -> runTalvetix(viewModel as BlTalvetixMainViewModel)
            else -> runApp(viewModel as BlAppViewModel)
        }
    }

    // Waits before each attempt and stops at the first promote book found.
    private suspend fun runTalvetix(model: BlTalvetixMainViewModel) {
        // Only the first wait depends on fastRetry: 100 ms versus 15 s. The worst case with
        // fastRetry is 100 + 60000 + 180000 = 240100 ms before giving up.
        val attempts = if (fastRetry) {
            listOf(100L, 60000L, 180000L)
        } else {
            listOf(15000L, 60000L, 180000L)
        }
        for (delayMs in attempts) {
            delay(delayMs)
            // An exception from fetching or picking counts as a miss, so the loop moves on to the
            // next wait.
            val book = try {
                model.mDataRepository.getPromoteBooks(0)?.takeIf { it.isNotEmpty() }?.let {
                    AppProvider.getMiBookManager().pickPromoteBook(activity, it)
                }
            } catch (e: Exception) {
                null
            }
            if (book != null) {
                model.setPromoteBooksStatus(1)
                // A book from the current source is not emitted, but it still ends the loop with
                // status 1.
                if (book.sourceString != AppProvider.getMiBookManager().currentSourceString) {
                    model.emitPromoteBook(activity, book)
                }
                return
            }
        }
        // Reached only after all three attempts returned null.
        model.setPromoteBooksStatus(3)
    }

    // Waits before each attempt and stops at the first promote book found.
    private suspend fun runApp(model: BlAppViewModel) {
        val attempts = if (fastRetry) {
            listOf(100L, 60000L, 180000L)
        } else {
            listOf(15000L, 60000L, 180000L)
        }
        for (delayMs in attempts) {
            delay(delayMs)
            val book = try {
                model.mDataRepository.getPromoteBooks()?.takeIf { it.isNotEmpty() }?.let {
                    AppProvider.getMiBookManager().pickPromoteBook(activity, it)
                }
            } catch (e: Exception) {
                null
            }
            if (book != null) {
                model.setPromoteBooksStatus(1)
                if (book.sourceString != AppProvider.getMiBookManager().currentSourceString) {
                    model.showBookPromoteWindow(book)
                }
                return
            }
        }
        // Unlike the talvetix path, exhausting all attempts here leaves status 1 rather than 3.
        model.setPromoteBooksStatus(1)
    }
}
