package g1

/** A future that takes completion listeners: Guava's ListenableFuture under the name the callers use. */
typealias k_2 = com.google.common.util.concurrent.ListenableFuture<*>
