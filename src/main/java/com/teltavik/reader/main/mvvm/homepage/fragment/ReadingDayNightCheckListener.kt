/*
 * Click listener of the bookshelf page; kind 7 is the search box's clear button, which empties the
 * search text so the shelf shows every book of the category again.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.view.View

class ReadingDayNightCheckListener(private val fragment: HomepageFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> fragment.searchBinding?.searchEditText?.setText("")
        }
    }
}
