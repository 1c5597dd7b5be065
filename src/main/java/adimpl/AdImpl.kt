/*
 * The request engine's name for the ad view's callback helper it reports to (held weakly by each
 * AdRequest2): app.callbacks2.AdCallbackHelper.
 */
package adimpl

typealias AdImpl = app.callbacks2.AdCallbackHelper
