/*
 * One saved error report: its file name, when it happened and its message. Reports sort newest
 * first and are sent as their JSON text.
 */
package app.errorreport

import org.json.JSONObject

class ErrorReport : Comparable<ErrorReport> {
    var filename: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null

    override fun compareTo(other: ErrorReport): Int = (other.timestamp ?: 0L).compareTo(timestamp ?: 0L)

    override fun toString(): String =
        JSONObject().put("timestamp", timestamp).put("error_message", errorMessage).toString()
}
