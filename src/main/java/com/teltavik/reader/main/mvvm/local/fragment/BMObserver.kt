/*
 * The book side of the local import: each file goes on the shelf as a local book (or is found there
 * already).
 */
package com.teltavik.reader.main.mvvm.local.fragment

import com.teltavik.reader.main.application.BookWrapperListener
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.libraries.model.data.BookWrapper

object BMObserver {

    private val shelfListener = object : BookWrapperListener {
        override fun onBookUpdated(bookWrapper: BookWrapper?) {}

        override fun onRefresh() {}
    }

    val bmHelper = LocalImportHelper { path -> AppProvider.getMiBookManager().openLocalBook(null, path, true, shelfListener) }
}
