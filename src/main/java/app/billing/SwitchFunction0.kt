/*
 * One argument-free callback standing in for several small lambdas; kind picks the behaviour and
 * target is cast to what that kind needs: reloading a screen's data from its loading tip, the
 * failure message of a push-token task, the default HTTP client, and the database helper of an
 * entity store.
 */
package app.billing

import android.database.sqlite.SQLiteDatabase
import app.category.CategoryFragment
import app.network2.ApiClient
import com.google.android.gms.tasks.Task
import com.teltavik.reader.main.mvvm.mine.activity.BlRechargeOrderDetailActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip
import data.store.BaseEntityStore
import data.store.ReflectiveDatabaseHelper
import database.AppGlobals
import java.io.File

class SwitchFunction0(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any?,
    BlReaderLoadingTip.OnReloadListener {

    override fun reload() {
        invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        1 -> (target as BlRechargeOrderDetailActivity).loadRechargeOrder()
        24 -> "Fetching the push token failed: " + (target as Task<Any?>).exception
        26 -> (target as ApiClient).buildClientBuilder().build()
        27, 28 -> {
            // A store with a storage folder keeps its database file there; otherwise the app's
            // own database folder is used. Only kind 27 (stores other than kind 1) lets the store
            // upgrade its table itself.
            val store = target as BaseEntityStore
            val name = store.dbName as String
            val dir = store.storageDir
            val path = if (dir == null) name else dir + File.separator + name
            ReflectiveDatabaseHelper(
                AppGlobals.applicationContext, path, name, store.threshold, store.elemType as Class<*>,
                if (kind == 27) { db: SQLiteDatabase, old: Int, new: Int -> store.upgradeTable(db, old, new) } else null
            )
        }
        else -> (target as CategoryFragment).loadCategoryTags()
    }
}
