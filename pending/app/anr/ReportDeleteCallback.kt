/*
 * Handles the response for a batch of reports: when the response's c is null and its d JSON holds
 * "success" true, c_2.c is called with each report's name. Kind 0 does this under FensaTix,
 * skipping once AnrReportSender is marked crashed and recording any throwable against it; any
 * other kind runs unguarded.
 */
package app.anr

import com.facebook.d0_2
import com.facebook.y_2
import com.google.android.play.core.appupdate.c_2
import app.fensatix.FensaTix
import org.json.JSONException
import reports.ReportEntry

class ReportDeleteCallback(val validReports: List<ReportEntry>, val kind: Int) :
    y_2 {
    override fun a(response: d0_2) {
        if (kind != 0) {
            try {
                if (response.c == null && response.d != null) {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // that exception is swallowed, so nothing is done for the batch.
                    val success = response.d!!.getBoolean("success")
                    if (success) {
                        for (report in validReports) {
                            c_2.c(report.name)
                        }
                    }
                }
            } catch (ignored: JSONException) {
            }
            return
        }
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return
        }
        try {
            try {
                if (response.c == null && response.d != null) {
                    val success = response.d!!.getBoolean("success")
                    if (success) {
                        for (report in validReports) {
                            c_2.c(report.name)
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (e: Throwable) {
            FensaTix.recordCrash(AnrReportSender::class.java, e)
        }
    }
}
