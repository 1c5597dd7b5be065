/*
 * The request engine's name for its deferred values and log lines (the slot load's log lines, the
 * waterfall's skipped slots, the load concurrency): app.ads.AdDeferredAction, by kind.
 */
package thunks

typealias Thunk = app.ads.AdDeferredAction
