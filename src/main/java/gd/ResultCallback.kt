/*
 * The app's name for a callback on a future's outcome: Guava's FutureCallback.
 */
package gd

typealias ResultCallback<V> = com.google.common.util.concurrent.FutureCallback<V>
