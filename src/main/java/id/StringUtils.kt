/*
 * Text shown to the user: app strings and server text are written in simplified Chinese and pass
 * through here, which converts them to traditional script when the app runs in a traditional
 * locale (AppStateManager.toTraditional). Null text shows as empty.
 */
package id

import android.content.Context
import android.net.Uri
import com.teltavik.reader.common.common.CommonProvider

object StringUtils {

    @JvmStatic
    fun convert(text: String?): String =
        if (text.isNullOrEmpty()) "" else CommonProvider.getAppStateManager().toTraditional(text)

    @JvmStatic
    fun localize(text: String?): String = convert(text)

    @JvmStatic
    fun toDisplayText(text: String?): String = convert(text)

    @JvmStatic
    fun translate(text: String?): String = convert(text)

    @JvmStatic
    fun format(text: String?): String = convert(text)

    @JvmStatic
    fun formatText(text: String?): String = convert(text)

    @JvmStatic
    fun transformText(text: String?): String = convert(text)

    @JvmStatic
    fun e(text: String?): String = convert(text)

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun nonNull(text: String?): String = text ?: ""

    @JvmStatic
    fun safeText(text: String?): String = text ?: ""

    @JvmStatic
    fun empty2Null(text: String?): String? = if (text.isNullOrEmpty()) null else text

    /** The file path behind a content URI (MediaStore's _data column), or null. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex("_data")
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        }
}

/** Kotlin form of [StringUtils.localize]. */
fun String.localized(): String = StringUtils.localize(this)

/** Kotlin form of [StringUtils.localize] for text that may be absent. */
fun String?.toTypeSafeStringNullable(): String = StringUtils.localize(this)
