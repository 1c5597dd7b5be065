package c3

/** A data source that reads through the video cache and fills it: media3's CacheDataSource. */
typealias CacheDataSource = androidx.media3.datasource.cache.CacheDataSource
