/*
 * An app callback that the app's code names gi (not part of the ads library): the constructor's
 * kind picks what it does. Kind 23 is a tag list's click listener that hands the clicked tag's
 * name and position on to a two-argument function; kind 18 holds the account page for its
 * campaign grid, whose taps (ClickHandler kind 24) open their campaign from that page; kind 27 holds
 * the shelf page for its category dialog, whose taps (ClickHandler kind 27) reach that page.
 */
package com.google.android.gms.internal.ads

import app.tag.BookLoadListener

class gi(@JvmField val target: Any?, @JvmField val kind: Int) : BookLoadListener {

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(name: String?, index: Int) {
        when (kind) {
            23 -> (target as Function2<Any?, Any?, Any?>).invoke(name, index)
        }
    }
}
