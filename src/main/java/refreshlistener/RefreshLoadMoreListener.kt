/*
 * SmartRefreshLayout's refresh and load-more listener under the name this package's callers use.
 */
package refreshlistener

typealias RefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
