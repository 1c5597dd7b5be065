/*
 * Builds, on each call, a column-to-type map from the element class's annotated fields for kind 0,
 * and a label string for any other kind.
 */
package data.store

import database.ViewName

class FieldTypeMapSupplier(
    @JvmField val elemType: Class<*>,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> elemType.declaredFields
                .filter { it.isAnnotationPresent(ViewName::class.java) }
                .filter { (it.type == Boolean::class.javaPrimitiveType) || (it.type == Long::class.javaPrimitiveType) }
                .associate {
                    (it.getAnnotation(ViewName::class.java)?.name?.takeIf { name -> name.isNotEmpty() } ?: it.name) to it.type
                }

            else -> "addMediationAdapter: ${elemType.simpleName}"
        }

}
