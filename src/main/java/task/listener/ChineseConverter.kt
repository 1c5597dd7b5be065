/*
 * Converts Chinese text between simplified and traditional script with the platform's ICU
 * transliterators; the two tables are built on first use.
 */
package task.listener

import android.icu.text.Transliterator

class ChineseConverter {
    val simplifiedToTraditional: Transliterator by lazy { Transliterator.getInstance("Hans-Hant") }
    val traditionalToSimplified: Transliterator by lazy { Transliterator.getInstance("Hant-Hans") }

    companion object {
        @JvmStatic
        fun convert(text: String, table: Transliterator): String = table.transliterate(text)
    }
}
