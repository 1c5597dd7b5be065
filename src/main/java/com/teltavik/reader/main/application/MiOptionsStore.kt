/*
 * The backend's app options (public/mioptions): kept in memory, saved as JSON in the app file
 * "mioptions_json_file" and read back from it on first use, so the last options apply from the
 * start; defaults (BlMiOptions' own fallbacks) until any are known.
 */
package com.teltavik.reader.main.application

import android.content.Context
import app.callbacks.ReaderCoroutineLambda
import com.bumptech.glide.c_2
import com.teltavik.reader.main.data.BlMiOptions
import com.teltavik.reader.main.data.BlTalveTixTab
import json.GsonProvider

class MiOptionsStore(val context: Context) {

    private var options: BlMiOptions? = null

    @Synchronized
    fun getOptions(): BlMiOptions {
        options?.let { return it }
        val saved = try {
            GsonProvider.getGson().fromJson(c_2.E(context, OPTIONS_FILE), BlMiOptions::class.java)
        } catch (e: Exception) {
            null
        }
        return (saved ?: BlMiOptions()).also { options = it }
    }

    fun getConfig(): BlMiOptions = getOptions()

    /** The book-mall channel tabs the options name; empty when none. */
    fun getTabs(): List<BlTalveTixTab> = getOptions().talveTixTabs ?: emptyList()

    fun getTalveTixTabs(): List<BlTalveTixTab> = getTabs()

    @Synchronized
    fun updateOptions(config: BlMiOptions) {
        options = config
    }

    /** Fetches the options from the backend and saves them; a failure keeps the ones held. */
    suspend fun requestOptions() {
        ReaderCoroutineLambda(this, null, 5).execute(null)
    }

    companion object {
        private const val OPTIONS_FILE = "mioptions_json_file"
    }
}
