package app.ads

/** Describes an ad view's waiting ads, only when invoked; kind 0 is logged when they go back to the cache. */
class ReadyStateLogger(private val loader: AdLoader2, private val kind: Int) : () -> String? {
    override fun invoke(): String? = when (kind) {
        0 -> "${loader.pid}: ${loader.pendingAds?.size ?: 0} 个未展示的广告放回缓存"
        else -> "${loader.pid}: ready ads ${loader.pendingAds?.size ?: 0}"
    }
}
