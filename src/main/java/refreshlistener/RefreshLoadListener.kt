/*
 * The refresh layout's combined pull-to-refresh and load-more listener, under the name MultiListener
 * implements.
 */
package refreshlistener

typealias RefreshLoadListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
