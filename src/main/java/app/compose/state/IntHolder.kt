/*
 * Mutable boxed Int whose element field is shared and updated by reference.
 */
package app.compose.state

class IntHolder {
    @JvmField var element = 0

    override fun toString(): String {
        return "IntRef(element = $element)@${hashCode().toString(16)}"
    }
}
