package exposure

/** Told which item positions are on screen: the same interface as BookShelfAdapterHost. */
typealias ItemVisibleListener = BookShelfAdapterHost
