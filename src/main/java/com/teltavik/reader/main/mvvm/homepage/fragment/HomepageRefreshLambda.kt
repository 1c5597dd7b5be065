/*
 * Coroutine body that refreshes the bookshelf, passing false, for index 0 and the homepage for any
 * other index. The scope goes unused.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import kotlinx.coroutines.CoroutineScope

class HomepageRefreshLambda(
    private val fragment: HomepageFragment,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (index == 0) {
            fragment.refreshBookshelf(false)
        } else {
            fragment.refreshHomepage()
        }
    }
}
