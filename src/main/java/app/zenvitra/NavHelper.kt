/*
 * Collects the app's shared navigation and helper routines as static companion methods. Most
 * launchers build a route request for an activity path, attach extras under fixed string keys, and
 * start it either globally or for a result from an activity or fragment. The reading entry points
 * form a chain. openReadingFromRecord sends drama records to openDramaActivityDefaults and other
 * records to openReadingActivity or a blbook URI. openReadingActivity in turn sends local books
 * through a storage-permission step and drama items to the drama launchers. The rest covers a
 * lazily created deep-link session, Gson factories, downloads, a comment sheet, Parcel copies, an
 * HTTP result wrapper, focus-search geometry and a scroll-capture search over semantics nodes.
 */
package app.zenvitra

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.application.BookFactory
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.fragment.CommentCallback
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaIntent
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import com.teltavik.reader.main.mvvm.login.model.BlLoginInfo
import com.therouter.router.b_2
import app.barcode.BarcodeWriter
import app.action.ActionSupplier
import app.action.DramaActivityLauncher
import app.action.DramaFragmentLauncher
import app.action.OpenReadingAction
import app.flags.AppConfigManager
import app.core.AppStateManager
import app.login.AuthType
import app.network.NetworkStateMonitor
import app.http.HttpCall
import app.network2.ApiClient
import books.BookNavigator
import compat.BundleApi34
import dialog.BottomSheetBuilder
import permission.PermissionsRequester
import app.result.AdClient as ApiResult
import androidx.core.text.htmlEncode
import kotlin.math.abs
import kotlin.math.max

public abstract class NavHelper {
    companion object {
        /**
         * A null tid, tab or intentFlags is left off the request entirely rather than stored as a
         * default. The flags go in as a plain Int under therouter_intent_flags.
         */
        @JvmStatic
        fun openHomeActivity(tid: Int?, tab: Int?, intentFlags: Int?) {
            val routeRequest = b_2("/mibook/HomeActivity")
            tid?.let { routeRequest.h(it, "intent_tid") }
            tab?.let { routeRequest.h(it, "intent_tab") }
            intentFlags?.let { routeRequest.c.putInt("therouter_intent_flags", it) }
            b_2.g(routeRequest, null, 3)
        }

        /**
         * All three login arguments travel together as one BlLoginInfo parcelable under
         * INTENT_LOGIN_INFO. This launch passes no activity, so requestCode is only carried inside
         * that object.
         */
        @JvmStatic
        fun openLoginActivity(
            authType: AuthType,
            autoLogin: Boolean,
            requestCode: Int
        ) {
            val routeRequest = b_2("/mibook/LoginActivity")
            val data = BlLoginInfo(authType, autoLogin, requestCode)
            routeRequest.c.putParcelable("INTENT_LOGIN_INFO", data)
            b_2.g(routeRequest, null, 3)
        }

        // Bit 4 of [mask] selects request code 1000, otherwise 1031 is used.
        @JvmStatic
        fun openLoginActivityDefault(mask: Int) {
            // For example, mask 6 has bit 4 set and gives request code 1000, while mask 3 gives
            // 1031. authType is always LOGIN and autoLogin always false.
            openLoginActivity(AuthType.LOGIN, false, if ((mask and 4) != 0) 1000 else 1031)
        }

        @JvmStatic
        fun openLoginActivityForActivity(activity: Activity, authType: AuthType, autoLogin: Boolean, requestCode: Int) {
            // Returns without launching when j_2.m reports true for the activity. Otherwise the
            // same requestCode is stored in BlLoginInfo and also passed to f together with the
            // activity.
            if (com.facebook.appevents.j_2.m(activity)) return
            val routeRequest = b_2("/mibook/LoginActivity")
            val data = BlLoginInfo(authType, autoLogin, requestCode)
            routeRequest.c.putParcelable("INTENT_LOGIN_INFO", data)
            routeRequest.f(activity, null, requestCode, null)
        }

        @JvmStatic
        fun openReadingFromUri(
            activity: Activity,
            uri: Uri?,
            isTTS: Boolean,
        ) {
            // A null uri is silently ignored. The URI is stored as its string form, next to the
            // TTS flag, and launched from the activity with code 200, the same code
            // openReadingActivity uses.
            if (uri == null) return
            val routeRequest = b_2("/mibook/ReadingNewActivity").apply {
                c.putString("intent_deeplink_uri", uri.toString())
                c.putBoolean("intent_start_tts", isTTS)
                f(activity, null, 200, null)
            }
        }

        @JvmStatic
        fun openReadingFromRecord(
            activity: Activity,
            record: MiReadingRecord?,
            isTTS: Boolean,
        ) {
            record ?: return
            // Drama records skip the reader. Mask 1016 is 0x3F8, which sets bits 0x8, 0x10, 0x40
            // and 0x200, so recommendId, chapterId and chapterIndex become null and the play mode
            // becomes RECOMMEND_FLOW. isTTS is not used on this path.
            if (record.isDrama) {
                openDramaActivityDefaults(
                    activity,
                    BookNavigator.parseSourceName(record.sourceString),
                    BookNavigator.parseSourceId(record.sourceString),
                    null,
                    null,
                    null,
                    null,
                    1016,
                )
                return
            }
            val source = BookNavigator.parseSource(record.sourceString)
            val bookSource = AppProvider.miBookManager.getBookSource(source)
            val stubBook = bookSource?.getBook(source!!)
            // stubBook is null both when no source matches the record and when the source has no
            // such book. Either way the reader is opened from a blbook URI that carries the
            // record's source id and name, chapter index, content position and length.
            if (stubBook == null) {
                val uriString = buildString {
                    append("blbook://m.reader.example/reader")
                    append("?sourceId=")
                    append(BookNavigator.parseSourceId(record.sourceString))
                    append("&sourceName=")
                    append(BookNavigator.parseSourceName(record.sourceString))
                    append("&chapterIndex=")
                    append(record.chapterIndex)
                    append("&contentPos=")
                    append(record.contentPos)
                    append("&contentLength=")
                    append(record.contentLength)
                }
                openReadingFromUri(activity, Uri.parse(uriString), isTTS)
            } else {
                // recordFirst is always true here because the position comes from a saved reading
                // record.
                openReadingActivity(
                    activity,
                    stubBook,
                    record.chapterIndex,
                    record.contentPos,
                    record.contentLength,
                    recordFirst = true,
                    isTTS = isTTS,
                )
            }
        }

        @JvmStatic
        fun openReadingActivity(
            activity: Activity,
            book: Book?,
            chapterIndex: Int?,
            contentPosition: Int?,
            expectedContentLength: Int?,
            recordFirst: Boolean,
            isTTS: Boolean,
        ) {
            // Local books do not open directly. The permission requester receives an
            // OpenReadingAction holding every argument, so the same launch can run once storage
            // access is settled.
            if (book?.isLocal == true) {
                PermissionsRequester.requireReadExternalStorageOrOpenIntent(
                    activity,
                    (CommonProvider.appStateManager as AppStateManager).isPartitionedStorage,
                    OpenReadingAction(
                        activity,
                        book,
                        chapterIndex,
                        contentPosition,
                        expectedContentLength,
                        recordFirst,
                        isTTS,
                    ),
                )
                return
            }
            // A drama item that the book manager does not know yet is first registered as a stub
            // book built from the item, so later lookups by its source string find it.
            if (book is TYBookItem && book.isDrama) {
                if (AppProvider.miBookManager.findBook(book.sourceString) == null) {
                    val stubBook = BookFactory.fromTYBookItem(book)
                    AppProvider.miBookManager.getBookSource(stubBook)?.addBook(stubBook)
                }
                // Mask 992 is 0x3E0, which sets 0x40 and 0x200 but not 0x8 or 0x10. The item's
                // recommendId and firstChapterId therefore survive, chapterIndex becomes null and
                // the play mode becomes RECOMMEND_FLOW.
                openDramaActivityDefaults(
                    activity,
                    book.sourceName,
                    book.sourceId,
                    book.recommendId,
                    book.firstChapterId,
                    null,
                    null,
                    992,
                )
                return
            }
            val routeRequest = b_2("/mibook/ReadingNewActivity").apply {
                c.putSerializable("intent_book", book)
                // A null chapterIndex becomes 0 when the book is local or the config asks to start
                // at the first chapter, and -1 otherwise. A null contentPosition becomes 0.
                h(
                    chapterIndex ?:
                        if (book?.isLocal == true || (CommonProvider.appConfigManager as AppConfigManager).startsAtFirstChapter()) 0
                        else -1,
                    "intent_chapter_index",
                )
                h(contentPosition ?: 0, "intent_content_index")
                // The expected length is stored only when it is positive, so null, 0 or negative
                // lengths leave the key absent.
                if (expectedContentLength != null && expectedContentLength > 0) {
                    h(expectedContentLength, "intent_content_length")
                }
                c.putBoolean("intent_record_first", recordFirst)
                c.putBoolean("intent_start_tts", isTTS)
                f(activity, null, 200, null)
            }
        }

        @JvmStatic
        fun openReadingRecordActivity() {
            val routeRequest = b_2("/mibook/ReadingRecordActivity").apply {
                // The record list is opened with intent_filter_drama always set to false.
                c.putBoolean("intent_filter_drama", false)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openSearchBookActivity(keyword: String?) {
            val routeRequest = b_2("/mibook/NewSearchBookActivity").apply {
                c.putString("intent_recommendSearchKeyword", keyword)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openTagsActivity(ctype: Int, exposeType: Int, tag: String, title: String?) {
            val routeRequest = b_2("/mibook/YWTagsActivity").apply {
                c.putInt("intent_ctype", ctype)
                c.putInt("intent_expose_type", exposeType)
                c.putString("INTENT_TAG", tag)
                // When title is null, the tag itself is used as the title.
                c.putString("KEY_TITLE", title ?: tag)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openBookListChannelActivity(title: String, channelInfo: BlListChannelInfo) {
            val routeRequest = b_2("/mibook/BookListChannelActivity").apply {
                c.putString("KEY_TITLE", title)
                c.putParcelable("KEY_LIST_CHANNEL_INFO", channelInfo)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openBookRankActivity(ctype: Int, category: String?, brtype: Int?, source: String?) {
            val routeRequest = b_2("/mibook/BookRankActivity").apply {
                h(ctype, "intent_ctype")
                // brtype is stored only when non-null, but category and source are stored even
                // when null.
                brtype?.let { h(it, "intent_brtype") }
                c.putString("intent_category", category)
                c.putString("intent_source", source)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openTalvetixChannel(tid: Int, title: String) {
            val routeRequest = b_2("/mibook/TalvetixChannelActivity").apply {
                c.putString("KEY_TITLE", title)
                c.putInt("BOOK_MALL_TID", tid)
                b_2.g(this, null, 3)
            }
        }

        // Bits 1, 2 and 4 of [mask] replace book, chapter index and content position with their defaults.
        @JvmStatic
        fun openAudiobookActivity(book: Book?, chapterIndex: Int, contentPosition: Int, mask: Int) {
            // For example, mask 6 keeps the book but resets the chapter and position to 0, and
            // mask 1 sends a null book with the given chapter and position.
            val startBook = if ((mask and 1) != 0) null else book
            val startChapter = if ((mask and 2) != 0) 0 else chapterIndex
            val startPosition = if ((mask and 4) != 0) 0 else contentPosition
            val routeRequest = b_2("/mibook/AudiobookActivity").apply {
                c.putSerializable("intent_book", startBook)
                // The source string extra is always null, and the restart flag is always false.
                c.putSerializable("intent_book_source_string", null)
                c.putInt("intent_book_chapter_index", startChapter)
                c.putInt("intent_book_content_position", startPosition)
                c.putBoolean("intent_is_restart_audiobook", false)
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the activity to
                // the front instead of stacking a new one.
                c.putInt("therouter_intent_flags", Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                b_2.g(this, null, 3)
            }
        }

        @JvmStatic
        fun openDramaActivity(
            activity: Activity,
            sourceName: String?,
            sourceId: String?,
            recommendId: String?,
            chapterId: String?,
            chapterIndex: Int?,
            progress: Long,
            playMode: DramaPlayMode,
        ) {
            // Off Wi-Fi, unless the user has opted in through watchDramaWithoutWifi, a confirm
            // dialog is shown instead. The dialog holds a DramaActivityLauncher with the same
            // arguments, and the method returns without launching.
            if (!NetworkStateMonitor.isWifi && AppProvider.appViewModel?.watchDramaWithoutWifi != true) {
                android.support.v4.media.session.b_2.y(
                    activity,
                    "温馨提示".htmlEncode(),
                    "您当前非WIFI环境，确定进入观看视频吗？".htmlEncode(),
                    "取消".htmlEncode(),
                    "确定".htmlEncode(),
                    ActionSupplier(0) as () -> Unit,
                    DramaActivityLauncher(
                        activity, sourceName, sourceId, recommendId,
                        chapterId, chapterIndex, progress, playMode,
                    ) as () -> Unit,
                    false,
                    192,
                )
                return
            }
            // Pre-caching is scheduled only when both sourceId and chapterId are non-blank. It
            // fetches the drama detail for that pair through the API client.
            if (sourceId?.isNotBlank() == true && chapterId?.isNotBlank() == true) {
                BarcodeWriter.schedulePreCache(0L, chapterId, ApiClient.getInstance().getDramaContentUrl(sourceId, chapterId))
            }
            // The combined source string is built only when both name and id are non-blank.
            // Otherwise it is null while name and id still go into BlDramaIntent separately.
            val sourceString = if (sourceName.isNullOrBlank() || sourceId.isNullOrBlank())
                null else BookNavigator.buildSourceString(sourceName, sourceId)
            val intent = BlDramaIntent(sourceName, sourceId, sourceString, recommendId, chapterIndex, progress, playMode = playMode)
            val routeRequest = b_2("/mibook/DramaActivity").apply {
                c.putParcelable("INTENT_DRAMA_EXTRA", intent)
                // Landscape is always false on this path.
                c.putBoolean("INTENT_IS_LANDSCAPE", false)
                b_2.g(this, null, 3)
            }
        }

        // Set bits of [mask] replace the matching arguments with their defaults.
        @JvmStatic
        fun openDramaActivityDefaults(
            activity: Activity,
            sourceName: String?,
            sourceId: String?,
            recommendId: String?,
            chapterId: String?,
            chapterIndex: Int?,
            playMode: DramaPlayMode?,
            mask: Int,
        ) {
            // progress is always 0 here. playMode must be non-null unless bit 0x200 is set,
            // because the !! throws otherwise. For example, mask 0x18 nulls recommendId and
            // chapterId but keeps chapterIndex and the given playMode.
            openDramaActivity(
                activity,
                sourceName,
                sourceId,
                if ((mask and 0x8) != 0) null else recommendId,
                if ((mask and 0x10) != 0) null else chapterId,
                if ((mask and 0x40) != 0) null else chapterIndex,
                0L,
                if ((mask and 0x200) != 0) DramaPlayMode.RECOMMEND_FLOW else playMode!!,
            )
        }

        @JvmStatic
        fun openDramaActivityFromFragment(
            fragment: Fragment,
            sourceName: String?,
            sourceId: String?,
            recommendId: String?,
            isLandscape: Boolean,
            chapterIndex: Int?,
            progress: Long,
            playMode: DramaPlayMode,
        ) {
            // A fragment that has no activity at that moment returns without doing anything.
            val activity = fragment.activity ?: return
            if (!NetworkStateMonitor.isWifi && AppProvider.appViewModel?.watchDramaWithoutWifi != true) {
                android.support.v4.media.session.b_2.y(
                    activity,
                    "温馨提示".htmlEncode(),
                    "您当前非WIFI环境，确定进入观看视频吗？".htmlEncode(),
                    "取消".htmlEncode(),
                    "确定".htmlEncode(),
                    ActionSupplier(1) as () -> Unit,
                    DramaFragmentLauncher(
                        fragment, sourceName, sourceId, recommendId,
                        isLandscape, chapterIndex, progress, playMode,
                    ) as () -> Unit,
                    false,
                    192,
                )
                return
            }
            if (sourceId != null) {
                sourceId.isNotBlank()
            }
            val sourceString = if (sourceName.isNullOrBlank() || sourceId.isNullOrBlank())
                null else BookNavigator.buildSourceString(sourceName, sourceId)
            // Apart from the Wi-Fi gate, the extras match openDramaActivity, except that the
            // caller's landscape flag is stored.
            val intent = BlDramaIntent(sourceName, sourceId, sourceString, recommendId, chapterIndex, progress, playMode = playMode)
            val routeRequest = b_2("/mibook/DramaActivity").apply {
                c.putParcelable("INTENT_DRAMA_EXTRA", intent)
                c.putBoolean("INTENT_IS_LANDSCAPE", isLandscape)
                // The intent is started through the fragment, so the result comes back to that
                // fragment with request code 1001.
                fragment.startActivityForResult(c(fragment.context), 1001)
            }
        }

        // Set bits of [mask] replace the landscape flag and play mode with their defaults.
        @JvmStatic
        fun openDramaActivityFromFragmentDefaults(
            fragment: Fragment,
            sourceName: String?,
            sourceId: String?,
            recommendId: String?,
            isLandscape: Boolean,
            chapterIndex: Int?,
            progress: Long,
            playMode: DramaPlayMode?,
            mask: Int,
        ) {
            // For example, mask 0x220 forces landscape to false and the play mode to
            // RECOMMEND_FLOW. Without bit 0x200, a null playMode throws at the !!.
            return openDramaActivityFromFragment(fragment, sourceName, sourceId, recommendId,
                if ((mask and 0x20) != 0) false else isLandscape, chapterIndex, progress,
                if ((mask and 0x200) != 0) DramaPlayMode.RECOMMEND_FLOW else playMode!!)
        }

        @JvmStatic
        fun createIsoGson(): Gson {
            // Dates are written and parsed as year-month-day, a literal T, time with milliseconds,
            // and a literal Z.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create()
        }

        @JvmStatic
        fun createDefaultGson(): Gson {
            // Uses a space-separated date and time without milliseconds. showPostBookComment
            // serializes the book with this format.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        }

        @JvmStatic
        fun createLoginIntent(
            context: FragmentActivity,
            authType: AuthType,
            autoLogin: Boolean,
            requestCode: Int
        ): Intent {
            // The login intent is only built here and never started; the caller decides how to
            // launch it.
            val routeRequest = b_2("/mibook/LoginActivity").apply {
                val data = BlLoginInfo(authType, autoLogin, requestCode)
                c.putParcelable("INTENT_LOGIN_INFO", data)
            }
            return routeRequest.c(context)
        }

        @JvmStatic
        fun showPostBookComment(activity: FragmentActivity, book: BlBookInfo,
                                score: Int, firstComment: String?,
                                callback: CommentCallback,
        ) {
            if (com.facebook.appevents.j_2.m(activity)) return
            // The sheet can be cancelled by back or an outside touch, but cannot be dragged and is
            // not full screen.
            val adapterBuilder = BottomSheetBuilder()
            adapterBuilder.setContentView(
                LayoutInflater.from(activity)
                    .inflate(
                        R.layout.bl_popupwindow_post_book_comment,
                        null
                    )
            )
            adapterBuilder.cancelable = true
            adapterBuilder.canceledOnTouchOutside = true
            adapterBuilder.draggable = false
            adapterBuilder.fullScreen = false
            adapterBuilder.styleRes = R.style.BottomSheetEdit
            adapterBuilder.callback = com.google.gson.internal.c_2(9)
            val commentFragment = BookCommentHostFragment()
            commentFragment.setArguments(
                Bundle().apply {
                    // The book is passed as a JSON string rather than a parcelable, encoded with
                    // createDefaultGson's date format.
                    putString("INTENT_BOOK_INFO", createDefaultGson().toJson(book))
                    putString(
                        "INTENT_COMMENT_STRING",
                        firstComment
                    )
                    putInt("INTENT_SCORE", score)
                    putInt("INTENT_COMMENT_TYPE", 1)
                }
            )
            commentFragment.commentCallback = callback
            adapterBuilder.show(
                activity, commentFragment,
                "TAG_POST_BOOK_COMMENT"
            )
        }

        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
            // On API 34 and later the typed lookup is delegated. Before that, the value is read
            // untyped and kept only if it is an instance of clazz, so a missing key or the wrong
            // type gives null.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(bundle, key, clazz)
            }
            @Suppress("DEPRECATION")
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (clazz.isInstance(parcelable)) parcelable else null
        }

        @JvmStatic
        fun copyParcelable(parcelable: Parcelable?, creator: Parcelable.Creator<*>): Parcelable? {
            if (parcelable == null) return null
            var p: Parcel? = null
            try {
                // The value is written, the position is rewound to 0 so the creator reads from the
                // start, and a new object is built from the bytes. The parcel is recycled in
                // finally, even when the write or the read throws.
                p = Parcel.obtain()
                parcelable.writeToParcel(p, 0)
                p.setDataPosition(0)
                return creator.createFromParcel(p) as Parcelable
            } finally {
                p?.recycle()
            }
        }

        @JvmStatic
        fun copyParcelableList(list: List<Parcelable?>?, creator: Parcelable.Creator<*>): ArrayList<Parcelable?>? {
            if (list == null) return null
            // Returns a new list of the same length and order. Null elements stay null because
            // copyParcelable returns null for them.
            val arrayList = ArrayList<Parcelable?>()
            for (i in list.indices) {
                arrayList.add(copyParcelable(list[i], creator))
            }
            return arrayList
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            // Throws a NullPointerException carrying errorMessage when the reference is null, and
            // does nothing otherwise.
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun executeAsResult(call: HttpCall): ApiResult {
            val fallbackMessage = "网络异常"
            return try {
                // A null result and any thrown exception both map to error code -100002. A result
                // counts as success only when it is marked successful and its data is non-null;
                // anything else keeps the call's own error code and message.
                val httpResult = call.execute()
                if (httpResult == null) {
                    ApiResult(17, null, BlErrorResult(-100002, "网络异常"))
                } else if (httpResult.isSuccess && httpResult.data != null) {
                    ApiResult(17, httpResult.data, null)
                } else {
                    ApiResult(17, null, BlErrorResult(httpResult.errorCode, httpResult.errorMsg))
                }
            } catch (e: Exception) {
                ApiResult(17, null, BlErrorResult(-100002, e.message ?: fallbackMessage))
            }
        }

        @JvmStatic
        fun isBetterCandidate(
            direction: Int,
            source: Rect,
            rect1: Rect,
            rect2: Rect,
        ): Boolean {
            // rect2 must not overlap the source's span for this direction, and rect1 must overlap
            // it; otherwise the answer is false before any distance check.
            val candidate1InSrcDirection = overlapsInDirection(direction, source, rect1)
            val candidate2InSrcDirectionOfCandidate1 = overlapsInDirection(direction, source, rect2)
            if (candidate2InSrcDirectionOfCandidate1 || !candidate1InSrcDirection) {
                return false
            }
            // For each direction, rect2 not lying entirely beyond the source's leading edge makes
            // rect1 better at once. For example, with FOCUS_UP, source top 100 and rect2 bottom
            // 120 returns true.
            when (direction) {
                FOCUS_LEFT -> if (source.left < rect2.right) {
                    return true
                }
                FOCUS_RIGHT -> if (source.right > rect2.left) {
                    return true
                }
                FOCUS_UP -> if (source.top < rect2.bottom) {
                    return true
                }
                FOCUS_DOWN -> if (source.bottom > rect2.top) {
                    return true
                }
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
            if (direction != FOCUS_LEFT && direction != FOCUS_RIGHT) {
                val gap = getGapInDirection(direction, source, rect1)
                // Distance from the source to the far edge of rect2
                val farEdgeDistance = when (direction) {
                    FOCUS_LEFT -> source.left - rect2.left
                    FOCUS_UP -> source.top - rect2.top
                    FOCUS_RIGHT -> rect2.right - source.right
                    FOCUS_DOWN -> rect2.bottom - source.bottom
                    else -> throw IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                    )
                }
                // For example, with FOCUS_UP, source top 100, rect1 bottom 90 and rect2 top 40,
                // the gap is 10 and the far distance is 60, so rect1 wins. max(1, …) means a far
                // distance of 0 or less requires a gap of 0.
                if (gap >= max(1, farEdgeDistance)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isInDirection(direction: Int, source: Rect, destination: Rect): Boolean {
            // Requires the destination to be further along the direction than the source. For
            // example, with FOCUS_LEFT, a source at 100..200 and a destination at 20..80 gives
            // true, because the source's left edge is at or past the destination's right edge and
            // 100 > 20.
            return when (direction) {
                FOCUS_LEFT ->
                    (source.right > destination.right || source.left >= destination.right) && source.left > destination.left

                FOCUS_RIGHT ->
                    (source.left < destination.left || source.right <= destination.left) && source.right < destination.right

                FOCUS_UP ->
                    (source.bottom > destination.bottom || source.top >= destination.bottom) && source.top > destination.top

                FOCUS_DOWN ->
                    (source.top < destination.top || source.bottom <= destination.top) && source.bottom < destination.bottom

                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        @JvmStatic
        fun overlapsInDirection(direction: Int, sourceRect: Rect, rect2: Rect): Boolean {
            // Checks overlap on the perpendicular axis with inclusive edges. For example, for LEFT
            // or RIGHT, a source spanning top 0 to bottom 50 and a rect2 starting at top 50 only
            // touch, yet count as overlapping.
            return when (direction) {
                FOCUS_LEFT, FOCUS_RIGHT ->
                    (rect2.bottom >= sourceRect.top) &&
                            (rect2.top <= sourceRect.bottom)

                FOCUS_UP, FOCUS_DOWN ->
                    (rect2.right >= sourceRect.left) &&
                            (rect2.left <= sourceRect.right)

                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        @JvmStatic
        fun getCenterDistance(direction: Int, sourceRect: Rect, destinationRect: Rect): Int {
            // Measures the offset between centers across the direction of travel, using integer
            // halving. For example, with FOCUS_LEFT, a source with top 0 and height 50 has center
            // 25, a destination with top 40 and height 30 has center 55, and the result is 30.
            return when (direction) {
                FOCUS_LEFT, FOCUS_RIGHT ->
                    abs(
                        sourceRect.top + sourceRect.height() / 2 -
                                (destinationRect.top + destinationRect.height() / 2)
                    )

                FOCUS_UP, FOCUS_DOWN ->
                    abs(
                        sourceRect.left + sourceRect.width() / 2 -
                                (destinationRect.left + destinationRect.width() / 2)
                    )

                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        @JvmStatic
        fun getGapInDirection(direction: Int, sourceRect: Rect, destinationRect: Rect): Int {
            // Distance from the source's leading edge to the destination's near edge. Overlapping
            // rects would give a negative value, which is clamped to 0. For example, with
            // FOCUS_LEFT, source left 100 and destination right 80 give 20, while destination
            // right 120 gives 0.
            return when (direction) {
                FOCUS_LEFT -> sourceRect.left - destinationRect.right
                FOCUS_RIGHT -> destinationRect.left - sourceRect.right
                FOCUS_UP -> sourceRect.top - destinationRect.bottom
                FOCUS_DOWN -> destinationRect.top - sourceRect.bottom
                else -> throw IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }.coerceAtLeast(0)
        }

        /** Queues an app event of this type (no fields) with the events sent to the backend. */
        @JvmStatic
        fun trackEvent(type: Int) = com.teltavik.reader.main.application.EventReporter.report(type)

        /** Logs that a rank tab was seen: channel type, category and rank type, under the page [prefix]. */
        @JvmStatic
        fun reportHistExposeTab(ctype: Int, category: String?, brtype: Int?, prefix: String) {
            android.util.Log.d("HistExposeTab", "$prefix$ctype,$category,$brtype")
        }
    }
    abstract fun onError(e: Throwable)
}
