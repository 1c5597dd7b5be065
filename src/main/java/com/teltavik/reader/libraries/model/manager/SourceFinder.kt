/*
 * The application's lookup that MiBookManager.sourceOf asks for a source name it has not
 * registered itself (AppBookManager.multiListener).
 */
package com.teltavik.reader.libraries.model.manager

import reader.source.BookSourceBase

fun interface SourceFinder {
    fun findByKey(key: String?): BookSourceBase?
}
