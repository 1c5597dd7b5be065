/*
 * The colour a colour resource resolves to in this context (ColorResolver.getColor).
 */
package app.ui

import android.content.Context

fun Context.resolveColor(id: Int): Int = ColorResolver.getColor(this, id)
