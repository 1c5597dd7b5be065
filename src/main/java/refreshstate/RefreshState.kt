/*
 * SmartRefreshLayout's refresh state under the name this package's callers use.
 */
package refreshstate

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
