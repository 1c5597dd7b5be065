/*
 * A shared object tagged with its kind; AdEventTracker keeps one (kind 1) as its lock.
 */
package app.singletons

class AdConfigHolder(@JvmField val kind: Int)
