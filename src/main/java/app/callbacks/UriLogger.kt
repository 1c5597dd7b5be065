/*
 * Builds a log message about a Uri; component chooses which screen and traffic source the label
 * names. Most branches prefix the uri through LogBuilder.prefixed. Components 4 and 9 hand the uri
 * to the view models' describeUri, and 5 serializes it as JSON. Since this is a no-argument
 * function, the message is only built when invoke runs.
 */
package app.callbacks

import android.net.Uri
import com.google.gson.GsonBuilder
import com.teltavik.reader.main.mvvm.appopen.viewmodel.BlAppOpenViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import logging.LogBuilder

class UriLogger(
    val value: Uri?,
    val component: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Components 12 and above, and negative ones, fall through to the reading-facebook label.
        return when (component) {
            0 -> {
                LogBuilder.prefixed(value, "homepage observe google uri:")
            }

            1 -> {
                LogBuilder.prefixed(value, "homepage observe tiktok uri:")
            }

            2 -> {
                LogBuilder.prefixed(value, "homepage observe facebook uri:")
            }

            3 -> {
                LogBuilder.prefixed(value, "homepage handleIntent:")
            }

            4 -> BlAppViewModel.describeUri(value)
            5 -> {
                // Builds a new Gson with a fixed date pattern on every call and passes its JSON
                // text to h_2.y under the uri: label.
                androidx.compose.foundation.lazy.staggeredgrid.h_2.y("uri:", GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(
                    value
                ))
            }

            6 -> {
                LogBuilder.prefixed(value, "appopen observe google uri:")
            }

            7 -> {
                LogBuilder.prefixed(value, "appopen observe tiktok uri:")
            }

            8 -> {
                LogBuilder.prefixed(value, "appopen observe facebook uri:")
            }

            9 -> BlAppOpenViewModel.describeUri(value)
            10 -> {
                LogBuilder.prefixed(value, "reading observe tiktok uri:")
            }

            11 -> {
                LogBuilder.prefixed(value, "reading observe google uri:")
            }

            else -> {
                LogBuilder.prefixed(value, "reading observe facebook uri:")
            }
        }
    }
}
