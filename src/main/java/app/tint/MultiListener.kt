/*
 * Adapts one untyped target object to several unrelated callback interfaces, choosing behaviour by
 * the target's runtime type and, for paging, by kind. Each method casts target to the type it
 * needs, so an instance only works for the callbacks that match the target it was built with.
 * Refresh callbacks drive a commission-record view model's paging. The install-referrer callbacks
 * read the referrer, publish a deep-link URI and end the client connection. The secondary
 * constructor builds an extension-to-parser table that getByExtension reads.
 */
package app.tint

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import app.billing.AnalyticsBillingListener
import app.billing.SuspendTask
import app.callbacks.UriLogger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.teltavik.reader.libraries.admediation.impl.sdk.event.EventMessageLambda

import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat
import com.teltavik.reader.main.application.BookParserDelegate
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCommissionRecordActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import com.teltavik.reader.main.mvvm.ui.viewmodel.BlAppViewModel
import dialogs.LoadingDialog
import parsers.BookParser
import refreshapi.RefreshLayoutHandle
import refreshlistener.RefreshLoadListener
import scope.AppScope
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicBoolean

public class MultiListener public constructor(public var target: Any?, public val kind: Int) :
    DrawableTarget, RefreshLoadListener, InstallReferrerStateListener {

    /**
     * Builds a Hashtable holding one "txt" entry and pairs it with kind 7, which no when branch in
     * this class handles.
     */
    constructor(context: Context, listener: BookParserDelegate?) : this(
        Hashtable<String, BookParser?>()
            .also { it["txt"] = BookParser(listener) },
        7
    )

    /**
     * Only kind 13 reacts. A pull-to-refresh resets pageIndex to 0 and then requests that first
     * page with a page size of 15.
     */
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
        }
    }

    /**
     * Unlike onRefresh, this does not touch pageIndex and requests whatever page the view model
     * currently holds, again 15 items.
     */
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
        }
    }

    /**
     * The referrer is read only when the response is OK. Every other code skips straight to
     * endConnection.
     */
    public override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val appViewModel = target as BlAppViewModel
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val referrerUrl = appViewModel.referrerClient.installReferrer.installReferrer
            if (referrerUrl != null) {
                // Only referrers containing "sourceId" become a deep link. The URI is published
                // through postValue, and the Facebook app-link job is then cancelled.
                if (referrerUrl.contains("sourceId")) {
                    appViewModel.tsDeeplinkFetch = true
                    val mGoogleUri = appViewModel.buildGoogleUri(referrerUrl)
                    val tsLog = UriLogger(mGoogleUri, 5)
                    Log.d(
                        "DeeplinkAttr",
                        (tsLog.invoke() as String?)
                            ?: ""
                    )
                    appViewModel._mGoogleUriLiveData.postValue(mGoogleUri)
                    appViewModel.cancelFacebookAppLinkJob()
                }
                /*上报GoogleLink*/
                val appsflyerAttribution = AnalyticsBillingListener.getInstance()
                // compareAndSet lets only the first call that flips the shared flag from false to
                // true log and launch the IO reporting task. Later calls skip it while the flag
                // stays true.
                if ((appsflyerAttribution.payload as AtomicBoolean).compareAndSet(false, true)) {
                    val eventPre = EventMessageLambda(referrerUrl, 11)
                    Log.d("DeeplinkAttr", (eventPre.invoke() as String?) ?: "")
                    AppScope.launchIo { with(SuspendTask(0, referrerUrl, appsflyerAttribution)) { run() } }
                }
            }
        }
        // Runs for every response code, so the connection is released on both success and failure.
        appViewModel.referrerClient.endConnection()
    }

    /**
     * A disconnect ends the connection instead of trying to reconnect.
     */
    public override fun onInstallReferrerServiceDisconnected() {
        (target as BlAppViewModel).referrerClient.endConnection()
    }

    /**
     * true shows the dialog over the activity taken from activityRef, and false dismisses it.
     */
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

    /**
     * Both track-drawable accessors delegate to the wrapped switch and keep no copy here.
     */
    public override fun setTrackDrawable(drawable: Drawable?) {
        (target as BlThemeSwitchCompat).trackDrawable = drawable
    }

    public override fun getTrackDrawable(): Drawable? {
        return (target as BlThemeSwitchCompat).trackDrawable
    }

    /**
     * Returns null for a null or empty extension and for an empty table. Lookup is an exact key
     * match, so "txt" finds the parser while "TXT" returns null.
     */
    public fun getByExtension(extension: String?): BookParser? {
        if (!TextUtils.isEmpty(extension)) {
            val parsers = target as Hashtable<String, BookParser?>?
            if (parsers != null && !parsers.isEmpty) {
                return (target as Hashtable<String, BookParser?>)[extension]
            }
        }
        return null
    }

    /**
     * Every kind falls through to the default Object representation.
     */
    public override fun toString(): String = when (kind) {
        else -> super.toString()
    }
}
