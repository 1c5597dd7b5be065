/*
 * The search history of the search screens, kept by the platform's recent-suggestions store:
 * suggestions (also reached as historyStore) saves and clears queries, and querySearchable /
 * searchCursor read the saved ones back through the suggestions authority that a screen's
 * SearchableInfo names, the query SearchManager itself makes for suggestions. SearchHistoryProvider
 * is that store's provider.
 */
package com.teltavik.reader.main.application

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.database.Cursor
import android.net.Uri
import android.provider.SearchRecentSuggestions

class MiSearchManager(private val context: Context) {

    val suggestions = SearchRecentSuggestions(context, SearchHistoryProvider.AUTHORITY, SearchHistoryProvider.MODE)

    val historyStore: SearchRecentSuggestions
        get() = suggestions

    /** The saved queries, newest first; null when the screen declares no suggestions authority. */
    fun querySearchable(searchable: SearchableInfo?): Cursor? {
        val authority = searchable?.suggestAuthority ?: return null
        val uri = Uri.Builder().scheme("content").authority(authority).appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).build()
        return context.contentResolver.query(uri, null, " ?", arrayOf(""), null)
    }

    fun searchCursor(searchable: SearchableInfo?): Cursor? = querySearchable(searchable)

    class SearchHistoryProvider : SearchRecentSuggestionsProvider() {
        init {
            setupSuggestions(AUTHORITY, MODE)
        }

        companion object {
            const val AUTHORITY = "com.teltavik.reader.bl.searchHistory"
            const val MODE = DATABASE_MODE_QUERIES
        }
    }
}
