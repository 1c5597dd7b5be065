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

import app.api2.ReaderApi
import app.category.CategoryFragment
import com.teltavik.reader.main.application.MiOptionsStore
import com.teltavik.reader.main.data.BlMiOptions
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.BookRankFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageFragment2
import com.teltavik.reader.main.mvvm.homepage.fragment.MissionCenterCollector
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.read.fragment.BlReadingChapterListFragment
import com.teltavik.reader.main.mvvm.read.fragment.ChapterListSetupCoroutine
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import exposure.ExposureTracker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import app.network2.ApiClient
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment
import com.teltavik.reader.main.mvvm.tts.fragment.BlAudiobookChapterListFragment
import json.GsonProvider
import tts.TtsEventBus

/**
 * Coroutine body dispatched by [kind]; [target] is the object the body runs on.
 */
class ReaderCoroutineLambda(
    private val target: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p1: Any?): Any? = execute(p1)

    /** The form callers use: target, an unused continuation slot, then the kind. */
    constructor(target: Any?, continuation: Nothing?, kind: Int) : this(target, kind)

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
                host.mViewModel.currentTabPosition.collect(DispatchCollector(host, 0))
            }
            5 -> {
                val optionsStore = target as MiOptionsStore
                try {
                    // A null body leaves both the stored options and the saved JSON untouched.
                    val body = ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java).getMiOptions()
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
                val vm = fragment.homepageViewModel as BlHomepageViewModel?
                if (vm != null) {
                    vm.reloadCType?.collect(DispatchCollector(fragment, 11))
                }
            }
            9 -> {
                val store = target as BookShelfTabFragment
                val vm = store.homepageViewModel as BlHomepageViewModel?
                if (vm != null) {
                    vm.bookshelfMainAction.collect(DispatchCollector(store, 12))
                }
            }
            10 -> {
                val inst = target as HomepageFragment2
                inst.mViewModel.getMissionCenterAction().collect(MissionCenterCollector(inst, 1))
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
                kotlinx.coroutines.withContext(Dispatchers.Main, ChapterListSetupCoroutine(target as BlReadingChapterListFragment, 0))
            }
            19 -> {
                val dialog = target as BlAudiobookChapterListFragment
                // Collects from the shared TtsEventBus rather than a view model, so collection
                // lasts as long as the calling coroutine.
                TtsEventBus.eventFlow.collect(DispatchCollector(dialog, 18))
            }
            20 -> {
                val viewModel = target as BlAccountViewModel
                val blAccountRepository = viewModel.mDataRepository
                blAccountRepository.freeReadWithAd(2)
                // postValue may be called off the main thread. Observers get true only after
                // freeReadWithAd(2) has returned.
                viewModel._mChangeChargeUserLiveData.postValue(true)
            }
            21 -> {
                val vm = target as BlBookShelfViewModel
                vm._booksUpdateInfo.emit(0)
            }
            24 -> {
                // Here the target is the page id string passed to syncBookshelf.
                val pageId = target as String
                try {
                    val mManager = AppProvider.getMiBookManager()
                    // The sync time is stored before the request, so it changes even when the
                    // request fails or throws.
                    com.facebook.appevents.m_2.v(mManager.context, "PREF_LAST_SYNC_TIME", System.currentTimeMillis())
                    // onSyncSuccess runs only when the result reports success. Failures and
                    // exceptions end the branch silently.
                    if (ApiClient.getInstance().getRetrofit().create(ReaderApi::class.java).syncBookShelf(pageId).isSuccess) {
                        AppProvider.getMiBookManager().onSyncSuccess()
                    }
                } catch (ignored: Exception) {
                }
            }
            26 -> {
                val inst = target as CategoryFragment
                val a = inst.homepageViewModel as BlHomepageViewModel?
                if (a != null) {
                    a.reloadCType.collect(DispatchCollector(inst, 21))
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
        }
        // Unit is the result for every branch that has no return of its own.
        return Unit
    }
}
