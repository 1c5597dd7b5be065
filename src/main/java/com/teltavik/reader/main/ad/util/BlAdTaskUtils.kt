/*
 * Wraps PackageManager and Intent calls for ad tasks: checking whether deep links, activities or
 * apps can be reached, parsing and installing downloaded APKs, launching apps, opening deep links,
 * and matching URL hosts against a fixed domain list. Nothing is stored between calls, and every
 * member is a JVM static, so Java callers need no instance. The five-argument openDeeplink decides
 * whether to ask the user first. It then hands off to the two-argument overload, which performs
 * the launch.
 */
package com.teltavik.reader.main.ad.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.media.session.b_2
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.layout.ComposeUtils
import com.facebook.appevents.internal.d_2
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.jvm.JvmStatic

object BlAdTaskUtils {
    /**
     * Entries are lowercased when compared, so their case here does not matter. Each entry matches
     * itself and any subdomain of it.
     */
    private val whiteDomains: List<String> =  listOf(
        "trusted-domain.example"
    )

    @JvmStatic
    fun canOpenDeeplink(context: Context?, dpLink: String?): Boolean {
        // Blank links and about: pages are rejected before any parsing.
        if (context == null || dpLink == null || dpLink.isEmpty() || dpLink.startsWith("about:")) {
            return false
        }
        return try {
            val uri = Uri.parse(dpLink)
            if (!listOf("http", "https").contains(uri.scheme?.lowercase(Locale.ROOT))) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
            } else
                false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun doesActivityExists(context: Context, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val packageManager = context.packageManager
        return try {
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
            // ones an implicit startActivity can resolve to.
            packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ).isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun installApp(context: Context, file: File?): Boolean {
        try {
            if (file == null || !file.exists()) {
                return false
            }
            // This authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws. Only ActivityNotFoundException is turned into false below, so that exception
            // reaches the caller.
            val authority = context.packageName + ".fileProvider"
            val uri: Uri = FileProvider.getUriForFile(context, authority, file)
            val installAppIntent = Intent(Intent.ACTION_VIEW)
            installAppIntent.component = null
            installAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // For apps targeting API 24 or higher, the installer needs an explicit read grant on
            // the content URI.
            if (context.applicationInfo.targetSdkVersion >= 24) {
                installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            installAppIntent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(installAppIntent)
            return true
        } catch (ignored: ActivityNotFoundException) {
        }

        return false
    }

    @JvmStatic
    fun isApkFile(context: Context, filePath: String?): Boolean {
        if (filePath == null) return false
        try {
            // getPackageArchiveInfo returns null for a file it cannot parse. The ?. chain then
            // passes a null package name to d_2.D.
            val packageInfo = context.packageManager.getPackageArchiveInfo(
                filePath,
                PackageManager.GET_ACTIVITIES
            )
            val packageName = packageInfo?.applicationInfo?.packageName
            return !d_2.D(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || context.packageManager == null || packageName == null)
            return false
        // An app counts as installed only if it has a launch intent. An installed package with no
        // launcher activity therefore reports false.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        return intent != null
    }

    @JvmStatic
    fun isWechatInstalled(context: Context?): Boolean {
        return isAppInstalled(context, "com.tencent.mm")
    }

    @JvmStatic
    fun isWhiteListUrl(activityUrl: String?): Boolean {
        if (!TextUtils.isEmpty(activityUrl)) {
            try {
                // An unparsable string, such as one with an unknown protocol, throws
                // MalformedURLException and falls through to false.
                val url = URL(activityUrl)
                val host = url.host.lowercase(Locale.ROOT)
                for (domain in whiteDomains) {
                    val lowerDomain = domain.lowercase(Locale.ROOT)
                    // The dot prefix blocks lookalike hosts. For an entry example.org, the host
                    // shop.example.org matches, but badexample.org does not.
                    if (host == lowerDomain || host.endsWith(".$lowerDomain"))
                        return true
                }
            } catch (e: MalformedURLException) {
            }
        }
        return false
    }

    @JvmStatic
    fun openApp(context: Context, packageName: String?): Boolean {
        if (d_2.D(packageName)) {
            return false
        }
        val packageManager = context.packageManager
        // With no launch intent there is nothing to start, so the result is false. A failing
        // startActivity also yields false.
        val intent = packageManager.getLaunchIntentForPackage(packageName!!) ?: return false
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun openDeeplink(context: Context?, deeplink: String?, packageName: String?, name: String?, openDirectly: Boolean) {
        if (context == null || deeplink == null || deeplink.isEmpty()) {
            return
        }
        // The prompt is skipped when openDirectly is set, when the target package is this app's
        // own, or when d_2.D holds for name.
        if (openDirectly || context.packageName == packageName || d_2.D(name)) {
            openDeeplink(context, deeplink)
        } else if (context is Activity) {
            // Ask the user before leaving for another app
            b_2.y(
                context,
                "跳转提醒",
                ComposeUtils.concatThree("即将跳转到", name, "，是否继续？"),
                null,
                null,
                null,
                { openDeeplink(context, deeplink) },
                false,
                220
            )
        } else {
            // Without an Activity no prompt is shown, and the link opens at once.
            openDeeplink(context, deeplink)
        }
    }

    @JvmStatic
    fun openDeeplink(context: Context?, deeplink: String?) {
        try {
            if (deeplink == null || deeplink.isEmpty()) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            // Clearing the component leaves resolution to the action and data. NEW_TASK lets a
            // non-Activity context start the activity.
            intent.component = null
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (context != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // A missing handler or other failure is only logged, and callers get no signal. A null
            // context means nothing is launched.
            e.printStackTrace()
        }
    }
}
