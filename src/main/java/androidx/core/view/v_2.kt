package androidx.core.view

/** NestedScrollingChild under the name the app uses. */
typealias v_2 = NestedScrollingChild
