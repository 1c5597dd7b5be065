/*
 * Provides static helpers for argument checks, Bundle unparcelling, app dialogs, Graph API batch
 * responses, text-field slicing, snapshot read observers, pager scrolling and binary mesh
 * decoding, plus three load callbacks that subclasses implement. Every dialog builder follows the
 * same order: create a ComponentDialog, inflate a binding, wire buttons that dismiss before
 * running their callback, set the content, call applyDialogLayout, then show. parseBatchResponse
 * parses the whole reply and passes each array entry to createGraphResponse, which builds a
 * FacebookRequestError from error bodies and may replace or clear the current access token.
 * runInSnapshot, prepareSnapshot and reuseSnapshot all work on the thread's current snapshot.
 * prepareSnapshot's result is handed back to reuseSnapshot to undo it. parseChunks checks a
 * header, optionally inflates the payload, and passes each matching chunk to parseChunk, which
 * decodes zig-zag delta indices from a bit stream.
 */
package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BadParcelableException
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.w
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.y8_2
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.d_2
import com.facebook.appevents.j_2
import com.facebook.internal.Utility
import com.google.android.gms.ads.AdError
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogConfirmViewBinding
import com.teltavik.reader.databinding.BlDialogInputViewBinding
import com.teltavik.reader.databinding.BlDialogSingleButtonBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout
import com.teltavik.reader.main.mvvm.homepage.fragment.DebugInfoSupplier
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlViewPagerLayoutManager

import app.compose.state.ComposeUtils
import app.util.AppUtils
import app.dialog2.ReadingActionCallback
import dialogs.InputDismissListener
import app.dialog3.NightModeBottomSheet

import snapshots.MutableSnapshot
import snapshots.Snapshot
import snapshots.SnapshotKt
import snapshots.TransparentObserverMutableSnapshot
import snapshots.TransparentObserverSnapshot

import colors.ColorUtils

import id.StringUtils

import logging.ChapterListAction

import projection.Mesh

import media.AppConstants
import media.ParsableByteArray

import auth.TimeUtil

import v4.ParsableBitArray

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Date
import java.util.zip.Inflater

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

abstract class DialogUtils {
    companion object {
        /**
         * Throws NullPointerException with errorMessage when reference is null. It returns
         * nothing, so callers still need their own cast or smart cast after the check.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The message comes first and the condition second, the reverse of the usual order; a
         * false expression throws IllegalArgumentException carrying that message.
         */
        @JvmStatic
        fun checkArgument(errorMessage: kotlin.String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Returns the same Bundle with this class's loader set, or null when the input is null or
         * reading it throws BadParcelableException, which is logged under TAG.
         */
        @JvmStatic
        fun safeUnparcel(input: Bundle?): Bundle? {
            if (input == null) return null
            // The loader must be in place before the first access below, because the bundle
            // resolves its parcelled classes on that access.
            input.setClassLoader(DialogUtils::class.java.classLoader)
            try {
                // Touching the bundle forces it to unparcel its contents.
                input.isEmpty
            } catch (bpe: BadParcelableException) {
                Log.e(TAG, "Could not unparcel the data.")
                return null
            }
            return input
        }

        /**
         * Throws an IllegalArgumentException with no message for any negative value; zero and
         * positive values pass.
         */
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if (value < 0) {
                throw java.lang.IllegalArgumentException()
            }
        }

        /**
         * Casts value to a byte after checking that it fits in 0..255.
         */
        @JvmStatic
        fun checkedToByte(value: Long): kotlin.Byte {
            // The condition passed to d_2.f is true only when no bits above the low eight are set:
            // 255 shr 8 is 0 and passes, 256 shr 8 is 1, and -1 shr 8 stays -1 because the sign
            // bits survive the shift.
            com.facebook.appevents.internal.d_2.f(value, value shr 8 == 0L, "out of range: %s")
            // toInt then toByte keeps the low eight bits, so 200 comes back as the signed byte -56
            // and 255 as -1.
            return value.toInt().toByte()
        }

        /**
         * Builds and shows a two-button dialog and returns it, or returns null when setting
         * content, layout or showing throws. Both buttons dismiss first and then run their
         * optional callback, and onDismissListener also runs for these button dismissals, not only
         * for back or outside taps.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String,
            message: Spanned,
            negativeButtonText: String,
            positiveButtonText: String,
            onNegativeClick: (() -> Unit)?,
            onPositiveClick: (() -> Unit)?,
            onDismissListener: ((DialogInterface) -> Unit)?,
            cancelable: Boolean
        ): ComponentDialog? {
            val dialog = ComponentDialog(context, 0)
            // One flag drives both back-key cancel and outside-touch cancel, so a non-cancelable
            // dialog ignores both.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            val binding = BlDialogConfirmViewBinding.inflate(LayoutInflater.from(context), null, false)

            // An empty title or message hides its view with GONE instead of leaving blank space;
            // the message test uses the Spanned's plain text, so markup that renders to nothing
            // also hides it.
            if (title.isNotEmpty()) {
                binding.title.text = StringUtils.convert(title)
                binding.title.visibility = View.VISIBLE
            } else {
                binding.title.visibility = View.GONE
            }

            if (message.toString().isNotEmpty()) {
                binding.content.text = message
                binding.content.visibility = View.VISIBLE
            } else {
                binding.content.visibility = View.GONE
            }

            val cancelView = binding.cancel
            val confirmView = binding.confirm

            cancelView.text = StringUtils.convert(negativeButtonText)
            confirmView.text = StringUtils.convert(positiveButtonText)

            binding.cancel.setOnClickListener {
                dialog.dismiss()
                onNegativeClick?.invoke()
            }

            confirmView.setOnClickListener {
                dialog.dismiss()
                onPositiveClick?.invoke()
            }

            // Content, window layout and dismiss listener are all set before show, since
            // applyDialogLayout reads dialog.window. Any exception in this block is printed and
            // turns into a null return.
            try {
                dialog.setContentView(binding.root)
                applyDialogLayout(dialog, context)
                dialog.setOnDismissListener { onDismissListener?.invoke(it) }
                dialog.show()
                return dialog
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Produces one GraphResponse per request, in request order, each wrapping the same
         * FacebookException in its own FacebookRequestError; an empty request list gives an empty
         * result.
         */
        @JvmStatic
        fun createErrorResponses(
            requests: AbstractList<GraphRequest>,
            connection: HttpURLConnection?,
            error: FacebookException
        ): ArrayList<GraphResponse> {
            val responses = ArrayList<GraphResponse>(requests.size)

            for (request in requests) {
                responses.add(
                    GraphResponse(
                        request,
                        connection,
                        FacebookRequestError(error)
                    )
                )
            }

            return responses
        }

        /**
         * Turns one entry of a batch reply into a GraphResponse. A JSONObject entry with a code is
         * searched for an error in body.error, then in flat error_* fields, and otherwise judged
         * by its status code; an error response returns at once. Without an error, a JSONObject or
         * JSONArray body becomes the payload, and any other body yields a response built from
         * JSONObject.NULL. A non-JSONObject entry must itself be JSONObject.NULL, or
         * FacebookException is thrown.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createGraphResponse(
            request: GraphRequest,
            connection: HttpURLConnection?,
            graphObject: Any,
            rawResponse: Any?
        ): GraphResponse {
            var result: Any = graphObject
            if (graphObject is JSONObject) {
                var error: FacebookRequestError? = null
                try {
                    val jsonError = graphObject

                    // Only entries carrying a code are checked for errors; without it error stays
                    // null and the body handling further down decides the result.
                    if (jsonError.has("code")) {
                        val responseCode = jsonError.getInt("code")
                        // The body is fetched through Utility.getStringPropertyAsJSON with the
                        // FACEBOOK_NON_JSON_RESULT argument, and only a JSONObject result is
                        // searched for error fields.
                        val body = Utility.getStringPropertyAsJSON(
                            jsonError,
                            "body",
                            "FACEBOOK_NON_JSON_RESULT"
                        )
                        var hasError = false
                        if (body != null && body is JSONObject) {
                            val jsonBody = body
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var errorCode = -1
                            var errorSubcode = -1
                            var errorUserMessage: String? = null
                            var errorUserTitle: String? = null
                            var errorIsTransient = false
                            // Nested form: body.error is an object with type, message, code,
                            // error_subcode, user title, user message and is_transient; each
                            // missing field falls back to null, -1 or false.
                            if (jsonBody.has("error")) {
                                val jsonError2 =
                                    Utility.getStringPropertyAsJSON(jsonBody, "error", null) as JSONObject?
                                errorType = jsonError2?.optString("type", null)
                                errorMessage = jsonError2?.optString("message", null)
                                errorCode = jsonError2?.optInt("code", -1) ?: -1
                                errorSubcode =
                                    jsonError2?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage =
                                    jsonError2?.optString("error_user_msg", null)
                                errorUserTitle =
                                    jsonError2?.optString("error_user_title", null)
                                errorIsTransient =
                                    jsonError2?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (jsonBody.has("error_code") || jsonBody.has("error_msg") || jsonBody.has(
                                    "error_reason"
                                )
                            ) {
                                // Flat form: the error fields sit on the body itself, with
                                // error_reason used as the type; user title, user message and the
                                // transient flag keep their defaults.
                                errorType = jsonBody.optString("error_reason", null)
                                errorMessage = jsonBody.optString("error_msg", null)
                                errorCode = jsonBody.optInt("error_code", -1)
                                errorSubcode = jsonBody.optInt("error_subcode", -1)
                                hasError = true
                            }
                            if (hasError) {
                                error = FacebookRequestError(
                                    responseCode,
                                    errorCode,
                                    errorSubcode,
                                    errorType,
                                    errorMessage,
                                    errorUserTitle,
                                    errorUserMessage,
                                    rawResponse,
                                    null,
                                    errorIsTransient
                                )
                            }
                        }
                        // With no error in the body, a status outside 200..299 still counts as a
                        // failure. For example, 404 gives an error with only the status set and -1
                        // for code and subcode, while 204 passes through to the body handling.
                        if (!hasError && (responseCode > 299 || 200 > responseCode)) {
                            if (jsonError.has("body")) {
                                Utility.getStringPropertyAsJSON(
                                    jsonError,
                                    "body",
                                    "FACEBOOK_NON_JSON_RESULT"
                                ) as JSONObject?
                            }
                            error = FacebookRequestError(
                                responseCode,
                                -1,
                                -1,
                                null,
                                null,
                                null,
                                null,
                                rawResponse,
                                null,
                                false
                            )
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed entry is not reported as an error here; error is cleared and the
                    // entry falls through to the body handling below, which can raise its own
                    // JSONException.
                    error = null
                }
                if (error != null) {
                    Log.e("com.facebook.d0", error.toString())

                    // Only error.b equal to 190 on a request whose token equals the current one
                    // changes the stored token. If error.c is anything but 493, the current token
                    // is cleared. If it is 493 and the current token's b() returns false, the
                    // token is replaced by a copy of AccessTokenManager.f.k().c with both Date
                    // fields set to now.
                    if (error.b == 190) {
                        val accessToken = request.a
                        if (accessToken != null && accessToken == TimeUtil.getCurrentAccessToken()) {
                            if (error.c != 493) {
                                TimeUtil.setCurrentAccessToken(null)
                            } else {
                                val currentAccessToken = TimeUtil.getCurrentAccessToken()
                                if (currentAccessToken != null && !currentAccessToken.b()) {
                                    val tokenCopy = AccessTokenManager.f.k().c
                                    if (tokenCopy != null) {
                                        TimeUtil.setCurrentAccessToken(
                                            AccessToken(
                                                tokenCopy.e,
                                                tokenCopy.h,
                                                tokenCopy.i_2,
                                                tokenCopy.b,
                                                tokenCopy.c,
                                                tokenCopy.d,
                                                tokenCopy.f,
                                                Date(),
                                                Date(),
                                                tokenCopy.j
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Returning here means an error response never carries a body payload, even
                    // when the body itself was a valid object.
                    return GraphResponse(request, connection, error)
                }

                // A JSONObject body becomes both the raw string and the object payload. A
                // JSONArray body is passed as the array payload with no raw string. Any other body
                // leaves result as JSONObject.NULL.
                val body = Utility.getStringPropertyAsJSON(graphObject, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return GraphResponse(
                        request,
                        connection,
                        body.toString(),
                        body
                    )
                }
                if (body is JSONArray) {
                    return GraphResponse(
                        request,
                        connection,
                        null, body, null
                    )
                }
                result = JSONObject.NULL
            }

            // Reached for non-JSONObject entries and for bodies of other kinds. JSONObject.NULL
            // gives a response whose raw string is its toString and whose object is null. A bare
            // string entry, for example, throws FacebookException naming String.
            if (result !== JSONObject.NULL) {
                throw FacebookException("Got unexpected object type in response, class: " + result.javaClass.simpleName)
            }
            return GraphResponse(request, connection, result.toString(), null as JSONObject?)
        }

        /**
         * Reads the whole stream, logs it raw and parses a single JSON value, which must end up as
         * an array with exactly one entry per request. Entry i is matched to request i, and a JSON
         * or Facebook failure in one entry becomes an error response for that request alone, so
         * the other entries still parse.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBatchResponse(
            stream: InputStream?,
            connection: HttpURLConnection?,
            requests: GraphRequestBatch
        ): ArrayList<GraphResponse> {
            val responseString = Utility.readStreamToString(stream)
            ChapterListAction.log(
                LoggingBehavior.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                responseString.length,
                responseString
            )

            val tokener = JSONTokener(responseString)
            val originalResult: Any = tokener.nextValue()
            var resultObject: Any = originalResult

            val numRequests = requests.c.size
            val responses = ArrayList<GraphResponse>(numRequests)
            // A lone request is answered with its bare result, so it is wrapped into batch form
            // using the HTTP status. For example, {"id":"1"} with status 200 becomes
            // [{"body":{"id":"1"},"code":200}]. connection must be non-null on this path, because
            // the !! throws a NullPointerException that is not caught here.
            if (numRequests == 1) {
                val request = requests[0]
                try {
                    // A single request comes back unwrapped; wrap it like a batch result.
                    val batchResult = JSONObject()
                    batchResult.put("body", originalResult)
                    val responseCode = connection!!.responseCode
                    batchResult.put("code", responseCode)
                    val jsonArray = JSONArray()
                    resultObject = jsonArray
                    jsonArray.put(batchResult)
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                }
            }
            // For example, three requests answered by a two-element array throw here, and so does
            // a plain object answering a batch of several.
            if (resultObject !is JSONArray || resultObject.length() != numRequests) {
                throw FacebookException("Unexpected number of results")
            }

            val resultArray = resultObject

            for (i in 0 until resultArray.length()) {
                val request = requests[i]
                try {
                    val rawResult = resultArray.get(i)
                    // originalResult, not the wrapped array, is passed as the raw response
                    // recorded in any error built for this entry.
                    val graphResponse = createGraphResponse(request, connection, rawResult, originalResult)
                    responses.add(graphResponse)
                } catch (e: JSONException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                } catch (e: FacebookException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(e)))
                }
            }

            // Logged under REQUESTS with requests.b as the identifier, only after every entry has
            // been converted.
            ChapterListAction.log(
                LoggingBehavior.REQUESTS,
                "Response",
                "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                requests.b,
                responseString.length,
                responses
            )
            return responses
        }

        /**
         * Every AdError made here carries the same fixed domain string, so callers can tell these
         * errors apart only by code and message.
         */
        @JvmStatic
        fun createAdError(code: Int, message: String?): AdError {
            return AdError(code, message, "com.google.ads.mediation.inmobi")
        }

        /**
         * Delegates with the view's context and its class's canonical name; that name is null for
         * anonymous and local classes.
         */
        @JvmStatic
        fun getRequiredThemeValue(attr: Int, view: View): Int {
            return AppUtils.getRequiredThemeValue(view.context, attr, view.javaClass.canonicalName)
        }

        /**
         * Returns the part of input.a between TextRange.f and TextRange.e of the selection
         * input.b.
         */
        @JvmStatic
        fun getSelectedText(input: TextFieldValue): AnnotatedString
        {
            val selection = input.b
            return input.a.subSequence(
                TextRange.f(selection),
                TextRange.e(selection)
            )
        }

        /**
         * Takes up to n characters ending at TextRange.f of the selection, clamped at 0. For
         * example, with f equal to 3 and n equal to 10 the slice is 0..3, so near the start fewer
         * than n characters come back.
         */
        @JvmStatic
        fun getTextBeforeCursor(input: TextFieldValue, n: kotlin.Int): AnnotatedString
        {
            val selection = input.b
            return input.a.subSequence(
                Math.max(0, TextRange.f(selection) - n),
                TextRange.f(selection)
            )
        }

        /**
         * Takes up to n characters starting at TextRange.e, clamped to the text length. For
         * example, with length 8, e equal to 6 and n equal to 5 the slice is 6..8.
         */
        @JvmStatic
        fun getTextAfterCursor(input: TextFieldValue, n: kotlin.Int): AnnotatedString {
            val selection = input.b
            return input.a.subSequence(
                TextRange.e(selection),
                Math.min(TextRange.e(selection) + n, input.a.a.length)
            )
        }

        /**
         * Reads the snapshot bound to the calling thread, so each thread sees its own value, and
         * it is null when the thread has none.
         */
        @JvmStatic
        val currentSnapshot: Snapshot?
            get() = SnapshotKt.threadSnapshot.get() as Snapshot?

        @JvmStatic
        fun blendColorWithAlpha(alpha: kotlin.Float, backgroundColor: kotlin.Int, foregroundColor: kotlin.Int): kotlin.Int {
            // Scales the foreground's own alpha by the factor, keeps its RGB, then composites it
            // over backgroundColor. For example, a foreground alpha of 200 with factor 0.5 rounds
            // to alpha 100 before compositing. Note the argument order: factor, then background,
            // then foreground.
            val alpha2 = Color.alpha(foregroundColor)
            val adjustedAlpha = Math.round(alpha2 * alpha)

            val adjustedColor = ColorUtils.setAlphaComponent(foregroundColor, adjustedAlpha)

            return ColorUtils.compositeColors(adjustedColor, backgroundColor)
        }

        /**
         * Runs block so that every state read inside it is also reported to readObserver. Without
         * an observer the block simply runs. If the thread's current snapshot is a
         * TransparentObserverMutableSnapshot on this thread, its observers are swapped and then
         * restored. Otherwise a snapshot carrying the observer is made current for the block and
         * disposed afterwards.
         */
        @JvmStatic
        fun runInSnapshot(
            block: () -> Any?,
            readObserver: ((Any) -> Unit)?
        ): kotlin.Any? {
            if (readObserver == null) {
                return block.invoke()
            }

            val snapshot = SnapshotKt.threadSnapshot.get() as Snapshot?

            return if (snapshot is TransparentObserverMutableSnapshot && snapshot.threadId == ComposeUtils.currentThreadId()) {
                val mutableSnapshot = snapshot
                // Both observers are saved so the finally block can restore them even if block
                // throws. The write observer is not changed, but it is reassigned so both fields
                // leave in their saved state.
                val previous = mutableSnapshot.readObserver
                val modified = mutableSnapshot.writeObserver

                try {
                    // The new observer is merged with the existing one, so outer observers still
                    // see the reads made inside block.
                    mutableSnapshot.readObserver = SnapshotKt.mergedReadObserver(
                        readObserver,
                        previous,
                        true
                    )
                    mutableSnapshot.writeObserver = modified
                    block.invoke()
                } finally {
                    mutableSnapshot.readObserver = previous
                    mutableSnapshot.writeObserver = modified
                }
            } else {
                // A current snapshot that is not a MutableSnapshot gets a nested snapshot carrying
                // the observer. A MutableSnapshot, or no snapshot at all, is wrapped in a
                // TransparentObserverMutableSnapshot whose parent is that snapshot or null.
                val activeSnapshot = if (snapshot != null && snapshot !is MutableSnapshot) {
                    if (readObserver == null) {
                        return block.invoke()
                    }
                    snapshot.takeNestedSnapshot(readObserver)
                } else {
                    TransparentObserverMutableSnapshot(
                        snapshot as? MutableSnapshot,
                        readObserver,
                        null,
                        true,
                        false
                    )
                }

                try {
                    // Inside nested finally blocks, the previous current snapshot is restored
                    // before dispose, so the thread is not left holding a disposed snapshot as
                    // current even when block throws.
                    val oldCurrent = activeSnapshot.makeCurrent()
                    try {
                        block.invoke()
                    } finally {
                        Snapshot.restoreCurrent(oldCurrent)
                    }
                } finally {
                    activeSnapshot.dispose()
                }
            }
        }

        /**
         * Handles prepareSnapshot's two outcomes. If the same transparent snapshot was handed
         * back, only its read observer is set back to readObserver, and reusing any other kind
         * throws IllegalStateException. If a new snapshot was made, the previous one becomes
         * current again and the new one is disposed.
         */
        @JvmStatic
        fun reuseSnapshot(
            previousSnapshot: Snapshot?,
            snapshot: Snapshot,
            readObserver: ((kotlin.Any) -> Unit)?
        ) {
            if (previousSnapshot === snapshot) {
                when (previousSnapshot) {
                    is TransparentObserverMutableSnapshot -> {
                        previousSnapshot.readObserver = readObserver
                    }
                    is TransparentObserverSnapshot -> {
                        previousSnapshot.readObserver = readObserver
                    }
                    else -> {
                        throw kotlin.IllegalStateException(
                            "Non-transparent snapshot was reused: $previousSnapshot".toString()
                        )
                    }
                }
            } else {
                Snapshot.restoreCurrent(previousSnapshot)
                snapshot.dispose()
            }
        }

        /**
         * Returns a transparent snapshot with a null read observer for the calling thread. A
         * transparent snapshot already owned by this thread is reused after its observer is
         * cleared. Otherwise one is created through
         * createTransparentSnapshotWithNoParentReadObserver over the argument and made current,
         * and the caller keeps the argument for reuseSnapshot.
         */
        @JvmStatic
        fun prepareSnapshot(snapshot: Snapshot?): Snapshot {
            val versionToMark = ComposeUtils.currentThreadId()

            when (snapshot) {
                is TransparentObserverMutableSnapshot -> {
                    // A transparent snapshot belonging to another thread is not reused; control
                    // falls through to creating a new one.
                    if (snapshot.threadId == versionToMark) {
                        snapshot.readObserver = null
                        return snapshot
                    }
                }
                is TransparentObserverSnapshot -> {
                    if (snapshot.threadId == versionToMark) {
                        snapshot.readObserver = null
                        return snapshot
                    }
                }
                else -> {
                }
            }

            return SnapshotKt.createTransparentSnapshotWithNoParentReadObserver(snapshot, null, false).apply {
                makeCurrent()
            }
        }

        /**
         * Scrolls by the distance from the current offset to the target page: page times interval,
         * negated for reverse layout, minus offset, times getDistanceRatio(). For example, page 3,
         * interval 400, offset 500 and ratio 1.0 give 1200 - 500 = 700 pixels. The result is
         * truncated toward zero, and orientation chooses the y or x axis.
         */
        @JvmStatic
        fun smoothScrollToPage(recyclerView: RecyclerView, layoutManager: BlViewPagerLayoutManager, page: Int) {
            val i = page * if (!layoutManager.shouldReverseLayout) layoutManager.interval else -layoutManager.interval
            val j = i - layoutManager.offset
            var f = layoutManager.getDistanceRatio() * j

            val i_ = f.toInt()
            if (layoutManager.orientation == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, i_)
            } else {
                recyclerView.smoothScrollBy(i_, 0)
            }
        }

        @JvmField
        var enabled: kotlin.Boolean? = null

        /**
         * Shows a cancelable dialog with one text field, and returns without showing when activity
         * is null or j_2.m reports true for it. The confirm click goes to y8_2, which receives the
         * binding, context, listener and dialog; the cancel click only dismisses.
         */
        @JvmStatic
        fun showInputDialog(
            activity: Activity?,
            title: String?,
            hint: String,
            isPassword: Boolean,
            isNumber: Boolean,

            listener: kotlin.Function1<DialogInterface?, kotlin.Unit>
        ) {
            if (activity == null) {
                return
            }
            val context = if (j_2.m(activity)) null else activity

            if (context == null) {
                return
            }

            val titleText = title ?: ""

            val dialog = ComponentDialog(context, 0)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val binding = BlDialogInputViewBinding.inflate(LayoutInflater.from(context), null, false)

            if (titleText.isNotEmpty()) {
                binding.titleView.text = StringUtils.convert(titleText)
                binding.titleView.visibility = View.VISIBLE
            } else {
                binding.titleView.visibility = View.GONE
            }

            val editView = binding.editView
            val confirmView = binding.confirmView
            val cancelView = binding.cancelView


            editView.hint = StringUtils.convert(hint)
            if (isPassword) {
                editView.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            if (isNumber) {
                editView.inputType = InputType.TYPE_CLASS_NUMBER
                // Number mode accepts digits only and at most four of them, so a fifth typed digit
                // is dropped.
                editView.filters = arrayOf(InputFilter.LengthFilter(4))
            }



            // Button labels are fixed here; unlike showConfirmDialog, callers cannot change them.
            cancelView.text = StringUtils.convert("取消")
            confirmView.text = StringUtils.convert("确定")


            binding.cancelView.setOnClickListener {
                dialog.dismiss()
            }

            binding.confirmView.setOnClickListener(y8_2(binding, context, listener, dialog))

            try {
                dialog.setContentView(binding.root)
                val window = dialog.window
                if (window != null) {
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the soft keyboard
                    // that the delayed showSoftInput below requests.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                applyDialogLayout(dialog, context)
                dialog.setOnDismissListener(InputDismissListener(dialog))
                dialog.show()

                // Focus and the keyboard are requested 200 ms after show rather than at once;
                // SHOW_IMPLICIT marks it as a request the system may decline.
                editView.postDelayed({
                    editView.apply {
                        requestFocus()
                        val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }, 200)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Bit flags override the arguments: 0x10 drops the negative callback, and 0x80 makes the
         * dialog non-cancelable. For example, flags 0x90 gives no negative callback and no cancel.
         * The message is converted and parsed as HTML, and nothing is shown when the fragment has
         * no context or d_2.n reports true for it.
         */
        @JvmStatic
        fun showFragmentConfirmDialog(fragment: Fragment, title: String?, message: String?, onNegativeClick: DebugInfoSupplier?, onPositiveClick: (() -> kotlin.Unit)?, flags: Int): Unit
        {
            val negativeCallback = if ((flags and 0x00000010) != 0) null else onNegativeClick
            val cancelable = (flags and 0x00000080) == 0
            var context = fragment.context
            if (d_2.n(context)) {
                context = null
            }
            if (context == null) {
                return
            }
            showConfirmDialog(context, title ?: "", Html.fromHtml(StringUtils.convert(message ?: "")), "取消", "确定", negativeCallback, onPositiveClick,
             null, cancelable)
        }


        /**
         * Bits 0x04 and 0x08 replace the left and right texts with fixed labels, 0x10 drops the
         * negative callback, and 0x80 forces cancelable to false; without 0x80 the caller's
         * cancelable is kept. For example, flags 0x0C replaces both texts but keeps both
         * callbacks.
         */
        @JvmStatic
        fun showHtmlDialogWithDefaults(activity: Activity?,
                                             titleMsg: String?,
                                             contentMsg: String?,
                                             leftButtonText: String,
                                             rightButtonText: String,
                                             onNegativeClick: (() -> kotlin.Unit)?,
                                             onPositiveClick: (() -> kotlin.Unit)?,
                                             cancelable: Boolean,
                                             flags: Int
        ): ComponentDialog? {
            return showHtmlDialog(activity, titleMsg, contentMsg,
                if ((flags and 0x00000004) != 0) "取消" else leftButtonText, if ((flags and 0x00000008) != 0) "确定" else rightButtonText,
                if ((flags and 0x00000010) != 0) null else onNegativeClick, onPositiveClick,
                null, if ((flags and 0x00000080) == 0) cancelable else false
            )

        }


        /**
         * Returns null when activity is null or j_2.m reports true for it. Otherwise it parses the
         * converted content as HTML and returns whatever showConfirmDialog returns, including its
         * null on failure. A null title becomes empty, which hides the title view.
         */
        @JvmStatic
        fun showHtmlDialog(activity: Activity?,
                           titleMsg: String?,
                           contentMsg: String?,
                           negativeText: String,
                           positiveText: String,
                           onNegativeClick: (() -> kotlin.Unit)?,
                           onPositiveClick: (() -> kotlin.Unit)?,
                           onDismissListener: ((DialogInterface) -> Unit)?,
                           cancelable: Boolean
        ): ComponentDialog? {

            if (activity == null) {
                return null
            }

            val context = if (j_2.m(activity)) null else activity
            if (context == null) {
                return null
            }
            val title = titleMsg ?: ""
            val message = Html.fromHtml(StringUtils.convert(contentMsg ?: ""))
            return showConfirmDialog(context, title, message, negativeText, positiveText, onNegativeClick, onPositiveClick, onDismissListener, cancelable)
        }

        /**
         * Bits 0x08 and 0x10 drop the confirm and close callbacks. Unlike the other builders,
         * cancelling must be switched on with bit 0x40, so flags 0 gives a dialog that ignores
         * back presses and outside taps. Both controls dismiss before running their callback.
         */
        @JvmStatic
        fun showSingleButtonDialog(activity: Activity?,
                                   titleMsg: String?,
                                   content: String,
                                   positiveText: String,
                                   onPositiveClick: (() -> kotlin.Unit)?,
                                   onCloseClick: ReadingActionCallback?,
                                   flags: Int
        )
        {
            val positiveCallback = if ((flags and 0x00000008) != 0) null else onPositiveClick
            val closeCallback = if ((flags and 0x00000010) != 0) null else onCloseClick
            val cancelable = (flags and 0x00000040) != 0
            if (activity == null) {
                return
            }
            val context = if (j_2.m(activity)) null else activity
            if (context == null) {
                return
            }
            val title = titleMsg ?: ""
            val dialog = ComponentDialog(context, 0)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            val binding = BlDialogSingleButtonBinding.inflate(LayoutInflater.from(context), null, false)

            if (title.isNotEmpty()) {
                binding.tvTitle.text = StringUtils.convert(title)
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }

            val contentView = binding.tvContent
            val closeView = binding.ivClose
            val confirmView = binding.tvConfirm

            contentView.text = StringUtils.convert(content)
            confirmView.text = StringUtils.convert(positiveText)

            // The close icon is always visible, so this dialog can be closed even when it is not
            // cancelable.
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener {
                dialog.dismiss()
                closeCallback?.invoke()
            }

            confirmView.setOnClickListener {
                dialog.dismiss()
                positiveCallback?.invoke()
            }

            try {
                dialog.setContentView(binding.root)
                val window = dialog.window
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                applyDialogLayout(dialog, context)
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns null for a null activity or when j_2.m reports true for it. Otherwise the sheet
         * is always returned, even if setup threw, in which case it may not be showing. modifyView
         * runs before the content is set, and the delegate's x() runs before the
         * design_bottom_sheet frame is looked up.
         */
        @JvmStatic
        fun createBottomSheet(activity: Activity?, contentView: BlThemeLinearLayout, modifyView: (NightModeBottomSheet) -> Unit): NightModeBottomSheet? {
            if (activity == null) {
                return null
            }

            val context = if (j_2.m(activity)) null else activity

            if (context == null) {
                return null
            }
            val mBottomSheetDialog = NightModeBottomSheet(context)
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setCanceledOnTouchOutside(true)
            try {
                modifyView(mBottomSheetDialog)
                mBottomSheetDialog.setContentView(contentView)
                val bottomSheetBehavior = mBottomSheetDialog.c()
                val jBottomSheetBehavior = bottomSheetBehavior as AppCompatDelegateImpl
                jBottomSheetBehavior.x()
                // A transparent frame lets the supplied layout's own background show in place of
                // the frame's background.
                jBottomSheetBehavior.l.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
                mBottomSheetDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            return mBottomSheetDialog
        }

        /**
         * Log tag used only by safeUnparcel's failure message.
         */
        private const val TAG = "MediaSessionCompat"

        /**
         * Byte 0 must be zero; seven bytes are then skipped and a 32-bit type chooses a
         * raw-deflated or a plain payload. The payload is a run of chunks, each starting with its
         * length measured from the chunk start, and only CHUNK_KFRI chunks become Mesh entries. An
         * unknown type, a failed inflate, a bad length or a failed chunk returns null for the
         * whole list.
         */
        @JvmStatic
        fun parseChunks(bytes: ParsableByteArray): ArrayList<Mesh>?
        {
            if (bytes.readUnsignedByte() != 0) return null
            bytes.skipBytes(7)
            val subsection = bytes.readInt()

            var stream = bytes

            if (subsection == KFR_SUBSECTION_DEFLATED) {
                stream = ParsableByteArray()
                // Inflater(true) reads raw deflate data with no zlib header. end() runs on every
                // path, whether success, failure or exception, to release the inflater's native
                // memory.
                val inflater = Inflater(true)
                val inflated = try {
                    AppConstants.inflate(bytes, stream, inflater)
                } catch (e: Throwable) {
                    inflater.end()
                    throw e
                }
                if (!inflated) {
                    inflater.end()
                    return null
                }
                inflater.end()
            } else if (subsection != KFR_SUBSECTION_PLAIN) {
                return null
            }

            val chunks = ArrayList<Mesh>()
            var offset = stream.position
            val limit = stream.limit

            while (offset < limit) {
                val chunkEnd = stream.readInt() + offset
                // A zero, negative or overlong length would stall or overrun the loop, so it ends
                // parsing. For example, offset 0, limit 100 and length 40 give chunkEnd 40, and
                // the next chunk starts there.
                if (chunkEnd <= offset || chunkEnd > limit) return null

                if (stream.readInt() == CHUNK_KFRI) {
                    val entry = parseChunk(stream) ?: return null
                    chunks.add(entry)
                }

                // Jumping to chunkEnd skips chunks of other types and any bytes that parseChunk
                // left unread.
                stream.setPosition(chunkEnd)

                offset = chunkEnd
            }

            return chunks
        }

        /**
         * Reads a float table, then five index-coded values per vertex from a bit stream, then
         * entries that each pick a list of vertices. It returns null as soon as any count or index
         * is outside its bound.
         */
        private fun parseChunk(stream: ParsableByteArray): Mesh? {
            val numFloats = stream.readInt()
            // Counts are capped at 10000 floats and 32000 vertices before anything is allocated,
            // so a corrupt size cannot demand a huge array.
            if (numFloats < 0 || numFloats > 10000) return null
            val floats = FloatArray(numFloats) {
                java.lang.Float.intBitsToFloat(stream.readInt())
            }
            val indices = stream.readInt()
            if (indices < 0 || indices > 32000) return null
            val log2 = Math.log(2.0)
            // Each code is ceil(log2(2 × numFloats)) bits wide, one bit more than an index needs,
            // to carry the zig-zag sign. For example, 100 floats give ceil(log2 200) = 8 bits.
            val prefixBits = Math.ceil(Math.log(numFloats * 2.0) / log2).toInt()
            val bitExtractor =
                ParsableBitArray(stream.data, stream.data.size).apply { setPosition(stream.position * 8) }
            val dataPoints = FloatArray(indices * 5)
            val sValues = IntArray(5)
            var pointIndex = 0
            for (i in 0 until indices) {
                for (valueIndex in 0 until 5) {
                    // Each value is a zig-zag encoded delta from the previous one.
                    val encoded = bitExtractor.readBits(prefixBits)
                    // Zig-zag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2, and each of the five
                    // components keeps its own running value in sValues. For example, a previous
                    // value of 10 and code 3 give 8.
                    val part = ((encoded shr 1) xor -(encoded and 1)) + sValues[valueIndex]
                    if (part >= numFloats || part < 0) return null
                    dataPoints[pointIndex] = floats[part]
                    sValues[valueIndex] = part
                    pointIndex++
                }
            }
            // Rounds the bit position up to the next byte boundary: 13 becomes 16, and 16 stays
            // 16.
            bitExtractor.setPosition((bitExtractor.getPosition() + 7) and 7.inv())

            val charCount = bitExtractor.readBits(32)
            // Each entry takes at least 48 bits (id, flags and hole count).
            val remainingBits = stream.data.size * 8L - bitExtractor.getPosition()
            // With 960 bits left, at most 20 entries are allowed, so a bogus count cannot allocate
            // more entries than the remaining data could hold.
            if (charCount < 0 || charCount > remainingBits / 48) return null
            val chars = arrayOfNulls<w>(charCount)

            for (i in 0 until charCount) {
                val id = bitExtractor.readBits(8)
                val flags = bitExtractor.readBits(8)
                val holes = bitExtractor.readBits(32)
                if (holes < 0 || holes > 128000) return null
                // Hole codes are ceil(log2(2 × indices)) bits wide for the same zig-zag sign.
                // Unlike the vertex components, all deltas in one entry share a single running
                // value, sholes.
                val indexBits = Math.ceil(Math.log(indices * 2.0) / log2).toInt()
                val position = FloatArray(3 * holes)
                val boundingBox = FloatArray(2 * holes)
                var sholes = 0
                for (j in 0 until holes) {
                    val encoded = bitExtractor.readBits(indexBits)
                    sholes += (encoded shr 1) xor -(encoded and 1)
                    // Each running index must name an existing vertex; its five floats then split
                    // into three position values and two boundingBox values.
                    if (sholes < 0 || sholes >= indices) return null
                    val source = sholes * 5
                    position[3 * j] = dataPoints[source]
                    position[3 * j + 1] = dataPoints[source + 1]
                    position[3 * j + 2] = dataPoints[source + 2]
                    boundingBox[2 * j] = dataPoints[source + 3]
                    boundingBox[2 * j + 1] = dataPoints[source + 4]
                }
                chars[i] = w(id, flags, position, boundingBox)
            }
            // The loop fills every slot, so requireNoNulls only changes the array's element type
            // here.
            return Mesh(chars.requireNoNulls())
        }

        /**
         * Type values compared directly with the int read after the header: this one selects an
         * inflated payload, the next one a plain payload, and any other value returns null.
         */
        private const val KFR_SUBSECTION_DEFLATED = 1684433976

        private const val KFR_SUBSECTION_PLAIN = 1918990112

        /**
         * Chunk type passed to parseChunk; chunks of any other type are skipped without being
         * decoded.
         */
        private const val CHUNK_KFRI = 1835365224

        /**
         * Sizes the window to the screen width in portrait and the screen height otherwise, with
         * height -2 (WRAP_CONTENT). It also makes the window background transparent so the
         * inflated layout supplies what is seen, and does nothing when the dialog has no window.
         */
        @JvmStatic
        fun applyDialogLayout(dialog: ComponentDialog, context: Context) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        CommonProvider.getDisplayMetricsManager().getScreenWidth()
                    } else {
                        CommonProvider.getDisplayMetricsManager().getScreenHeight()
                    },
                    -2
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        /**
         * Shows a cancelable confirm dialog with a fixed title, a fixed HTML message and fixed
         * button labels. It does nothing for a null layout, a null context, or when d_2.n reports
         * true for the context.
         */
        @JvmStatic
        fun showDayNightSwitchDialog(layout: FrameLayout?, onNegativeClick: (() -> Unit)?, onPositiveClick: (() -> Unit)?) {
            if (layout != null) {
                val context = layout.context
                if (context != null) {
                    val dialogContext = if (d_2.n(context)) null else context
                    if (dialogContext != null) {
                        val message = Html.fromHtml(StringUtils.convert("手动切换将关闭「日夜间跟随系统」功能，可点击“阅读器-日夜间”重新打开"))
                        showConfirmDialog(dialogContext, "切换日夜间模式", message, "取消", "确定",
                            onNegativeClick, onPositiveClick, null, true)
                    }
                }
            }
        }

    }

    /**
     * Subclasses must handle a failed load, and errorResult may be null.
     */
    abstract fun onLoadError(errorResult: BlErrorResult?)
    /**
     * Subclasses must handle changed items; the list is untyped and may be null.
     */
    abstract fun onItemsChanged(loadedItems: List<*>?)
    /**
     * Optional hook with an empty default, so subclasses override it only when they need the
     * loaded items.
     */
    open fun onItemsLoaded(loadedItems: List<*>?) {}
}
