/*
 * SmartRefreshLayout's refresh listener under the name this package's callers use.
 */
package refreshlistener

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
