/*
 * A stored priority code back to its priority; hands on to PriorityMapping.
 */
package priority

import transport.Priority

object Priorities {

    @JvmStatic
    fun fromValue(value: Int): Priority = PriorityMapping.fromValue(value)
}
