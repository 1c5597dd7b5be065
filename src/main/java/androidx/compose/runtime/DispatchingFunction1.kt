/*
 * Bundles many unrelated one-argument callbacks into one class. The kind code picks a branch, and
 * that branch casts the two captured values, first and second, and the call argument to the types
 * it expects, so a wrong pairing of kind and values fails with a ClassCastException when invoked.
 * Branches cover composition write tracking, recomposer shutdown, a mission popup, a
 * resume-reading notification, audio playback teardown, accumulating list callbacks, ad-slot
 * filtering, a password check, chapter-list reloads, the VIP-expired dialog and several straight
 * delegations to static helpers. Most branches return Unit, a few return null, and the ad-slot branch returns a Boolean.
 */
package androidx.compose.runtime

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import text.DisplayText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.facebook.appevents.internal.StringUtils

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.AdRequestContext
import com.inmobi.media.AdResponse
import com.inmobi.media.AdResponseHandler
import com.inmobi.media.NativeAdEvent
import com.inmobi.media.NativeAdEventDispatcher
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.account.response.BlTYActivity
import com.teltavik.reader.libraries.model.data.MiChapterList
import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.BlMiApplication
import com.teltavik.reader.main.application.ReadingRecordNotifier
import com.teltavik.reader.main.application.VipDialogCallback
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.mvvm.base.BlSingleLiveEvent
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaIntent
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import com.therouter.router.Navigator

import content.ContextCompat
import app.dialog.ActionClickListener
import app.dialog.DialogUtils
import app.dialog2.VipDialogs
import lambdas.ListMessageSupplier
import app.ralbera.recharge.ClickHandler
import app.ralbera.recharge.RalbeRaRechargeCallback
import logging.AppLogger
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import reader.ui.ReadingController
import source.SourceStringParser
import app.media.MediaControllerManager
import app.media.PlaybackState
import app.media.PlaybackState2
import util.BlLog

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function1



class DispatchingFunction1(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Shortcut for the resume-reading notification branch, which captures the application and the
     * reading record as first and second under kind 3.
     */
    constructor(
        notifier: ReadingRecordNotifier,
        application: BlMiApplication,
        readingRecord: MiReadingRecord,
    ) : this(
        3, application, readingRecord
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            2 -> {
                val activity = this.first as Activity
                val mission = this.second as BlTYActivity
                // Runs once the popup image has loaded; a null drawable shows nothing and still
                // returns null.
                val drawable = value as Drawable?
                if (drawable != null) {
                    // Missions of type 106 preload a rewarded ad before the popup appears, and a
                    // null type never matches.
                    if (mission.getMissionType() != null && mission.getMissionType() == 106) {
                        BlRewardedAdManager.getInstance().preloadAd()
                    }

                    val dialogView = activity.layoutInflater.inflate(R.layout.bl_martian_popupwindow_push, null)
                    val ivBg = dialogView.findViewById<ImageView>(R.id.rules_bg)
                    val ivBgClose = dialogView.findViewById<ImageView>(R.id.rd_close)
                    val tvButton = dialogView.findViewById<TextView>(R.id.rules_button)
                    // The margin is given in dp and is applied, converted to pixels, as equal left
                    // and right padding on the background image; vertical padding stays zero.
                    if (mission.getMarginx() != null) {
                        ivBg.setPadding(
                            CommonProvider.getDisplayMetricsManager().dpToPx(mission.getMarginx()!!.toFloat()), 0,
                            CommonProvider.getDisplayMetricsManager().dpToPx(mission.getMarginx()!!.toFloat()), 0
                        )
                    }

                    ivBg.setImageDrawable(drawable)
                    // The button is shown and styled only when the mission has button text;
                    // otherwise it takes no layout space.
                    if (!StringUtils.isEmpty(mission.getButtonText())) {
                        tvButton.visibility = View.VISIBLE
                        com.google.android.play.core.appupdate.c_2.t(tvButton)
                    } else {
                        tvButton.visibility = View.GONE
                    }

                    mission.getTitle()
                    val dialog = DialogUtils.showDialog(activity, dialogView, true)
                    // Click handlers are attached only when a dialog was actually shown, since
                    // both handlers take that dialog.
                    if (dialog != null) {
                        ivBg.setOnClickListener(ActionClickListener(0, activity, mission, dialog))
                        ivBgClose.setOnClickListener(ClickHandler(1, activity, mission, dialog))
                    }
                }
                return null
            }

            3 -> {
                // Posts a notification that resumes the last read book or drama.
                val application = this.first as android.app.Application
                val record = this.second as MiReadingRecord
                // Only a BitmapDrawable with a non-null bitmap posts anything. From API 33 on, the
                // POST_NOTIFICATIONS permission must also be granted, while older versions skip
                // the check.
                if (value is BitmapDrawable) {
                    val bitmap = value.bitmap
                    if (bitmap != null && (Build.VERSION.SDK_INT < 33 ||
                                ContextCompat.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") == 0)
                    ) {
                        // The home intent is listed first in the activity array below, so backing
                        // out of the resumed screen lands on home.
                        val homeIntent = Navigator("/mibook/HomeActivity").createIntent(application)
                        homeIntent.setFlags(268435456)
                        val contentIntent: Intent
                        // Dramas reopen the drama screen at the saved chapter and playback
                        // position, with source name and id parsed from the record's source
                        // string. Books reopen the reader with the raw source string as an extra.
                        if (record.isDrama()) {
                            val sourceString = record.getSourceString()
                            val sourceName = SourceStringParser.parseSourceName(sourceString)
                            val sourceId = sourceString?.let { SourceStringParser.parseSourceId(it) }
                            val chapterIndex = record.getChapterIndex()
                            val contentPos = record.getContentPos()
                            // A missing content position starts playback at 0.
                            val position: Long? = contentPos?.toLong() ?: 0L
                            val dramaIntent = BlDramaIntent(
                                sourceName, sourceId, sourceString,
                                chapterIndex = chapterIndex, progress = position
                            )
                            val request = Navigator("/mibook/DramaActivity")
                            request.extras.putParcelable("INTENT_DRAMA_EXTRA", dramaIntent)
                            contentIntent = request.createIntent(application)
                            contentIntent.setFlags(268435456)
                        } else {
                            val sourceString = record.getSourceString()
                            contentIntent = Navigator("/mibook/ReadingNewActivity").createIntent(application)
                            contentIntent.putExtra("NOTIFICATION_SOURCE_STRING", sourceString)
                            contentIntent.setFlags(268435456)
                        }

                        val intents = arrayOf(homeIntent, contentIntent)
                        // Request codes 888 for books and 889 for dramas keep the two pending
                        // intents from replacing each other.
                        val flags = if (record.isDrama()) 1 else 0
                        val pendingIntent = PendingIntent.getActivities(
                            application, 888 + flags, intents, 201326592
                        )

                        // The small custom layout shows the book name, the reading status, a
                        // resume label chosen by record type, and the cover bitmap.
                        val remoteViews = RemoteViews(application.getPackageName(), R.layout.bl_remoteview_book_item_small)
                        remoteViews.setTextViewText(R.id.remoteview_title, DisplayText.of(record.getBookName()))
                        remoteViews.setTextViewText(R.id.remoteview_chapter, DisplayText.of(record.getReadingStatus()))
                        remoteViews.setTextViewText(
                            R.id.remoteview_content,
                            application.getString(if (record.isDrama()) R.string.resume_play else R.string.read_continue)
                        )
                        remoteViews.setImageViewBitmap(R.id.remoteview_cover, bitmap)
                        val builder = NotificationCompat.Builder(application, "reading_record")
                        builder.setSmallIcon(R.drawable.ic_launcher_notification)
                        builder.setCustomContentView(remoteViews)
                        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        builder.setPriority(1)
                        builder.setContentIntent(pendingIntent)
                        builder.setOnlyAlertOnce(true)
                        builder.setAutoCancel(true)
                        val notification = builder.build()
                        // Posting always uses id 888, so a newer resume notification replaces the
                        // previous one instead of stacking.
                        NotificationManagerCompat.from(application).notify(888, notification)
                    }
                }
                return null
            }

            // Delegates to the live event's pending-dispatch check with the captured observer and
            // the new value.
            4 -> {
                return BlSingleLiveEvent.dispatchIfPending(
                    this.first as BlSingleLiveEvent<Any?>,
                    this.second as Observer<Any?>,
                    value
                )
            }

            // Reacts to the chapter-list load for audio playback. On success a command goes to the
            // media controller; on failure playback is torn down and the audio service is stopped.
            5 -> {
                val loaded = this.first as AtomicBoolean
                val activity = this.second as FragmentActivity
                if (loaded.get()) {
                    MediaControllerManager.sendCommand(IndexedLambda(17))
                } else {
                    AppLogger.log("loadChapterList failed, stop service")
                    val stateFlow = MediaControllerManager._playState
                    // Only a player that is still loading is moved to stopped and loses its book
                    // source; other states are left to resetState.
                    if (stateFlow.value == PlaybackState.STATE_LOADING) {
                        PlaybackState2.bookSource = null
                        stateFlow.value = PlaybackState.STATE_STOPPED
                    }

                    MediaControllerManager.resetStateToNone()

                    // Failures from stopService are printed and swallowed, so the failure path
                    // always reaches the Unit return.
                    try {
                        activity.getApplicationContext()
                            .stopService(Intent(activity.getApplicationContext(), BlTtsAudioBookService::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            // The message supplier is built on every call, but its text is produced only inside
            // the debug check, and a null text is logged as an empty string.
            6 -> {
                val details = this.first as ArrayList<Any?>
                val function = this.second as Function1<Any?, Any?>
                val objects = value as List<*>
                val message = ListMessageSupplier(objects, 1)
                if (BlLog.isDebug) {
                    val text = message.invoke() as String?
                    Log.d("ooo", text ?: "")
                }

                // Items are appended to the captured list before the callback runs, so the
                // callback receives everything gathered across all calls so far. Two calls with 3
                // and then 2 items hand it 3 and then 5 items.
                details.addAll(objects)
                function.invoke(details)
                return Unit
            }

            // Same accumulation as kind 6, with a different message variant and a recharge
            // callback as the receiver.
            7 -> {
                val details = this.first as ArrayList<Any?>
                val function = this.second as RalbeRaRechargeCallback
                val objects = value as List<*>
                val message = ListMessageSupplier(objects, 2)
                if (BlLog.isDebug) {
                    val text = message.invoke() as String?
                    Log.d("ooo", text ?: "")
                }

                details.addAll(objects)
                function.invoke(details)
                return Unit
            }

            11 -> {
                return AdResponseHandler.handle(this.first as AdResponseHandler, this.second as AdRequestContext, value as AdResponse)
            }

            12 -> {
                return NativeAdEventDispatcher.onLoadFailed(
                    this.first as NativeAdEventDispatcher,
                    this.second as InMobiAdRequestStatus,
                    value as InMobiNative
                )
            }

            13 -> {
                return NativeAdEventDispatcher.onLoadSucceeded(
                    this.first as NativeAdEventDispatcher,
                    this.second as AdMetaInfo,
                    value as InMobiNative
                )
            }

            14 -> {
                return NativeAdEventDispatcher.onEvent(
                    this.first as NativeAdEventDispatcher,
                    this.second as NativeAdEvent,
                    value as InMobiNative
                )
            }

            // The expiry dialog appears only for a loaded account whose vip flag is false; a null
            // account or any other flag value shows nothing.
            18 -> {
                val activity = this.first as FragmentActivity
                val callback = this.second as VipDialogCallback
                val account = value as MartianRPAccount?
                if (account != null && account.getVip() == false) {
                    VipDialogs.showVipExpiredDialog(activity, callback, true)
                }
                return Unit
            }

            // Handles a reloaded chapter list for the reader; a null list means the load failed,
            // and the content is handed to the failure path.
            22 -> {
                val controller = this.first as ReadingController
                val content = this.second as BlMiReadingContent
                val chapterList = value as ChapterList?
                if (chapterList != null) {
                    // When both lists are MiChapterList, the new cursor is swapped into the
                    // existing list object, so the reading info keeps the same list instance.
                    // Otherwise the current list is left as it is.
                    if (controller.getReadingInfo().getChapterList() is MiChapterList && chapterList is MiChapterList) {
                        val current = controller.getReadingInfo().getChapterList() as MiChapterList
                        current.swapCursor(chapterList.getCursor())
                    }

                    // Content is loaded and then listeners are notified, in that order, whether or
                    // not a cursor was swapped.
                    controller.loadContent(content)
                    controller.notifyContentChanged()
                } else {
                    controller.handleLoadFailure(content)
                }
                return Unit
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
