/*
 * What a loading tip view shows: a spinner, an error with a retry button, an empty message, or
 * nothing (gone or invisible). The mixed-case names are the same states as the reader screens
 * name them.
 */
package lh

enum class LoadingTipState {
    ERROR, RETRY, EMPTY, GONE, INVISIBLE, LOADING;

    companion object {
        val Loading = LOADING
        val Empty = EMPTY
        /** A failed request that can be retried; the tip shows the retry hint. */
        val NetworkError = RETRY
        val ServerError = ERROR
        /** Loading is over: the tip goes away. */
        val Finish = GONE
        val FinishInvisible = INVISIBLE
    }
}
