/*
 * SmartRefreshLayout's refresh layout interface under the name this package's callers use.
 */
package refreshlayout

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
