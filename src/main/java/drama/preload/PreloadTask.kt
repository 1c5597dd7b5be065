/*
 * Describes one queued preload: episode key, URL, cache source and preload size.
 */
package drama.preload

import c3.CacheDataSource

data class PreloadTask(
    val key: String,
    val url: String,
    val cacheDataSource: CacheDataSource,
    val preloadSize: Int
)
