/*
 * SmartRefreshLayout's header interface under the name this package's callers use.
 */
package refreshapi

typealias RefreshHeader = com.scwang.smart.refresh.layout.api.RefreshHeader
