package registry

/** Callback groups by request key; callers lock on this class while they change it. */
object CallbackRegistry {
    @JvmField
    val entries = HashMap<Any?, Any?>()
}
