/*
 * ViewModel of the account ("mine") tab: switches the user to free reading with ads
 * (auth/account/charge_user with value 2; mChangeChargeUserLiveData gets true on success, false on
 * failure) and clears the app's cache folders.
 */
package com.teltavik.reader.main.mvvm.homepage.viewmodel

import android.content.Context
import android.os.Environment
import androidx.compose.material3.y7_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ReaderCoroutineLambda
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.homepage.repository.BlAccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class BlAccountViewModel : BlBaseViewModel<BlAccountRepository>() {

    val _mChangeChargeUserLiveData = MutableLiveData<Boolean>()
    val mChangeChargeUserLiveData: MutableLiveData<Boolean>
        get() = _mChangeChargeUserLiveData

    override fun initDataRepository() = BlAccountRepository()

    fun freeReadWithAd() {
        launch(
            ReaderCoroutineLambda(this, 20) as suspend CoroutineScope.() -> Unit,
            y7_2(this, null, 7) as suspend (BlErrorResult) -> Unit
        )
    }

    /** Empties the internal cache folder, and the external one when storage is mounted. */
    fun doClearCache(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            clear(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                clear(context.externalCacheDir)
            }
        }
    }

    private fun clear(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
