package appbar

/** Told of each change of an AppBarLayout's vertical offset. */
typealias AppBarOffsetListener = com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
