/*
 * Triggers a forced data reload on the homepage fragment whenever the refresh layout reports a
 * pull-to-refresh gesture. It is also the payload that a shelf deletion's follow-up (n_2 kind 26)
 * reads the fragment from.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import refreshlayout.RefreshLayout
import refreshlistener.OnRefreshListener

class HomepageRefreshListener(val fragment: HomepageFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData(true)
    }
}
