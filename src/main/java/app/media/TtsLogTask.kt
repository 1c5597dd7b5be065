/*
 * Runs one of two jobs chosen by mode. Mode 0 looks up a book using payload as its id and returns
 * it. Any other mode appends payload to a daily log file and returns Unit.
 */
package app.media

import android.util.Log
import app.tts.util.AppUtils
import com.teltavik.reader.main.di.AppProvider
import strings.ConcatUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TtsLogTask(val mode: Int, val payload: String) {
    suspend fun run(): Any? {
        if (mode == 0) {
            return AppProvider.getMiBookManager().getBookByBookId(payload)
        }
        else {
            writeLog(payload)
        }
        return Unit
    }

    private fun writeLog(message: String?) {
        val dir = AppUtils.ttsLogDir ?: return
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // One file per day, named from tts_log_, the date and .txt. Append mode keeps earlier
        // entries, and write errors are only logged.
        val logFile = File(dir, ConcatUtils.concatThree("tts_log_", date, ".txt"))
        try {
            FileWriter(logFile, true).use { writer ->
                writer.append(message)
            }
        } catch (e: IOException) {
            Log.e("BlTtsDebugLogger", "Error writing to log file", e)
        }
    }
}
