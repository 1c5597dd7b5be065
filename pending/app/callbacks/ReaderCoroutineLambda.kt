/*
 * Runs one of many suspend bodies, chosen by an integer kind, against a single target object given
 * at construction. A caller builds the lambda with a target and a kind, then calls execute. Each
 * branch casts the target to the type that kind expects, so a mismatched pair fails with a
 * ClassCastException. Most branches either collect a flow into a DispatchCollector, whose own code
 * number picks the reaction to each value, or run a network or storage step that swallows its
 * exceptions. The file-level suppression lets the code reach members that Kotlin visibility rules
 * would otherwise hide from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.util.Log
import androidx.compose.foundation.lazy.grid.c0_2
import androidx.compose.foundation.text.input.internal.z_2
import androidx.compose.ui.input.pointer.b0_2
import androidx.compose.ui.node.d0_2
import androidx.work.CoroutineWorker
import app.api2.ReaderApi
import app.category.CategoryFragment
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityTtsOptimizeBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.event.AdEventLog
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.application.MiOptionsStore
import com.teltavik.reader.main.data.BlMiOptions
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.di.manager.PushManager
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.CategoryMainFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment2
import com.teltavik.reader.main.mvvm.homepage.fragment.MissionCenterCollector
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.local.fragment.BlPhoneDirFragment
import com.teltavik.reader.main.mvvm.local.viewmodel.BlLocalViewModel
import com.teltavik.reader.main.mvvm.read.dialog.BlReadingAddShelfRecommendBooksDialogFragment
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.read.fragment.ChapterListSetupCoroutine
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback
import com.teltavik.reader.main.mvvm.tts.activity.BlTtsOptimizeActivity
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import exposure.ExposureTracker
import json.GsonProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import logging.LogConfig
import messages.PushResultMessage
import app.zenvitra.NavHelper
import app.network2.ApiClient
import app.coroutine.tasks.PrefsStore
import storage.PreferenceManagerImpl
import tts.TtsEventBus

/**
 * Coroutine body dispatched by [kind]; [target] is the object the body runs on.
 */
class ReaderCoroutineLambda(
    private val target: Any?,
    private val kind: Int,
) {
    /**
     * Only kind 1 reads this value. It stays 0 unless the secondary constructor sets it.
     */
    private var index = 0

    /**
     * Fixes kind to 1 and stores gridState as the target. Every other kind goes through the
     * primary constructor and leaves index at 0.
     */
    constructor(index: Int, gridState: c0_2) : this(gridState, 1) {
        this.index = index
    }

    /**
     * No branch reads state. Collecting branches suspend until their flow completes or the
     * coroutine is cancelled, so execute returns only after that. Only kinds 22 and 28 return a
     * value of their own.
     */
    suspend fun execute(state: Any?): Any? {
        when (kind) {
            0 -> {
                val host = target as BlHomepageActivity
                // DispatchCollector with code 0 handles each tab position emitted for this
                // activity.
                host.getMViewModel().currentTabPosition.collect(DispatchCollector(host, 0))
            }
            1 -> {
                val __state = target as c0_2
                val result = __state.b
                // k.d() is skipped only when a() already equals index and b() is 0. For example,
                // index 5 with a()=5 and b()=0 skips it. The call to c with (index, 0) happens
                // either way.
                if (result.a() != index || result.b() != 0) {
                    __state.k.d()
                }
                result.c(index, 0)
                result.e = null
                val h = __state.h
                // h may be null. The cast to d0_2 and the call to k happen only when h is set.
                if (h != null) {
                    (h as d0_2).k()
                }
            }
            2 -> {
                val __request = target as z_2
                // coroutineScope waits for the SuspendActionLambda body and any children it starts
                // before this branch returns.
                kotlinx.coroutines.coroutineScope(SuspendActionLambda(__request, null, 1))
            }
            3 -> {
                val node = target as b0_2
                node.q.invoke(node)
            }
            4 -> {
                val e = target as CoroutineWorker
                try {
                    val result = e.doWork()
                    // The doWork result goes to the future through i. Any Throwable, including
                    // cancellation, goes to j instead, so neither outcome escapes execute.
                    e.future.i(result)
                } catch (th: Throwable) {
                    val future = e.future
                    future.j(th)
                }
            }
            5 -> {
                val optionsStore = target as MiOptionsStore
                try {
                    // A null body leaves both the stored options and the saved JSON untouched.
                    val body = ApiClient.client.getRetrofit().create(ReaderApi::class.java).getMiOptions()
                    val config = body as BlMiOptions?
                    if (config != null) {
                        // The JSON is built before updateOptions runs. It is then passed to K
                        // together with the context and the mioptions_json_file key.
                        val json = GsonProvider.getGson().toJson(config)
                        optionsStore.updateOptions(config)
                        com.bumptech.glide.c_2.K(optionsStore.context, "mioptions_json_file", json)
                    }
                } catch (ex: Exception) {
                    // loading the options is best effort
                }
            }
            6 -> {
                val f = target as BookCommentHostFragment
                // DispatchCollector code 8 picks the reaction to each comment event for this host
                // fragment.
                f.getCommentViewModel().commentEventFlow.collect(DispatchCollector(f, 8))
            }
            7 -> {
                val st = target as BookCommentFragment2
                st.getCommentViewModel().commentEventFlow.collect(DispatchCollector(st, 9))
            }
            8 -> {
                val fragment = target as BookRankFragment
                // The lazy view model may yield null, and reloadCType may also be null. In either
                // case nothing is collected and the branch returns at once. The same rule holds in
                // kinds 9, 11 and 26.
                val vm = fragment.homepageViewModelLazy.value as BlHomepageViewModel?
                if (vm != null) {
                    vm.reloadCType?.collect(DispatchCollector(fragment, 11))
                }
            }
            9 -> {
                val store = target as BookShelfTabFragment
                val vm = store.homepageViewModelLazy.value as BlHomepageViewModel?
                if (vm != null) {
                    vm.getBookshelfMainAction()?.collect(DispatchCollector(store, 12))
                }
            }
            10 -> {
                val inst = target as HomepageFragment2
                inst.getMViewModel().getMissionCenterAction().collect(MissionCenterCollector(inst, 1))
            }
            11 -> {
                val fragment = target as CategoryMainFragment
                val vm = fragment.homepageViewModelLazy.value as BlHomepageViewModel?
                if (vm != null) {
                    vm.reloadCType?.collect(DispatchCollector(fragment, 14))
                }
            }
            12 -> {
                val t = target as BlPhoneDirFragment
                // Unlike the homepage branches, this cast is non-null, so a null view model throws
                // here.
                val vm = t.localViewModelLazy.value as BlLocalViewModel
                vm.getFileScanAction().collect(DispatchCollector(t, 15))
            }
            13 -> {
                val inst = target as BlReadingAddShelfRecommendBooksDialogFragment
                // Closes the dialog first, waits 200 ms, and only then asks a
                // BlReadActivityCallback host to finish. A null context, or one of another type,
                // skips the finish.
                inst.closeDialog()
                kotlinx.coroutines.delay(200L)
                val ctx = inst.context
                if (ctx is BlReadActivityCallback) {
                    ctx.onSuperFinish()
                }
            }
            14 -> {
                val instance = target as ReaderPostBookCommentFragment
                instance.getCommentViewModel().commentEventFlow.collect(DispatchCollector(instance, 16))
            }
            15 -> {
                val f2 = target as ReadReplyFragment
                f2.getCommentViewModel().commentEventFlow.collect(DispatchCollector(f2, 17))
            }
            16 -> {
                kotlinx.coroutines.delay(350L)
                // After a 350 ms pause, the chapter list setup runs on the main dispatcher, and
                // execute waits for it to end.
                kotlinx.coroutines.withContext(Dispatchers.Main, ChapterListSetupCoroutine(target as BlReadingChapterListFragment, null, 0))
            }
            17 -> {
                val ttsDialog = target as BlDownloadTtsEngineDialogFragment
                // Both binding lookups are null-safe. A dialog without a binding skips the UI
                // update but still waits 500 ms and calls finishInstall.
                ttsDialog.binding?.progressBar?.setProgress(100)
                ttsDialog.binding?.tvStatus?.text = ttsDialog.context?.getString(com.teltavik.reader.bl.R.string.installing)
                kotlinx.coroutines.delay(500L)
                ttsDialog.finishInstall()
            }
            18 -> {
                val dialog = target as BlTtsSoundSettingDialogFragment
                dialog.binding?.tvStatus?.text = dialog.getString(com.teltavik.reader.bl.R.string.installing)
                kotlinx.coroutines.delay(500L)
                dialog.finishInstall()
            }
            19 -> {
                val dialog = target as BlAudiobookChapterListFragment
                // Collects from the shared TtsEventBus rather than a view model, so collection
                // lasts as long as the calling coroutine.
                TtsEventBus.eventFlow.collect(DispatchCollector(dialog, 18))
            }
            20 -> {
                val viewModel = target as BlAccountViewModel
                val blAccountRepository = viewModel.getMDataRepository()
                blAccountRepository.freeReadWithAd(2)
                // postValue may be called off the main thread. Observers get true only after
                // freeReadWithAd(2) has returned.
                viewModel._mChangeChargeUserLiveData.postValue(true)
            }
            21 -> {
                val vm = target as BlBookShelfViewModel
                vm._booksUpdateInfo.emit(0)
            }
            22 -> {
                val store = target as PrefsStore
                val dataStore = store.dataStore
                val flow = dataStore.data
                // firstOrNull takes only the first DataStore snapshot. An empty flow gives null,
                // and the branch then returns an empty map rather than null.
                val preferences = flow.firstOrNull() as androidx.datastore.preferences.core.b_2?
                return preferences?.a() ?: emptyMap<Any?, Any?>()
            }
            23 -> {
                val activity = target as BlTtsOptimizeActivity
                (activity.getMViewBinding() as BlActivityTtsOptimizeBinding).tvStatus.text = activity.getString(com.teltavik.reader.bl.R.string.installing)
                // Sets the installing status, waits 500 ms, then returns Unit.
                kotlinx.coroutines.delay(500L)
            }
            24 -> {
                // Here the target is the page id string passed to syncBookshelf.
                val pageId = target as String
                try {
                    val mManager = AppProvider.getMiBookManager()
                    // The sync time is stored before the request, so it changes even when the
                    // request fails or throws.
                    com.facebook.appevents.m_2.v(mManager.preferences, "PREF_LAST_SYNC_TIME", System.currentTimeMillis())
                    // onSyncSuccess runs only when the result reports success. Failures and
                    // exceptions end the branch silently.
                    if ((ApiClient.client.getRetrofit().create(ReaderApi::class.java).syncBookshelf(pageId) as BlHttpResult).isSuccess()) {
                        AppProvider.getMiBookManager().onSyncSuccess()
                    }
                } catch (ignored: Exception) {
                }
            }
            25 -> {
                val manager = target as PushManager
                var localRegId = ""
                try {
                    val response = ApiClient.createService(ApiClient.client.getRetrofit(), ReaderApi::class.java).reportPushRegId(manager.channel, manager.regId) as BlHttpResult
                    // Success needs isSuccess together with data equal to true. Null or false data
                    // counts as a rejection and goes to the else branch.
                    if (response.isSuccess() && response.getData() != null && response.getData() == true) {
                        if (LogConfig.debug) {
                            Log.d("ooo", "regId上报成功")
                        }
                        val prefCommonManager = CommonProvider.getPreferenceManager()
                        // Channel and regId are stored under separate preference keys, and only
                        // after the server confirms.
                        com.facebook.appevents.m_2.w((prefCommonManager as PreferenceManagerImpl).prefs, "pref_push_channel", manager.channel)
                        val prefCommonManager1 = CommonProvider.getPreferenceManager()
                        com.facebook.appevents.m_2.w((prefCommonManager1 as PreferenceManagerImpl).prefs, "pref_push_regid", manager.regId)
                    } else {
                        // On rejection, the local id is cleared. The response is then wrapped in
                        // PushResultMessage with code 1 to build a debug log line.
                        manager.setLocalRegId(null)
                        val evInfo = PushResultMessage(response, 1)
                        if (LogConfig.debug) {
                            Log.d("ooo", evInfo.invoke() as String? ?: "")
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions clear the local id the same way. AdEventLog code 4 wraps the
                    // exception for the debug message, and localRegId is used when invoke gives no
                    // String.
                    manager.setLocalRegId(null)
                    with(AdEventLog(4, e)) {
                        if (LogConfig.debug) {
                            Log.d("ooo", invoke() as? String ?: localRegId)
                        }
                    }
                }
            }
            26 -> {
                val inst = target as CategoryFragment
                val a = inst.homepageViewModelLazy.value as BlHomepageViewModel?
                if (a != null) {
                    a.getReloadCType()?.collect(DispatchCollector(inst, 21))
                }
            }
            27 -> {
                // Waits 300 ms before deactivating the tracker.
                delay(300L)
                (target as ExposureTracker).setActive(false)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<Deferred<*>>).awaitAll()
                return true
            }
            else -> {
                // Any kind not listed above, including negative ones, ends here. The target must
                // be a NavHelper, and it is refreshed after 500 ms.
                delay(500L)
                (target as NavHelper).refresh()
            }
        }
        // Unit is the result for every branch that has no return of its own.
        return Unit
    }
}
