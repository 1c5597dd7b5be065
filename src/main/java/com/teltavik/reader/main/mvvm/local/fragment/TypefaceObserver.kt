/*
 * The font side of the local import: each file is copied into the app's typeface folder.
 */
package com.teltavik.reader.main.mvvm.local.fragment

import com.teltavik.reader.main.di.AppProvider

object TypefaceObserver {

    val typefaceHelper = LocalImportHelper { path -> AppProvider.getReaderTypefaceManager().importTypefaces(listOf(path)) }
}
