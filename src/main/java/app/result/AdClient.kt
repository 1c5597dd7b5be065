/*
 * The outcome of one executed API call: the data on success, or the BlErrorResult that describes
 * the failure. kind records which call built it.
 */
package app.result

class AdClient(@JvmField val kind: Int, val data: Any?, @JvmField val error: Any?) {

    val isSuccess: Boolean
        get() = error == null
}
