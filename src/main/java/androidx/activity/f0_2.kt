package androidx.activity

/** A no-argument callback; f0_2(19) and f0_2(20) test whether the current thread is a Firebase background or blocking thread. */
fun interface f0_2 {
    fun invoke(): Any?

    companion object {
        operator fun invoke(kind: Int): f0_2 = f0_2 {
            val name = Thread.currentThread().name
            when (kind) {
                19 -> name.contains("Firebase Background Thread #")
                20 -> name.contains("Firebase Blocking Thread #")
                else -> throw IllegalArgumentException("kind $kind")
            }
        }
    }
}
