/*
 * Stores search tip strings in a private SharedPreferences file as one JSON array string under a
 * single key.
 */
package app.search

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.teltavik.reader.common.common.CommonProvider
import org.json.JSONArray

/**
 * 搜索提示词的本地缓存
 */
class SearchTipCache {
    val prefs: SharedPreferences = CommonProvider.getAppContext()
        .getSharedPreferences("search_tip_cache", Context.MODE_PRIVATE)

    fun saveSearchTips(tips: List<String>) {
        val jsonArray = JSONArray()
        tips.forEach { jsonArray.put(it) }
        // Each save overwrites the previous list.
        prefs.edit { putString("search_tips", jsonArray.toString()) }
    }
}
