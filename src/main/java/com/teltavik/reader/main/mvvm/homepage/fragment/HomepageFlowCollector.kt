/*
 * Runs one of four suspending jobs for a HomepageFragment, chosen by caseIndex. Cases 0 and 1
 * collect the booksUpdateInfo flow or the event flow, each with a BookShelfEventCollector that
 * receives the same index. Every other index waits 100 ms and then runs HomepageRefreshLambda on
 * the main dispatcher. Case 2 passes index 0 to that lambda, and all remaining indices pass 1.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HomepageFlowCollector(
    private val fragment: HomepageFragment,
    private val caseIndex: Int
) {

    suspend fun execute() {
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException if the fragment's view model is not a
                // BlBookShelfViewModel.
                val booksUpdateInfo = (fragment.mViewModel as BlBookShelfViewModel).booksUpdateInfo
                booksUpdateInfo.collect(BookShelfEventCollector(fragment, 0))
            }

            1 -> {
                val eventFlow = (fragment.mViewModel as BlBookShelfViewModel).eventFlow
                eventFlow.collect(BookShelfEventCollector(fragment, 1))
            }

            2 -> {
                delay(100L)

                // After the delay, the coroutine switches to Dispatchers.Main so the refresh runs
                // on the UI thread.
                withContext(Dispatchers.Main) {
                    HomepageRefreshLambda(fragment, 0)(this)
                }
            }

            else -> {
                delay(100L)
                withContext(Dispatchers.Main) {
                    HomepageRefreshLambda(fragment, 1)(this)
                }
            }
        }
    }
}
