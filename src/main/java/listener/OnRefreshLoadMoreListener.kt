package listener

/** Told to refresh and to load more by a pull-to-refresh layout: SmartRefreshLayout's listener. */
typealias OnRefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
