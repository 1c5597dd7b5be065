package com.teltavik.reader.main.mvvm.homepage.fragment

import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import kotlinx.coroutines.CoroutineScope

// Collects one of the view model's shared flows, chosen by caseIndex; the collection never completes.
class HomepageCollectorLambda(
    val viewModel: BlHomepageViewModel,
    val fragment: HomepageFragment,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> viewModel.bookshelfAction.collect(BookShelfEventCollector(fragment, 2))
            1 -> viewModel.bookshelfLoadBookWrappers.collect(BookShelfEventCollector(fragment, 3))
            else -> viewModel.fragmentSelected.collect(BookShelfEventCollector(fragment, 4))
        }
    }
}
