/*
 * SmartRefreshLayout's refresh layout interface under the name this package's callers use.
 */
package refresh

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
