package androidx.core.view

/** NestedScrollingChild2 under the name the app uses. */
typealias u_2 = NestedScrollingChild2
