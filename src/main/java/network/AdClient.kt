/*
 * The outcome of a remote call as its handlers receive it: whether it succeeded, and the error
 * when it did not.
 */
package network

class AdClient(val isSuccess: Boolean, @JvmField val error: Any?)
