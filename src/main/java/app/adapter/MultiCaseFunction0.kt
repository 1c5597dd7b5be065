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
import androidx.compose.runtime.j2
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.ProductDetails
import com.inmobi.ads.InMobiBanner
import com.teltavik.reader.libraries.model.data.MiArchiveBookItem
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.activity.BlArchiveListActivity
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProduct
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingBookMarkFragment
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayout
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import app.billing.BillingManager
import app.ralbera.recharge.RalbeRaRechargeCallback
import app.ralbera.recharge.RalbeRaRechargeFragment
import app.source.SourceParser
import app.ui.common.DebugLog
import app.ui.common.TipDialog
import com.inmobi.media.am_2
import kotlin.jvm.functions.Function0
import com.inmobi.media.fl0
import com.inmobi.media.gl0
import com.inmobi.media.mn0
import com.inmobi.media.nn0
import com.inmobi.media.x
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
                val store = manager.bookshelf().getArchiveDatabase()!!
                if (store.delete(bookItem)) {
                    if (!TextUtils.isEmpty(bookItem.sourceString)) {
                        manager.clearSourceCache(SourceParser.parse(bookItem.sourceString)!!)
                    }
                }
                TipDialog.showSuccessTip(adapter.activity as BlArchiveListActivity, "删除成功")
                // The adapter's items must be an ArrayList for this cast. notifyDataSetChanged
                // redraws the whole list, since no position is tracked.
                val books = adapter.items as ArrayList<MiArchiveBookItem>
                books.remove(bookItem)
                adapter.notifyDataSetChanged()
                null
            }

            // Only products with a non-empty extra are queried, each as an inapp product id. An
            // empty input still sends a query with an empty list. Billing is initialized with the
            // app context before the instance used for the query is fetched.
            2 -> {
                val productIds = first as List<Any?>
                val canvas = second as RalbeRaRechargeFragment
                val billing = BillingManager
                billing.getInstance()
                val billingClient = billing.getInstance()
                val launcher = RalbeRaRechargeCallback(canvas, 3)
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
                billingClient.queryProductDetails(mapped, j2<(List<ProductDetails>) -> Unit>(7, details, launcher))
                Unit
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

            9 -> {
                val action = first as BlAdAction?
                val tracker = second as BlWillingnessTracker?
                BlWillingnessTracker.trackAction(action, tracker)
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

            23 -> {
                val am = first as am_2?
                val context = second as Context?
                x.b(am, context)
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
