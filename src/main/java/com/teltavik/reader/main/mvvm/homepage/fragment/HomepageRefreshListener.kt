/*
 * Triggers a forced data reload on the homepage fragment whenever the refresh layout reports a
 * pull-to-refresh gesture.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import refreshlayout.RefreshLayout
import refreshlistener.OnRefreshListener

class HomepageRefreshListener(private val fragment: HomepageFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData(true)
    }
}
