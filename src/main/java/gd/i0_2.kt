/*
 * The app's other name for a callback on a future's outcome: Guava's FutureCallback.
 */
package gd

typealias i0_2<V> = com.google.common.util.concurrent.FutureCallback<V>
