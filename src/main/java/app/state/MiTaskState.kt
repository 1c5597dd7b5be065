/*
 * The signed-in user's state shared across the app: the user, the reading account (coins, VIP)
 * and the task (rewards) account. ActivationTimer creates it at start and publishes it as
 * instance; the user and accounts are kept in preferences as JSON so a restart restores them.
 */
package app.state

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import java.lang.ref.WeakReference

class MiTaskState {
    @JvmField
    var contextRef: WeakReference<Context>? = null

    @JvmField
    var cachedFlag: Boolean? = null

    /** When the user was first activated (PREF_USER_ACTIVATE_TIME), once read. */
    @JvmField
    var cachedTime: Long? = null

    /** The reading account, once read. */
    @JvmField
    var cachedValue: MartianRPAccount? = null

    var taskAccount: BlMiTaskAccount? = null
        private set

    private var user: BlMiUser? = null

    val currentUser: BlMiUser?
        get() = user

    fun getContext(): Context? = contextRef?.get()

    private fun prefs() = getContext()?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    fun init() {
        cachedFlag = prefs()?.getBoolean(KEY_NO_HINT, false)
    }

    /** Reads the accounts saved by an earlier run. */
    fun restore() {
        val prefs = prefs() ?: return
        prefs.getString(KEY_ACCOUNT, null)?.let { cachedValue = gson.fromJson(it, MartianRPAccount::class.java) }
        prefs.getString(KEY_TASK_ACCOUNT, null)?.let { taskAccount = gson.fromJson(it, BlMiTaskAccount::class.java) }
        prefs.getString(KEY_USER, null)?.let { user = gson.fromJson(it, BlMiUser::class.java) }
    }

    fun refresh() {
        val prefs = prefs() ?: return
        if (prefs.contains(KEY_ACTIVATE_TIME)) cachedTime = prefs.getLong(KEY_ACTIVATE_TIME, 0L)
    }

    fun isPurchaseNoHint(): Boolean = (prefs()?.getBoolean(KEY_NO_HINT, false) ?: false).also { cachedFlag = it }

    fun getUserInfo(): BlMiUser? = user

    fun isLoggedIn(): Boolean = user != null

    /** True while a user is signed in; account requests are made only then. */
    fun isActive(): Boolean = user != null || cachedValue != null

    fun isEnabled(): Boolean = isActive()

    fun getAccount(): MartianRPAccount? = cachedValue

    fun getRpAccount(): MartianRPAccount? = cachedValue

    fun saveAccount(account: MartianRPAccount?) {
        cachedValue = account
        prefs()?.edit()?.putString(KEY_ACCOUNT, account?.let { gson.toJson(it) })?.apply()
    }

    fun updateAccount(account: MartianRPAccount?) = saveAccount(account)

    fun updateAccount(account: BlMiTaskAccount?) = updateTaskAccount(account)

    fun updateTaskAccount(account: BlMiTaskAccount?) {
        taskAccount = account
        prefs()?.edit()?.putString(KEY_TASK_ACCOUNT, account?.let { gson.toJson(it) })?.apply()
    }

    fun saveUserInfo(info: BlMiUser?) {
        user = info
        prefs()?.edit()?.putString(KEY_USER, info?.let { gson.toJson(it) })?.apply()
    }

    /** Forgets the user and both accounts. */
    fun logout() {
        saveUserInfo(null)
        saveAccount(null)
        updateTaskAccount(null)
    }

    companion object {
        private const val KEY_NO_HINT = "isPurchaseNoHint"
        private const val KEY_ACTIVATE_TIME = "PREF_USER_ACTIVATE_TIME"
        private const val KEY_ACCOUNT = "mi_task_state_account"
        private const val KEY_TASK_ACCOUNT = "mi_task_state_task_account"
        private const val KEY_USER = "mi_task_state_user"
        private val gson = Gson()

        @JvmField
        var instance: MiTaskState? = null

        val current: MiTaskState?
            get() = instance
    }
}
