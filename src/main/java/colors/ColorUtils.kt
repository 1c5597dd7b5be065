package colors

/** Colour arithmetic (alpha, compositing): AndroidX's ColorUtils. */
typealias ColorUtils = androidx.core.graphics.ColorUtils
