package app.tint

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.BroadcastOptions
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.collection.j0_2
import androidx.collection.v_2
import androidx.fragment.app.FragmentActivity

import attribution.ReferrerReporter
import attribution.ReportReferrerTask
import audio.AudioEventTask
import audio.AudioRenderer
import batch.BatchListener
import batchstore.BatchStore
import channels.ChannelSource
import checks.IndexChecks
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bytedance.sdk.component.wuh.ez.fvk
import com.bytedance.sdk.component.wuh.ez.hxw
import com.bytedance.sdk.component.wuh.ez.vu
import com.bytedance.sdk.component.wuh.ez.wuh_2
import com.google.android.gms.internal.ads.dk_2
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjk
import com.google.android.gms.measurement.internal.zzoc
import com.teltavik.reader.libraries.admediation.impl.sdk.event.EventMessageLambda
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat
import com.teltavik.reader.main.application.BookParserDelegate
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCommissionRecordActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import compat.BroadcastHelper
import crashanalytics.EventLogger
import dialogs.LoadingDialog
import download.RangeDownloader
import events.BundleEventHandler
import handlers.AsyncHandlers
import inject.ValueSource
import inputcontent.ContentInfoApi25
import logging.MessageLambda
import measurement.ConsentSource
import measurement.NetworkResponseCallback
import media.MediaLog
import paging.PagedLoader
import parsers.BookParser
import pools.PoolConfig
import refreshapi.RefreshLayoutHandle
import refreshconstant.RefreshStatus
import refreshconstant.SpinnerMode
import refreshlistener.RefreshLoadListener
import refreshsimple.BaseRefreshComponent
import scope.AppScope
import textinput.EditTextHelper
import transport.EventStoreSchema

import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

public class MultiListener public constructor(public var target: Any?, public val kind: Int) :
    DrawableTarget, hxw, RefreshLoadListener, BatchListener, org.chromium.net.c_2, InstallReferrerStateListener,
    ChannelSource, BundleEventHandler, NetworkResponseCallback {

    constructor(kind: Int) : this(
        initialTarget(kind),
        kind
    )

    constructor(context: Context, listener: BookParserDelegate?) : this(
        Hashtable<String, BookParser?>()
            .also { it["txt"] = BookParser(listener) },
        7
    )

    constructor(text: EditText) : this(
        EditTextHelper(text),
        16
    )

    constructor(databaseClient: EnumMap<zzjk, ConsentSource>) : this(
        EnumMap<zzjk, ConsentSource>(zzjk::class.java)
            .also { it.putAll(databaseClient) },
        27
    )

    constructor(value: Uri, existingMessageId: ClipDescription, future: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoApi25(value, existingMessageId, future)
        } else {
            dk_2(11, value, existingMessageId, future)
        },
        1
    )

    constructor(anchor: LongArray?) : this(
        buildLongList(anchor),
        10
    )

    public override fun onRefresh(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            13 -> {
                val tXSCommissionRecordActivity =
                    target as BlTXSCommissionRecordActivity
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel).pageIndex =
                    0
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                    .getHistoryCommissionsList(
                        (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                            .pageIndex,
                        15
                    )
            }

            else -> {
                (target as PagedLoader).refresh()
            }
        }
    }

    public override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val appViewModel = target as BlAppViewModel
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val referrerUrl = appViewModel.referrerClient.installReferrer.installReferrer
            if (referrerUrl != null) {
                if (referrerUrl.contains("sourceId")) {
                    appViewModel.tsDeeplinkFetch = true
                    val mGoogleUri = appViewModel.buildGoogleUri(referrerUrl)
                    val tsLog = MessageLambda(mGoogleUri, 5)
                    Log.d(
                        "DeeplinkAttr",
                        (tsLog.invoke() as String?)
                            ?: ""
                    )
                    appViewModel._mGoogleUriLiveData.postValue(mGoogleUri)
                    appViewModel.cancelFacebookAppLinkJob()
                }
                /*上报GoogleLink*/
                val appsflyerAttribution = ReferrerReporter.Companion.getInstance()
                if ((appsflyerAttribution.reported as AtomicBoolean).compareAndSet(false, true)) {
                    val eventPre = EventMessageLambda(referrerUrl, 11)
                    Log.d("DeeplinkAttr", (eventPre.invoke() as String?) ?: "")
                    AppScope.launchIo(ReportReferrerTask(referrerUrl, appsflyerAttribution, null, 0))
                }
            }
        }
        appViewModel.referrerClient.endConnection()
    }

    public override fun ez(
        io: wuh_2?,
        iOException: IOException
    ) {
        RangeDownloader.notifyFailure(target as RangeDownloader, 30000, iOException.message)
    }

    @Throws(IOException::class)
    public override fun getChannel(): FileChannel {
        val parcelFileDescriptor = target as ParcelFileDescriptor?
        return if (parcelFileDescriptor!!.statSize != -1L) {
            ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
                .channel
        } else {
            parcelFileDescriptor.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        }
    }

    public override fun onItemsProcessed(
        items: ArrayList<*>,
        primary: Boolean
    ) {
        if (primary) {
            synchronized((target as BatchStore).pending) {
                ((target as BatchStore).pending as MutableCollection<Any?>).removeAll(items)
            }
            return
        }
    }

    public override fun ez(
        wuh: wuh_2?,
        e: vu?
    ) {
        if (e != null) {
            var inputStream: InputStream? = null
            var body: fvk? = null
            val download = target as RangeDownloader
            try {
                download.responseOk = e.agm()
                if (!download.responseOk) {
                    RangeDownloader.notifyFailure(download, e.hxw(), e.egr())
                } else {
                    body = e.da()
                    if (download.responseOk && body != null) {
                        download.totalLength = body.ez() + download.startOffset
                        inputStream = body.hxw()
                    }
                    if (inputStream != null) {
                        val bufferSize = com.google.android.play.core.appupdate.c_2.i
                        val buffer = ByteArray(bufferSize)
                        var writeOffset = download.startOffset
                        download.progressListener.ux()
                        var filled = 0
                        var received = 0L
                        while (true) {
                            val bytesRead = inputStream.read(buffer, filled, bufferSize - filled)
                            if (bytesRead == -1) break
                            filled += bytesRead
                            received += bytesRead.toLong()
                            if (download.cancelled) break
                            // flush once the buffer is full or the last byte has arrived
                            if (received % bufferSize == 0L || received == download.totalLength - download.startOffset) {
                                synchronized(download.lock) {
                                    val file = download.outputFile
                                    val position = writeOffset.toInt()
                                    download.progressListener.ze()
                                    try {
                                        file.seek(position.toLong())
                                        file.write(buffer, 0, filled)
                                    } catch (t: Throwable) {
                                        com.bytedance.sdk.openadsdk.uzo.hxw.ez(t, "", "", "", 69, "")
                                    }
                                    if (download.waitingForData && download.awaitedLength > -1L &&
                                        received + download.startOffset >= download.awaitedLength
                                    ) {
                                        (download.lock as java.lang.Object).notify()
                                    }
                                    writeOffset += filled.toLong()
                                    filled = 0
                                }
                            }
                        }
                    } else {
                        RangeDownloader.notifyFailure(download, 30003, "input_stream is empty")
                    }
                }
            } catch (t: Throwable) {
                com.bytedance.sdk.openadsdk.uzo.hxw.ez(t, "", "", "", 184, "")
                RangeDownloader.notifyFailure(download, 30001, t.message)
            } finally {
                try {
                    inputStream?.close()
                    body?.close()
                    e.close()
                    if (download.responseOk && download.targetFile.length() == download.totalLength) {
                        RangeDownloader.notifyComplete(download)
                    }
                } catch (t: Throwable) {
                    com.bytedance.sdk.openadsdk.uzo.hxw.ez(t, "", "", "", 203, "")
                }
            }
        } else {
            RangeDownloader.notifyFailure(target as RangeDownloader, 30002, "response is empty")
        }
    }

    public override fun logAppExceptionEvent(bundle: Bundle?) {
        (target as EventLogger).logEvent("clx", "_ae", bundle)
    }

    public override fun onLoadMore(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            13 -> {
                val tXSCommissionRecordActivity =
                    target as BlTXSCommissionRecordActivity
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                    .getHistoryCommissionsList(
                        (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                            .pageIndex,
                        15
                    )
            }

            else -> {
                val loader = target as PagedLoader
                if (!loader.keepPage) {
                    loader.pageIndex++
                }
                PagedLoader.loadPage(loader, true)
            }
        }
    }

    public fun animateTo(position: Int): ValueAnimator? {
        val valueAnimator = target as SmartRefreshLayout
        return valueAnimator.m(
            position,
            0,
            valueAnimator.z,
            valueAnimator.f
        )
    }

    public fun getByExtension(extension: String?): BookParser? {
        if (!TextUtils.isEmpty(extension)) {
            val parsers = target as Hashtable<String, BookParser?>?
            if (parsers != null && !parsers.isEmpty) {
                return (target as Hashtable<String, BookParser?>)[extension]
            }
        }
        return null
    }

    public fun onActivityResumed(
        l1: Long,
        l2: Long
    ) {
        val sessionManager = target as zzoc
        sessionManager.S0()
        sessionManager.W0()
        val scion = sessionManager.a as zzic
        val prefs = scion.e
        zzic.e(prefs)
        if (prefs.isSessionExpired(l1)) {
            zzic.e(prefs)
            prefs.startNewSession.set(true)
            scion.l()
                .X0()
        }
        zzic.e(prefs)
        prefs.lastActivityTime.set(l1)
        if (prefs.startNewSession.get()) {
            startSession(l1, l2)
        }
    }

    public fun onAudioSinkError(e: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        handler?.post(AudioEventTask(eventDispatcher, e, 5))
    }

    public fun setState(state: RefreshStatus) {
        val smartRefreshLayout = target as SmartRefreshLayout
        val footerFollows = smartRefreshLayout.H
        when (state.ordinal) {
            0 -> {
                val current = smartRefreshLayout.z0
                val none = RefreshStatus.None
                if (current != none && smartRefreshLayout.b == 0) {
                    smartRefreshLayout.x(none)
                } else if (smartRefreshLayout.b != 0) {
                    animateTo(0)
                }
            }

            1 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.B)) smartRefreshLayout.x(
                RefreshStatus.PullDownToRefresh
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.PullDownToRefresh
            )

            2 -> if (smartRefreshLayout.u(smartRefreshLayout.C) && !smartRefreshLayout.z0.opening && !smartRefreshLayout.z0.finishing &&
                (!smartRefreshLayout.T || !footerFollows || !smartRefreshLayout.U)
            ) smartRefreshLayout.x(
                RefreshStatus.PullUpToLoad
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.PullUpToLoad
            )

            3 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.B)) {
                smartRefreshLayout.x(RefreshStatus.PullDownCanceled)
                setState(RefreshStatus.None)
            } else smartRefreshLayout.setViceState(
                RefreshStatus.PullDownCanceled
            )

            4 -> if (smartRefreshLayout.u(smartRefreshLayout.C) && !smartRefreshLayout.z0.opening &&
                (!smartRefreshLayout.T || !footerFollows || !smartRefreshLayout.U)
            ) {
                smartRefreshLayout.x(RefreshStatus.PullUpCanceled)
                setState(RefreshStatus.None)
            } else smartRefreshLayout.setViceState(
                RefreshStatus.PullUpCanceled
            )

            5 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.B)) smartRefreshLayout.x(
                RefreshStatus.ReleaseToRefresh
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.ReleaseToRefresh
            )

            6 -> if (smartRefreshLayout.u(smartRefreshLayout.C) && !smartRefreshLayout.z0.opening && !smartRefreshLayout.z0.finishing &&
                (!smartRefreshLayout.T || !footerFollows || !smartRefreshLayout.U)
            ) smartRefreshLayout.x(
                RefreshStatus.ReleaseToLoad
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.ReleaseToLoad
            )

            7 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.B)) smartRefreshLayout.x(
                RefreshStatus.ReleaseToTwoLevel
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.ReleaseToTwoLevel
            )

            9 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.B)) smartRefreshLayout.x(
                RefreshStatus.RefreshReleased
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.RefreshReleased
            )

            10 -> if (!smartRefreshLayout.z0.opening && smartRefreshLayout.u(smartRefreshLayout.C)) smartRefreshLayout.x(
                RefreshStatus.LoadReleased
            ) else smartRefreshLayout.setViceState(
                RefreshStatus.LoadReleased
            )

            11 -> smartRefreshLayout.setStateRefreshing(true)
            12 -> smartRefreshLayout.setStateLoading(true)
            else -> smartRefreshLayout.x(
                state
            )
        }
    }

    public fun onRefreshAnimEnd(it: Animator?) {
        val smartRefreshLayout = target as SmartRefreshLayout
        if (it != null && it.duration == 0L) {
            return
        }
        smartRefreshLayout.M0 = null
        if (smartRefreshLayout.z0 != RefreshStatus.ReleaseToRefresh) {
            setState(
                RefreshStatus.ReleaseToRefresh
            )
        }
        smartRefreshLayout.setStateRefreshing(true)
    }

    public fun showLoading(it: Boolean) {
        if (it) {
            LoadingDialog.show(
                (target as BlLoginActivity).activityRef.get() as FragmentActivity?,
                "登录中…"
            )
        } else {
            LoadingDialog.dismiss()
        }
    }

    public override fun get(): Any {
        val context = (target as ValueSource).get() as Context
        val version = EventStoreSchema.VERSION
        return EventStoreSchema(context, "com.google.android.datatransport.events", version)
    }

    public override fun onInstallReferrerServiceDisconnected() {
        (target as BlAppViewModel).referrerClient.endConnection()
    }

    public override fun setTrackDrawable(drawable: Drawable?) {
        (target as BlThemeSwitchCompat).trackDrawable = drawable
    }

    public override fun getTrackDrawable(): Drawable? {
        return (target as BlThemeSwitchCompat).trackDrawable
    }

    public override fun onResponse(
        status: Int,
        error: Throwable?,
        response: ByteArray?
    ) {
        val scion = target as zzic
        val logger = scion.f
        if ((status != 200) && (status != 204) && (status != 304)) {
            zzic.g(logger)
            logger.i.c(status, error, "Network Request for Deferred Deep Link failed. response, exception")
            return
        }
        if (error != null) {
            zzic.g(logger)
            logger.i.c(status, error, "Network Request for Deferred Deep Link failed. response, exception")
            return
        }
        val prefs = scion.e
        zzic.e(prefs)
        prefs.deferredDeepLinkChecked.set(true)
        if ((response == null) || (response.isEmpty())) {
            zzic.g(logger)
            logger.m.a("Deferred Deep Link response empty.")
            return
        }
        val body = String(response)
        try {
            val json = JSONObject(body)
            val deepLink = json.optString("deeplink", "")
            if (TextUtils.isEmpty(deepLink)) {
                zzic.g(logger)
                logger.m.a("Deferred Deep Link is empty.")
                return
            }
            val gclid = json.optString("gclid", "")
            val gbraid = json.optString("gbraid", "")
            val gadSource = json.optString("gad_source", "")
            val timestamp = json.optDouble("timestamp", 0.0)
            val bundle = Bundle()
            val component = scion.i
            zzic.e(component)
            val host = component.host as zzic
            if (!TextUtils.isEmpty(deepLink)) {
                val context = host.a
                val list = context.packageManager
                    .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                if (list != null && !list.isEmpty()) {
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid)
                    }
                    if (!TextUtils.isEmpty(gadSource)) {
                        bundle.putString("gad_source", gadSource)
                    }
                    bundle.putString("gclid", gclid)
                    bundle.putString("_cis", "ddp")
                    scion.m.Z0("auto", bundle, "_cmp")
                    if (!TextUtils.isEmpty(deepLink)) {
                        try {
                            val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
                                .edit()
                            editor.putString("deeplink", deepLink)
                            editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                            /*persist*/
                            if (!editor.commit()) {
                                return
                            }
                        } catch (persistError: RuntimeException) {
                            val persistLogger = (component.host as zzic).f
                            zzic.g(persistLogger)
                            persistLogger.f.b(
                                persistError,
                                "Failed to persist Deferred Deep Link. exception"
                            )
                            return
                        }
                        val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                        val broadcastContext = host.a
                        if (Build.VERSION.SDK_INT < 34) {
                            broadcastContext.sendBroadcast(intent)
                            return
                        }
                        BroadcastHelper.sendBroadcast(
                            broadcastContext,
                            intent,
                            BroadcastHelper.prepareOptions(BroadcastOptions.makeBasic()).toBundle()
                        )
                        return
                    }
                    return
                }
            }
            zzic.g(logger)
            logger.i.d(
                "Deferred Deep Link validation failed. gclid, gbraid, deep link",
                gclid,
                gbraid,
                deepLink
            )
            return
        } catch (jSONException: JSONException) {
            zzic.g(logger)
            logger.f.b(
                jSONException,
                "Failed to parse the Deferred Deep Link response. exception"
            )
        }
    }

    public fun putConsentFromCode(zzjk: zzjk, code: Int) {
        val consent: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20, 0 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<zzjk, ConsentSource?>).put(zzjk, consent)
    }

    public fun startSessionIfNeeded() {
        val sessionManager = target as zzoc
        sessionManager.S0()
        val scion = sessionManager.a as zzic
        val prefs = scion.e
        zzic.e(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val sessionPrefs = scion.e
            zzic.e(sessionPrefs)
            sessionPrefs.startNewSession.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == 100) {
                val logger = scion.f
                zzic.g(logger)
                logger.n.a(
                    "Detected application was in foreground"
                )
                val currentTimeMillis = System.currentTimeMillis()
                val elapsedRealtime = if (scion.d_3.d1(null, zzfy.e1)) {
                    SystemClock.elapsedRealtime()
                } else {
                    0L
                }
                startSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    public fun startSession(timestampMillis: Long, ticks: Long) {
        val sessionManager = target as zzoc
        sessionManager.S0()
        val scion = sessionManager.a as zzic
        if (scion.a()) {
            val prefs = scion.e
            zzic.e(prefs)
            prefs.lastActivityTime.set(timestampMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = scion.f
            zzic.g(logger)
            logger.n
                .b(elapsedRealtime, "Session started, time")
            val sessionId = timestampMillis / 1000L
            val measurement = scion.m
            zzic.f(measurement)

            measurement.d1("auto", sessionId, timestampMillis, "_sid")
            zzic.e(prefs)
            prefs.sessionId.set(sessionId)
            prefs.startNewSession.set(false)

            /*
             * Send the _s event with the timestamp.
             */
            val jobBundle = Bundle()
            jobBundle.putLong(
                "_sid",
                sessionId
            )
            zzic.f(measurement)
            measurement.a1(
                timestampMillis,
                ticks,
                jobBundle,
                "auto",
                "_s"
            )
            val featureRollouts: String? =
                prefs.featureRollouts.get()
            if (!TextUtils.isEmpty(
                    featureRollouts
                )
            ) {
                val bundle = Bundle()
                bundle.putString("_ffr", featureRollouts)
                zzic.f(measurement)
                measurement.a1(timestampMillis, ticks, bundle, "auto", "_ssr")
            }
        }
    }

    public fun putConsent(type: zzjk, th: ConsentSource?) {
        (target as EnumMap<zzjk, ConsentSource?>).put(type, th)
    }

    public fun onSpinnerMoved(
        mOffsetCurrent: Int,
        automatic: Boolean
    ) {
        val smartRefreshLayout = target as SmartRefreshLayout
        val footerTriggerRate = smartRefreshLayout.r0
        val headerTriggerRate = smartRefreshLayout.q0
        val kernel = smartRefreshLayout.y0
        if (smartRefreshLayout.b == mOffsetCurrent) {
            val header = smartRefreshLayout.t0
            if (header == null || !(header as BaseRefreshComponent).supportsHorizontalDrag()) {
                val footer = smartRefreshLayout.u0
                if (footer == null || !(footer as BaseRefreshComponent).supportsHorizontalDrag()) {
                    return
                }
            }
        }
        val mOffsetLast = smartRefreshLayout.b
        smartRefreshLayout.b = mOffsetCurrent
        if (automatic) {
            val viceState = smartRefreshLayout.A0
            if (viceState.dragging || viceState.opening) {
                if (mOffsetCurrent > (if (headerTriggerRate < 10f) smartRefreshLayout.i0 * headerTriggerRate else headerTriggerRate)) {
                    if (smartRefreshLayout.z0 != RefreshStatus.ReleaseToTwoLevel) {
                        kernel.setState(RefreshStatus.ReleaseToRefresh)
                    }
                } else if (-mOffsetCurrent > (if (footerTriggerRate < 10f) smartRefreshLayout.k0 * footerTriggerRate else footerTriggerRate) &&
                    !smartRefreshLayout.T
                ) {
                    kernel.setState(RefreshStatus.ReleaseToLoad)
                } else if (mOffsetCurrent < 0 && !smartRefreshLayout.T) {
                    kernel.setState(RefreshStatus.PullUpToLoad)
                } else if (mOffsetCurrent > 0) {
                    kernel.setState(RefreshStatus.PullDownToRefresh)
                }
            }
        }
        val content = smartRefreshLayout.v0
        val translate = SpinnerMode.TRANSLATE
        if (content != null) {
            var offset: Int
            var changed: Boolean
            if (mOffsetCurrent >= 0) {
                if (smartRefreshLayout.v(smartRefreshLayout.F, smartRefreshLayout.t0)) {
                    offset = mOffsetCurrent
                    changed = true
                } else if (mOffsetLast >= 0) {
                    offset = 0
                    changed = false
                } else {
                    offset = 0
                    changed = true
                }
            } else {
                offset = 0
                changed = false
            }
            if (mOffsetCurrent <= 0) {
                if (smartRefreshLayout.v(smartRefreshLayout.G, smartRefreshLayout.u0)) {
                    offset = mOffsetCurrent
                    changed = true
                } else if (mOffsetLast > 0) {
                    changed = true
                }
            }
            if (changed) {
                smartRefreshLayout.v0.moveSpinner(
                    offset,
                    smartRefreshLayout.s,
                    smartRefreshLayout.t
                )
                if (smartRefreshLayout.T && smartRefreshLayout.U && smartRefreshLayout.H) {
                    val footer = smartRefreshLayout.u0
                    if (footer != null && (footer as BaseRefreshComponent).getSpinnerStyle() === translate &&
                        smartRefreshLayout.u(smartRefreshLayout.C)
                    ) {
                        (smartRefreshLayout.u0 as BaseRefreshComponent).getView().translationY =
                            Math.max(0, offset).toFloat()
                    }
                }
                // if a pinned header or footer has to be drawn, invalidate the layout
                val fixedBehind = SpinnerMode.FIXED_BEHIND
                val drawPinnedHeader =
                    smartRefreshLayout.D && smartRefreshLayout.t0 != null &&
                        smartRefreshLayout.t0.getSpinnerStyle() === fixedBehind || smartRefreshLayout.C0 != 0
                val drawPinnedFooter =
                    smartRefreshLayout.E && smartRefreshLayout.u0 != null &&
                        (smartRefreshLayout.u0 as BaseRefreshComponent).getSpinnerStyle() === fixedBehind ||
                        smartRefreshLayout.D0 != 0
                if (drawPinnedHeader && (offset >= 0 || mOffsetLast > 0) || drawPinnedFooter && (offset <= 0 || mOffsetLast < 0)) {
                    smartRefreshLayout.invalidate()
                }
            }
        }
        if ((mOffsetCurrent >= 0 || mOffsetLast > 0) && smartRefreshLayout.t0 != null) {
            val offsetHeader = Math.max(mOffsetCurrent, 0)
            val mHeaderHeight = smartRefreshLayout.i0
            val maxDragRate = smartRefreshLayout.o0
            val maxDragHeight: Int = (if (maxDragRate < 10f) maxDragRate * mHeaderHeight else maxDragRate).toInt()
            val percent = offsetHeader * 1f / (if (headerTriggerRate < 10f) headerTriggerRate * mHeaderHeight else headerTriggerRate)
            if (smartRefreshLayout.u(smartRefreshLayout.B) || smartRefreshLayout.z0 === RefreshStatus.RefreshFinish && !automatic) {
                if (mOffsetLast != smartRefreshLayout.b) {
                    if (smartRefreshLayout.t0.getSpinnerStyle() === translate) {
                        smartRefreshLayout.t0.getView().translationY =
                            smartRefreshLayout.b.toFloat()
                        if (smartRefreshLayout.C0 != 0 && smartRefreshLayout.w0 != null && !smartRefreshLayout.v(
                                smartRefreshLayout.F,
                                smartRefreshLayout.t0
                            )
                        ) {
                            smartRefreshLayout.invalidate()
                        }
                    } else if (smartRefreshLayout.t0.getSpinnerStyle().scale) {
                        val headerView = smartRefreshLayout.t0.getView()
                        val lp = headerView.layoutParams
                        val mlp: ViewGroup.MarginLayoutParams =
                            if (lp is ViewGroup.MarginLayoutParams) lp else SmartRefreshLayout.N0
                        headerView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                headerView.measuredWidth,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(
                                    smartRefreshLayout.b - mlp.bottomMargin - mlp.topMargin,
                                    0
                                ),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = mlp.leftMargin
                        val top = mlp.topMargin + smartRefreshLayout.m0
                        headerView.layout(
                            left,
                            top,
                            headerView.measuredWidth + left,
                            headerView.measuredHeight + top
                        )
                    }
                    smartRefreshLayout.t0.onMoving(
                        automatic,
                        percent,
                        offsetHeader,
                        mHeaderHeight,
                        maxDragHeight
                    )
                }
                if (automatic && (smartRefreshLayout.t0 as BaseRefreshComponent).supportsHorizontalDrag()) {
                    val dragX = smartRefreshLayout.j.toInt()
                    val width = smartRefreshLayout.width
                    val velocity =
                        smartRefreshLayout.j / (if (width == 0) 1 else width)
                    (smartRefreshLayout.t0 as BaseRefreshComponent).onHorizontalDrag(velocity, dragX, width)
                }
            }
        }
        if ((mOffsetCurrent <= 0 || mOffsetLast < 0) && smartRefreshLayout.u0 != null) {
            val offsetFooter = -Math.min(mOffsetCurrent, 0)
            val mFooterHeight = smartRefreshLayout.k0
            val maxDragRate = smartRefreshLayout.p0
            val maxDragHeight: Int = (if (maxDragRate < 10f) maxDragRate * mFooterHeight else maxDragRate).toInt()
            val percent = offsetFooter * 1f / (if (footerTriggerRate < 10f) footerTriggerRate * mFooterHeight else footerTriggerRate)
            if (smartRefreshLayout.u(smartRefreshLayout.C) || smartRefreshLayout.z0 === RefreshStatus.LoadFinish && !automatic) {
                if (mOffsetLast != smartRefreshLayout.b) {
                    if ((smartRefreshLayout.u0 as BaseRefreshComponent).getSpinnerStyle() === translate) {
                        (smartRefreshLayout.u0 as BaseRefreshComponent).getView().translationY =
                            smartRefreshLayout.b.toFloat()
                        if (smartRefreshLayout.D0 != 0 && smartRefreshLayout.w0 != null && !smartRefreshLayout.v(
                                smartRefreshLayout.G,
                                smartRefreshLayout.u0
                            )
                        ) {
                            smartRefreshLayout.invalidate()
                        }
                    } else if ((smartRefreshLayout.u0 as BaseRefreshComponent).getSpinnerStyle().scale) {
                        val footerView = (smartRefreshLayout.u0 as BaseRefreshComponent).getView()
                        val lp = footerView.layoutParams
                        val mlp: ViewGroup.MarginLayoutParams =
                            if (lp is ViewGroup.MarginLayoutParams) lp else SmartRefreshLayout.N0
                        footerView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                footerView.measuredWidth,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(
                                    -smartRefreshLayout.b - mlp.bottomMargin - mlp.topMargin,
                                    0
                                ),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = mlp.leftMargin
                        val bottom = smartRefreshLayout.measuredHeight + mlp.topMargin - smartRefreshLayout.n0
                        footerView.layout(
                            left,
                            bottom - footerView.measuredHeight,
                            footerView.measuredWidth + left,
                            bottom
                        )
                    }
                    (smartRefreshLayout.u0 as BaseRefreshComponent).onMoving(
                        automatic,
                        percent,
                        offsetFooter,
                        mFooterHeight,
                        maxDragHeight
                    )
                }
                if (automatic && (smartRefreshLayout.u0 as BaseRefreshComponent).supportsHorizontalDrag()) {
                    val dragX = smartRefreshLayout.j.toInt()
                    val width = smartRefreshLayout.width
                    val velocity =
                        smartRefreshLayout.j / (if (width == 0) 1 else width)
                    (smartRefreshLayout.u0 as BaseRefreshComponent).onHorizontalDrag(velocity, dragX, width)
                }
            }
        }
    }

    public override fun toString(): String = when (kind) {
        27 -> StringBuilder("1").also { sb ->
            for (type in zzjk.values()) {
                val source = (target as EnumMap<zzjk, ConsentSource?>)[type] ?: ConsentSource.UNSET
                sb.append(source.code)
            }
        }.toString()

        else -> super.toString()
    }

    public fun setOffsetForSpinner(
        spinner: BaseRefreshComponent,
        mSpinnerOffset: Int
    ) {
        val smartRefreshLayout = target as SmartRefreshLayout
        if (smartRefreshLayout.w0 == null && mSpinnerOffset != 0) smartRefreshLayout.w0 = Paint()
        if (spinner == smartRefreshLayout.t0) {
            smartRefreshLayout.C0 = mSpinnerOffset
        } else if (spinner == smartRefreshLayout.u0) {
            smartRefreshLayout.D0 = mSpinnerOffset
        }
    }

    companion object {

        private fun initialTarget(kind: Int): Any? = when (kind) {
            4 -> AsyncHandlers.create(Looper.getMainLooper())
            11 -> PoolConfig(5, 1f, false)
            22 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            23 -> CopyOnWriteArrayList<Any?>()
            27 -> EnumMap<zzjk, ConsentSource>(zzjk::class.java)
            else -> null
        }

        private fun buildLongList(anchor: LongArray?): v_2 {
            if (anchor == null) return j0_2(16)
            val source = Arrays.copyOf(anchor, anchor.size)
            val list: v_2 = j0_2(source.size)
            val index = list.b
            if (index < 0) {
                IndexChecks.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            val size = list.b
            if (index > size) {
                IndexChecks.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (source.isNotEmpty()) {
                val needed = size + source.size
                val current = list.a
                if (current.size < needed) {
                    list.a = Arrays.copyOf(
                        current,
                        Math.max(
                            needed,
                            current.size * 3 / 2
                        )
                    )
                }
                val content = list.a
                val currentSize = list.b
                if (index != currentSize) {
                    content.copyInto(
                        content,
                        source.size + index,
                        index,
                        currentSize
                    )
                }
                source.copyInto(content, index)
                list.b += source.size
            }
            return list
        }
    }
}
