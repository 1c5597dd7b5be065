/*
 * Runs when a cache clear has finished, to show the new cache size.
 */
package app.ui.common

interface CacheCleaner {
    fun clear()
}
