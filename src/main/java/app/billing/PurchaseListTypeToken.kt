/*
 * Captures the generic List of Purchase type so Gson can deserialize a JSON array into purchases.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.google.gson.reflect.TypeToken

class PurchaseListTypeToken : TypeToken<List<Purchase>>()
