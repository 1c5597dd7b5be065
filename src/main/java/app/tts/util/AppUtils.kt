/*
 * Collects app-wide helpers: ICU date formatting, soft-keyboard control, directory and file-path
 * preparation, process-name lookup, debug logging to files, notification-delegation setup,
 * component unwrapping, and character tests that feed an encoding-mode chooser. Most methods stand
 * alone, but a few share state through the object's fields. getCurrentProcessName fills and reuses
 * currentProcessName, and logDebug calls initTtsLogDir to set ttsLogDir before any write.
 * formatShortDate picks between formatMonthDay and formatYearMonthDay. lookAheadMode scores six
 * candidate modes with isDigit, isExtendedAscii and isX12Char, then ranks them through
 * findMinimums.
 */
package app.tts.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager


import com.teltavik.reader.main.di.AppProvider

import app.media.TtsLogTask
import input.KeyMapping

import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AppUtils {
    @JvmField
    var cachedClass: Class<*>? = null
    @JvmField
    var cachedClassLookedUp = false
    @JvmField
    var cachedField: Field? = null
    @JvmField
    var cachedFieldLookedUp = false
    
    @JvmField
    var cachedSecondField: Field? = null
    @JvmField
    var cachedSecondFieldLookedUp = false
    
    @JvmField
    var cachedThirdField: Field? = null
    @JvmField
    var cachedThirdFieldLookedUp = false
    
    /**
     * Stays null until initTtsLogDir runs with debug logging enabled; logDebug checks it to decide
     * whether to initialize lazily.
     */
    @JvmField
    var ttsLogDir: File? = null
    
    /**
     * Cache for getCurrentProcessName, stored raw with any colon intact; a null or empty value
     * makes the next call look the name up again.
     */
    @JvmField
    var currentProcessName: String? = null
    
    /**
     * The decoder's runtime simple class name goes into the message, so it names the concrete
     * decoder that was wrongly used.
     */
    @JvmStatic
    fun describeDeserializeError(serialName: String, decoder: Decoder): String {
        val decoderName = decoder::class.simpleName
        
        return "Cannot deserialize $serialName with '$decoderName'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."
    }
    
    @JvmStatic
    fun describeSerializeError(encoder: Encoder, serialName: String): String {
        val encoderName = encoder::class.simpleName
        
        return "Cannot serialize $serialName with '$encoderName'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."
    }
    
    @JvmStatic
    fun getKeyId(event: KeyEvent): Long {
        // Only the key code feeds the id, so the same key pressed with different modifiers or
        // actions yields the same id.
        return KeyMapping.packIntPair(event.keyCode)
    }
    
    /**
     * Maps KeyEvent.ACTION_DOWN (0) to 2, ACTION_UP (1) to 1, and any other action to 0.
     */
    @JvmStatic
    fun getKeyActionType(event: KeyEvent): Int {
        return when (event.action) {
            0 -> 2
            1 -> 1
            else -> 0
        }
    }
    
    @JvmStatic
    fun hideKeyboard(view: View) {
        val context = view.context
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            val windowToken = view.getWindowToken()
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        
        // Focus is cleared even when no InputMethodManager is available, so the view always loses
        // focus.
        view.clearFocus()
    }
    
    @JvmStatic
    fun showKeyboard(view: View) {
        // The keyboard is requested only when the view actually takes focus; flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (view.requestFocus()) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.showSoftInput(view, 1)
            }
        }
    }
    
    @JvmStatic
    fun createFileInDir(dirPath: String, fileName: String): File {
        val dir = File(dirPath)
        
        // A plain file at the directory path is deleted so the directory can be created in its
        // place; the mkdirs result is not checked.
        if (dir.isFile) {
            dir.delete()
        }
        
        if (!dir.exists()) {
            dir.mkdirs()
        }
        
        // Only a File object is returned; the file itself is not created here.
        return File(dir, fileName)
    }
    
    @JvmStatic
    fun throwIllegalCharacter(char: Char) {
        val hexString = Integer.toHexString(char.code)
        // Pads the hex code to four digits; a Char never exceeds 0xFFFF, so the substring length
        // stays non-negative. For example, 'é' gives "e9", which becomes "00e9".
        val paddedHex = "0000".substring(0, 4 - hexString.length) + hexString
        
        throw IllegalArgumentException("Illegal character: $char (0x$paddedHex)")
    }
    
    @JvmStatic
    fun getCurrentProcessName(): String? {
        if (TextUtils.isEmpty(currentProcessName)) {
            var processName: String? = null
            // Application.getProcessName exists from API 28; any throwable is swallowed so the
            // reflective fallback can still run.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    processName = Application.getProcessName()
                } catch (e: Throwable) {
                }
            }
            currentProcessName = processName
            
            if (TextUtils.isEmpty(currentProcessName)) {
                // Fall back to the hidden ActivityThread API
                var reflectedName: String? = null
                try {
                    // Loading without initialization and invoking the static currentProcessName
                    // method with a null receiver; any failure leaves the name null, so the next
                    // call retries both lookups.
                    val activityThreadClass = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                    val getProcessNameMethod = activityThreadClass.getDeclaredMethod("currentProcessName")
                    getProcessNameMethod.setAccessible(true)
                    val result = getProcessNameMethod.invoke(null)
                    if (result is String) {
                        reflectedName = result
                    }
                } catch (e: Throwable) {
                }
                currentProcessName = reflectedName
            }
        }
        
        val name = currentProcessName
        // Colons are replaced on every return, not in the cache, so "app:remote" is returned as
        // "app_remote" while "app:remote" stays stored.
        return if (!TextUtils.isEmpty(name) && name!!.contains(":")) {
            name.replace(":", "_")
        } else {
            name
        }
    }
    
    @JvmStatic
    fun createTempFile(dirPath: String, fileName: String): File {
        val dir = File(dirPath)
        
        if (dir.isFile) {
            dir.delete()
        }
        
        if (!dir.exists()) {
            dir.mkdirs()
        }
        
        // The ".temp" suffix is appended to the full name, so "a.mp3" becomes "a.mp3.temp" in the
        // same prepared directory.
        return File(dir, "$fileName.temp")
    }
    
    @JvmStatic
    fun initTtsLogDir(context: Context) {
        if (AppProvider.getAppConfigManager().isDebugLogEnabled()) {
            // The log directory is "tts_logs" under the app-specific external files directory;
            // nothing is set when debug logging is off.
            val logDir = File(context.getExternalFilesDir(null), "tts_logs")
            ttsLogDir = logDir
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
        }
    }
    
    @JvmStatic
    fun logDebug(message: String) {
        if (!AppProvider.getAppConfigManager().isDebugLogEnabled()) {
            return
        }
        
        if (ttsLogDir == null) {
            initTtsLogDir(AppProvider.getAppContext())
        }
        
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val logMessage = "$timestamp: $message\n"
        
        // Logcat receives the bare message, while the file line carries the timestamp prefix and a
        // trailing newline.
        Log.d("BlTtsDebugLogger", message)
        
        // The write is handed to TtsLogTask on Dispatchers.IO, so the caller does not wait for
        // file I/O.
        GlobalScope.launch(Dispatchers.IO) { TtsLogTask(1, logMessage).run() }
    }
    
    @JvmStatic
    fun isDigit(ch: Char): Boolean {
        return ch >= '0' && ch <= '9'
    }
    
    @JvmStatic
    fun isExtendedAscii(ch: Char): Boolean {
        // Covers the upper half of Latin-1, 0x80 through 0xFF.
        return ch >= '\u0080' && ch <= '\u00ff'
    }
    
    @JvmStatic
    fun isX12Char(ch: Char): Boolean {
        // Accepts carriage return, '*', '>', space, digits and uppercase letters only.
        return ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z'
    }
    
    /**
     * Returns true when the byte is not a UTF-8 continuation byte.
     */
    @JvmStatic
    fun isNotContinuationByte(value: Byte): Boolean {
        // Bytes are signed, so continuation bytes 0x80–0xBF appear as -128..-65. For example, 0xC3
        // is -61 and passes, while 0xA9 is -87 and fails.
        return value > -65
    }
    
    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        // Accepts seven Character general-category codes; any other category, including letters
        // and symbols, returns false.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }
    
    /**
     * Picks the cheapest encoding mode for the text that follows [startPos],
     * starting from [currentMode].
     */
    @JvmStatic
    fun lookAheadMode(startPos: Int, currentMode: Int, text: CharSequence): Int {
        // With no text left, the current mode is kept unchanged.
        if (startPos >= text.length) {
            return currentMode
        }
        val charCounts: FloatArray
        if (currentMode == 0) {
            // Slots are indexed 0 ascii, 1 c40, 2 text, 3 x12, 4 edifact, 5 base256. The current
            // mode starts at zero, and every other mode starts with a switching cost.
            charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
        } else {
            charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
            charCounts[currentMode] = 0.0f
        }
        var charsProcessed = 0
        while (true) {
            val pos = startPos + charsProcessed
            // At the end of the text, ascii wins any tie for the minimum. Otherwise a mode that is
            // the sole minimum is taken in the order 5, 4, 2, 3, and any remaining case falls back
            // to 1.
            if (pos == text.length) {
                val mins = ByteArray(6)
                val intCharCounts = IntArray(6)
                val min = findMinimums(charCounts, intCharCounts, mins)
                var minCount = 0
                for (index in 0 until 6) {
                    minCount += mins[index]
                }
                if (intCharCounts[0] != min) {
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                return 0
            }
            val ch = text[pos]
            charsProcessed++
            
            if (isDigit(ch)) {
                // Digits cost half a unit in ascii, so digits pair up. Any other character first
                // rounds the running count up, so a pending half digit is closed before it is
                // added.
                charCounts[0] += 0.5f
            } else if (isExtendedAscii(ch)) {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                charCounts[0] = charCounts[0] + 2.0f
            } else {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                charCounts[0] = charCounts[0] + 1.0f
            }
            
            if (ch != ' ' && (ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z')) {
                if (isExtendedAscii(ch)) {
                    charCounts[1] += 2.6666667f
                } else {
                    charCounts[1] += 1.3333334f
                }
            } else {
                charCounts[1] += 0.6666667f
            }
            
            if (ch != ' ' && (ch < '0' || ch > '9') && (ch < 'a' || ch > 'z')) {
                if (isExtendedAscii(ch)) {
                    charCounts[2] += 2.6666667f
                } else {
                    charCounts[2] += 1.3333334f
                }
            } else {
                charCounts[2] += 0.6666667f
            }
            
            if (isX12Char(ch)) {
                charCounts[3] += 0.6666667f
            } else if (isExtendedAscii(ch)) {
                charCounts[3] += 4.3333335f
            } else {
                charCounts[3] += 3.3333333f
            }
            
            if (ch >= ' ' && ch <= '^') {
                charCounts[4] += 0.75f
            } else if (isExtendedAscii(ch)) {
                charCounts[4] += 4.25f
            } else {
                charCounts[4] += 3.25f
            }
            
            charCounts[5] += 1.0f
            
            // No decision is made before four characters have been scored; after that, each
            // character re-ranks the modes. For example, "1234" from mode 0 gives rounded counts
            // [2,4,4,4,4,6], and ascii is strictly smallest, so 0 is returned.
            if (charsProcessed < 4) {
                continue
            }
            
            val intCharCounts = IntArray(6)
            val mins = ByteArray(6)
            findMinimums(charCounts, intCharCounts, mins)
            var minCount = 0
            for (index in 0 until 6) {
                minCount += mins[index]
            }
            val asciiCount = intCharCounts[0]
            val base256Count = intCharCounts[5]
            if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2] &&
                asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]) {
                return 0
            }
            if (base256Count < asciiCount) {
                // Once base256 is strictly cheaper than ascii, the loop exits and 5 is returned.
                break
            }
            val c40Mins = mins[1]
            val textMins = mins[2]
            val x12Mins = mins[3]
            val edifactMins = mins[4]
            if (c40Mins + textMins + x12Mins + edifactMins == 0) {
                return 5
            }
            if (minCount == 1 && edifactMins > 0) {
                return 4
            }
            if (minCount == 1 && textMins > 0) {
                return 2
            }
            if (minCount == 1 && x12Mins > 0) {
                return 3
            }
            val c40Count = intCharCounts[1]
            val c40CountPlusOne = c40Count + 1
            // c40 wins only if it beats ascii, base256, edifact and text by at least one whole
            // unit. When c40 ties with x12, the text after the current position is scanned: the
            // first '\r', '*' or '>' gives 3, and the first non-x12 character, or running out of
            // text, gives 1.
            if (c40CountPlusOne < asciiCount && c40CountPlusOne < base256Count &&
                c40CountPlusOne < intCharCounts[4] && c40CountPlusOne < intCharCounts[2]) {
                val x12Count = intCharCounts[3]
                if (c40Count < x12Count) {
                    return 1
                }
                if (c40Count == x12Count) {
                    for (index in startPos + charsProcessed + 1 until text.length) {
                        val next = text[index]
                        if (next == '\r' || next == '*' || next == '>') {
                            return 3
                        }
                        if (!isX12Char(next)) {
                            return 1
                        }
                    }
                    return 1
                }
            }
        }
        return 5
    }
    
    /**
     * Rounds each count up into [intCharCounts], marks the positions holding the
     * smallest value in [mins] and returns that value.
     */
    @JvmStatic
    fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
        // A new lower value clears all earlier marks, so only positions equal to the final minimum
        // stay marked. For example, [2.0,3.67,3.67,3.67,4.0,5.25] gives counts [2,4,4,4,4,6],
        // marks [1,0,0,0,0,0], and returns 2.
        mins.fill(0)
        var min = Int.MAX_VALUE
        for (index in 0 until 6) {
            val current = Math.ceil(charCounts[index].toDouble()).toInt()
            intCharCounts[index] = current
            if (min > current) {
                mins.fill(0)
                min = current
            }
            if (min == current) {
                mins[index]++
            }
        }
        return min
    }
    
}
