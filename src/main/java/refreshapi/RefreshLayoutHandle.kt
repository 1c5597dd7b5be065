/*
 * SmartRefreshLayout's refresh layout interface under the name this package's callers use.
 */
package refreshapi

typealias RefreshLayoutHandle = com.scwang.smart.refresh.layout.api.RefreshLayout
