/*
 * Puts a number after a prefix, as in counter keys ("MIBOOK_TALVETIX_" + tid).
 */
package util

fun appendInt(value: Int, prefix: String?): String = prefix + value
