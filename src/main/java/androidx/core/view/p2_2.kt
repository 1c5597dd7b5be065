package androidx.core.view

/** WindowInsetsCompat under the name the app uses. */
typealias p2_2 = WindowInsetsCompat
