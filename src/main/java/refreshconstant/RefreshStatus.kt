/*
 * The refresh layout's state under the name this package's callers use; the states are state.RefreshStatus.
 */
package refreshconstant

typealias RefreshStatus = state.RefreshStatus
