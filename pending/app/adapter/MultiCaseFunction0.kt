/*
 * Packs many no-argument callbacks into one Function0: kind selects a branch of invoke, and first
 * and second hold what that branch captured. Some branches do their own work. They delete an
 * archived book and refresh its list, visit every filled slot of a packed table, query in-app
 * product details, jump to a bookmark, search composition groups for an object, or build log
 * strings. The rest unpack both fields and return a static helper's result. Kind 2 creates a kind
 * 13 instance to format its debug message, so those two branches must keep agreeing on their field
 * types.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.collection.r0_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.j2
import androidx.compose.runtime.l0_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.y2_2
import com.android.billingclient.api.QueryProductDetailsParams
import com.facebook.Profile
import com.google.android.gms.ads.AdValue
import com.inmobi.ads.InMobiBanner
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import com.teltavik.reader.main.mvvm.read.ad.BlAdmobBannerAdManager
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookMarkFragment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayout
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import app.billing.BillingManager
import app.bridge2.MediaController2
import app.zenvitra.NavHelper
import app.tts.playback.PlayerEngine
import app.ads.BannerAdInfo
import app.ralbera.RalbeRaCallback
import app.ralbera.RalbeRaStore
import app.convert.CommandConverter
import app.player.PlayerCommand
import app.source.SourceParser
import app.tooling.CompositionTracker
import app.tooling.SlotLocation
import app.tooling.SourceInfoCollector
import app.ui.common.DebugLog
import app.ui.common.TipDialog
import com.inmobi.media.am_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Settings
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import com.inmobi.media.fl0
import com.inmobi.media.gl0
import com.inmobi.media.mn0
import com.inmobi.media.nn0
import com.inmobi.media.od_2
import com.inmobi.media.x
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.ad.helper.BlAdAction
import com.teltavik.reader.main.ad.helper.BlWillingnessTracker

// GROUP: Function0<Any?>
class MultiCaseFunction0(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    /**
     * Each branch casts first and second to its own types, so kind and captured values must match
     * or a ClassCastException follows. Any kind above 28 lands in the promote-event message
     * branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Deletes one archived book. The source is removed only when deleteArchive reports
            // true and sourceString is non-empty. The tip, the removal from the adapter's list and
            // the list refresh happen whatever deleteArchive returned.
            0 -> {
                val adapter = first as BookArchiveAdapter
                val bookItem = second as MiArchiveBookItem
                val manager = AppProvider.getMiBookManager()
                val store = manager.getDatabase().archiveDao()
                if (store.deleteArchive(bookItem)) {
                    if (!TextUtils.isEmpty(bookItem.sourceString)) {
                        manager.removeSource(SourceParser.parse(bookItem.sourceString))
                    }
                }
                TipDialog.show(adapter.activity as BlArchiveListActivity, "删除成功")
                // The adapter's items must be an ArrayList for this cast. notifyDataSetChanged
                // redraws the whole list, since no position is tracked.
                val books = adapter.items as ArrayList<MiArchiveBookItem>
                books.remove(bookItem)
                adapter.notifyDataSetChanged()
                null
            }

            // Calls A on index for every element of table whose slot is marked filled in keys,
            // scanning keys one word at a time. When keys has fewer than two words, nothing is
            // visited.
            1 -> {
                val monitor = first as r0_2
                val index = second as l0_2
                val table = monitor.b
                val keys = monitor.a
                val last = keys.size - 2
                if (last >= 0) {
                    var i = 0
                    // Each long holds eight slot bytes; a byte below 0x80 marks a filled slot.
                    while (true) {
                        val isEmptyBlock = -9187201950435737472L
                        var current = keys[i]
                        // A word with no filled slot is skipped without entering the byte loop.
                        if ((current.inv().shl(7) and current and isEmptyBlock) != isEmptyBlock) {
                            // start is 8 for every word before last and 7 for last itself. With
                            // last 2: i 0 gives (-2).inv() = 1, shifted to 0, so start is 8; i 2
                            // gives (0).inv() = -1, shifted to 1, so start is 7.
                            val start = 8 - ((i - last).inv() ushr 31)
                            var k = 0
                            while (k < start) {
                                if ((current and 255L) < 128L) {
                                    // Slot k of word i maps to table index i*8+k, so byte 3 of
                                    // word 1 is table[11].
                                    val node = table[(i shl 3) + k]
                                    (index as c0_2).A(node)
                                }
                                current = current shr 8
                                k++
                            }
                            // Only the last word has start 7, so this ends the scan right after
                            // it.
                            if (start != 8) {
                                break
                            }
                        }
                        if (i == last) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }

            // Only products with a non-empty extra are queried, each as an inapp product id. An
            // empty input still sends a query with an empty list. Billing is initialized with the
            // app context before the instance used for the query is fetched.
            2 -> {
                val productIds = first as List<Any?>
                val canvas = second as RalbeRaStore
                val billing = BillingManager.provider
                billing.getInstance().init(CommonProvider.getAppContext())
                val billingClient = billing.getInstance()
                val launcher = RalbeRaCallback(canvas, 3)
                val details = ArrayList<Any?>()
                val list1 = ArrayList<Any?>()
                for (product in productIds) {
                    val sku = (product as BlRalbeRaProduct).extra
                    if (sku != null && sku.length > 0) {
                        list1.add(product)
                    }
                }
                val mapped = ArrayList<QueryProductDetailsParams.Product>(list1.size)
                for (item in list1) {
                    val sku = (item as BlRalbeRaProduct).extra!!
                    mapped.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType("inapp")
                            .build()
                    )
                }
                // The kind 13 instance defers formatting, so the string is built only when
                // DebugLog.enabled is set. With 5 products of which 3 have an extra, it reads
                // queryProductDetails:5 inAppProductList:3. A null result logs an empty string.
                val msg = MultiCaseFunction0(13, productIds, mapped)
                if (DebugLog.enabled) {
                    Log.d("ooo", msg.invoke() as String? ?: "")
                }
                // The empty details list and the RalbeRaCallback of kind 3, bound to the store,
                // are passed to the query inside a j2 of kind 7.
                billingClient.queryProductDetails(mapped, j2(7, details, launcher))
                Unit
            }

            // Kinds 3 and 5 to 9 forward both captured values to a static helper and return its
            // result.
            3 -> {
                val adapter = first as BannerAdInfo?
                val value = second as AdValue?
                BlAdmobBannerAdManager.onPaidEvent(adapter, value)
            }

            // Moves reading to a bookmark only when the fragment's context implements
            // BlReadActivityCallback. The chapter index and the start and end positions are
            // narrowed with toInt(). Otherwise nothing happens and Unit is returned.
            4 -> {
                val fragment = first as BlReadingBookMarkFragment
                val mark = second as MiBookMark
                val callback = fragment.context as? BlReadActivityCallback
                if (callback != null) {
                    callback.onReadingPositionSelected(
                        mark.chapterIndex.toInt(),
                        mark.contentPos.toInt(),
                        mark.contentEnd.toInt()
                    )
                }
                Unit
            }

            5 -> {
                BlReadMenu.handleMenuClick(first as BlReadMenu?, second as View?)
            }

            6 -> {
                val layout = first as BlReaderVipThemeLayout?
                val attr = second as (() -> Any?)?
                BlReaderVipThemeLayout.invokeThemeAction(layout, attr)
            }

            7 -> {
                val callback = first as AndroidAttribution?
                val context = second as Context?
                AndroidAttribution.a(callback, context)
            }

            8 -> {
                val vm = first as BlReaderCommentViewModel?
                val commentId = second as String?
                BlReaderCommentViewModel.loadCommentsFor(vm, commentId)
            }

            9 -> {
                val action = first as BlAdAction?
                val tracker = second as BlWillingnessTracker?
                BlWillingnessTracker.trackAction(action, tracker)
            }

            // Builds a log line from both profiles, each serialized to JSON through
            // NavHelper.gson().
            10 -> {
                val oldProfile = first as Profile?
                val currentProfile = second as Profile?
                val oldJson = NavHelper.gson().toJson(oldProfile)
                val currentJson = NavHelper.gson().toJson(currentProfile)
                "oldProfile:$oldJson currentProfile:$currentJson.trimIndent()"
            }

            // Returns the source path for the object in second. It returns an empty list when flag
            // C is false or the object is not found. Groups are scanned in index order, and the
            // first group wins if its node or one of its slots holds second, either by identity or
            // as the a field of a q2_2.
            11 -> {
                val vm = (first as CompositionTracker).composer
                val handler = vm.c
                if (!app.reader.adapter.C) {
                    emptyList<Any?>()
                } else {
                    val values = handler.i()
                    var location: SlotLocation? = null
                    try {
                        var i = 0
                        // Finds the first group whose node or one of whose slots holds the target.
                        loop@ while (i < handler.b) {
                            if (values.l(i)) {
                                val raw = values.n(i)
                                if (raw === second || (raw as? q2_2)?.a === second) {
                                    location = SlotLocation(i, null)
                                    break@loop
                                }
                            }
                            val groups = values.b
                            val lo = y2_2.c(i, groups)
                            val next = i + 1
                            // Each group takes five ints, and a group's slots end where the next
                            // group's slots start, read at groups[next*5+4]. The last group
                            // instead ends at values.e. For example, for i 2, hi is groups[19].
                            val hi = if (next < values.c) groups[next * 5 + 4] else values.e
                            for (j in 0 until hi - lo) {
                                val raw = values.h(i, j)
                                if (raw === second || (raw as? q2_2)?.a === second) {
                                    location = SlotLocation(i, j)
                                    break@loop
                                }
                            }
                            i++
                        }
                    } finally {
                        // Runs even when the scan throws, so values.c() always follows the
                        // handler.i() call that produced values.
                        values.c()
                    }
                    val found = location
                    if (found != null) {
                        val row = found.group
                        val column = found.slot
                        // C is read again before the second reader is opened. The collected path
                        // is followed by the entries from E().
                        val path = if (!app.reader.adapter.C) {
                            emptyList<Any?>()
                        } else {
                            val reader = handler.i()
                            try {
                                SourceInfoCollector.collect(reader, row, column)
                            } finally {
                                reader.c()
                            }
                        }
                        (path as Collection<Any?>) + (app.reader.adapter.E() as Iterable<Any?>)
                    } else {
                        emptyList<Any?>()
                    }
                }
            }

            // Kinds 12 and 14 to 23 forward to library helpers, like kinds 3 and 5 to 9. In kind
            // 17, second is cast before first, but the helper still gets descriptor and then json.
            12 -> {
                val banner = first as InMobiBanner?
                val body = second as ByteArray?
                InMobiBanner.a(banner, body)
            }

            // Used by kind 2. It counts all ids passed in and the filtered product list, giving,
            // for example, queryProductDetails:5 inAppProductList:3.
            13 -> {
                val idCount = (first as List<Any?>).size
                val productCount = (second as ArrayList<Any?>).size
                "queryProductDetails:$idCount inAppProductList:$productCount"
            }

            14 -> {
                val desc = first as String?
                val serializer = second as SealedClassSerializer<Any?>?
                SealedClassSerializer.c(desc, serializer)
            }

            15 -> {
                val serial = first as EnumSerializer<Any?>?
                val desc = second as String?
                EnumSerializer.a(serial, desc)
            }

            16 -> {
                val desc = first as String?
                val serializer = second as ObjectSerializer<Any?>?
                ObjectSerializer.b(desc, serializer)
            }

            17 -> {
                val json = second as Json?
                val descriptor = first as SerialDescriptor?
                JsonNamesMapKt.a(descriptor, json)
            }

            18 -> {
                val strategy = second as JsonNamingStrategy?
                JsonNamesMapKt.b(first as SerialDescriptor?, strategy)
            }

            19 -> {
                val bridge = first as com.inmobi.media.c_2?
                val ad = second as od_2?
                com.inmobi.media.c_2.a(bridge, ad)
            }

            20 -> {
                val view = first as View?
                val impl = second as fl0?
                gl0.a(view, impl)
            }

            21 -> {
                val view = first as View?
                val ad = second as mn0?
                nn0.a(view, ad)
            }

            22 -> {
                val context = first as Context?
                val config = second as com.inmobi.media.l_2?
                com.inmobi.media.r_2.a(context, config)
            }

            23 -> {
                val am = first as am_2?
                val context = second as Context?
                x.b(am, context)
            }

            // Converts the command and hands it to the host's player, which must be a PlayerEngine
            // for the cast to succeed. Unit is returned.
            24 -> {
                val host = first as MediaController2
                val command = second as PlayerCommand?
                val player = host.player as PlayerEngine
                player.handleCommand(CommandConverter.convert(command))
                Unit
            }

            // Kinds 25 to 27 forward captured references to OkHttp's internal helpers and return
            // their results.
            25 -> {
                val connection = first as Http2Connection?
                val stream = second as Http2Stream?
                Http2Connection.ReaderRunnable.b(connection, stream)
            }

            26 -> {
                val connection = first as Http2Connection?
                val settings = second as Ref.ObjectRef<Http2Settings>?
                Http2Connection.ReaderRunnable.a(connection, settings)
            }

            27 -> {
                val pingByteString = first as Ref.ObjectRef<ByteString>?
                val exception = second as Ref.ObjectRef<Exception?>?
                RealWebSocket.d(pingByteString, exception)
            }

            // A null adapter class prints as null in the message. The error must be non-null,
            // because it is cast without a question mark.
            28 -> {
                val adapterClass = first as Class<*>?
                val error = second as Exception
                val adapterName = adapterClass?.simpleName
                "Failed to add MediationAdapter: $adapterName,Error:${error.message}"
            }

            else -> {
                // Builds the fallback log line for every remaining kind. A null actions or promote
                // value is concatenated as the text null.
                val actions = first as String?
                val promote = second as List<*>?
                "checkPromoteAdEvent actions:" + actions + " promote:" + promote
            }
        }
    }
}
