/*
 * Backs the book mall home screen: it builds one page fragment per configured tab, reorders the
 * gender tabs, checks whether the bookrack recommendation time falls on today, rotates search hint
 * text and drives the promote-book flow. The tabs and fragments are fixed when the view model is
 * created, so later changes to the tab config or the user's gender don't rebuild them. Only
 * resetFragmentListPosition moves pages afterwards. Search tips are loaded from SearchTipCache's
 * preferences in init and taken one at a time by getNextSearchTip, which emits a refill request
 * when none are left. Promotion state is cached in AppConfigManagerImpl.pendingState:
 * tryPromoteBook loads it lazily and setPromoteBooksStatus overwrites it.
 */
package com.teltavik.reader.main.mvvm.homepage.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.background.PromoteBookLoop
import app.search.SearchTipCache
import app.tag.FragmentPageAdapter

import talvetix.TalveTixTabFragment

import categorybooks.CategoryBookListFragment

import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.data.BlTalveTixTab
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseViewModel
import com.teltavik.reader.main.mvvm.yuewen.repository.BlTalvetixMainRepository

import java.util.Collections

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import manager.AppConfigManagerImpl
import manager.AppStateManagerImpl

import org.json.JSONArray

import util.TimeUtil

class BlTalvetixMainViewModel : BlBaseViewModel<BlTalvetixMainRepository>() {


    /**
     * Read once at construction, and fragmentList is built from it, so assigning a new list here
     * later does not change the pages.
     */
    var talveTixTabs: List<BlTalveTixTab> = AppProvider.getMiOptionManager().getTalveTixTabs()
    /**
     * Kotlin runs property initializers in declaration order, so talveTixTabs must stay above this
     * list. Pages keep the tab order: tids 5 and 6 become CategoryBookListFragment pages, and
     * every other tid becomes a TalveTixTabFragment carrying its own tid.
     */
    var fragmentList: MutableList<Fragment> = mutableListOf<Fragment>().apply {
        addAll(talveTixTabs.map { item ->
            when (item.tid) {
                5 -> {
                    CategoryBookListFragment().apply {
                        arguments = Bundle().apply {

                            putString("INTENT_TAG", "完结")
                            putInt("intent_expose_type", 13)

                            // The gender is copied into the arguments once, so a later gender
                            // change leaves these pages with the old value.
                            val gender = AppProvider.getUserManager().getGender()
                            putInt("intent_ctype", gender)
                            putString("KEY_TITLE", "完结")
                        }
                    }
                }

                6 -> {
                    CategoryBookListFragment().apply {
                        arguments = Bundle().apply {

                            putString("INTENT_TAG", "新书")
                            putInt("intent_expose_type", 13)

                            val gender = AppProvider.getUserManager().getGender()
                            putInt("intent_ctype", gender)
                            putString("KEY_TITLE", "新书")
                        }
                    }
                }

                else -> {
                    TalveTixTabFragment().apply {
                        arguments = Bundle().apply {
                            putInt("BOOK_MALL_TID", item.tid)
                        }
                    }
                }
            }
        })
    }

    companion object {
        private const val BOOKRACK_INITIALED_TIME = "BOOKRACK_INITIALED_TIME"
    }

    fun recommendedToday(context: Context): Boolean {
        AppProvider.getMiBookManager()
        // A true result from the BOOKRACK_BOODS_RECOMMEND check returns early and skips the date
        // test entirely.
        if (m_2.m(context, "BOOKRACK_BOODS_RECOMMEND", false)) {
            return true
        }
        // -1 means the stored time hasn't been read yet. After the first read the cached value is
        // reused, with 0 passed in as the fallback.
        if (recommendTime == -1L) {
            recommendTime = m_2.o(context, BOOKRACK_INITIALED_TIME, 0L)
        }
        return (CommonProvider.getAppStateManager() as AppStateManagerImpl).isSameDay(recommendTime)
    }

    fun setBookrackRecommendTime(context: Context) {
        // Updates the cached copy as well as the stored one, so recommendedToday sees the new time
        // without reading it again.
        recommendTime = TimeUtil.currentTimeMillis()
        m_2.v(context, BOOKRACK_INITIALED_TIME, TimeUtil.currentTimeMillis())
    }

    // Moves the tab of the user's own gender ahead of the other gender's tab.
    fun resetFragmentListPosition(adapter: FragmentPageAdapter?): Boolean {
        val gender = AppProvider.getUserManager().getGender()
        // Gender 2 pairs with tid 1, and any other gender, including 1, pairs with tid 2. For
        // example, gender 2 with tabs [tid 1, tid 2] gives from=1 and to=0, so the two pages are
        // swapped.
        val order = if (AppProvider.getUserManager().getGender() == 2) 1 else 2
        var from: Int? = null
        var to: Int? = null
        for ((index, fragment) in fragmentList.withIndex()) {
            if (fragment is TalveTixTabFragment) {
                // Fragments whose mViewModel is still null are skipped, so tabs that aren't set up
                // yet can't take part in the swap.
                val tid = fragment.mViewModel?.tid ?: continue
                if (tid == gender && from == null) {
                    from = index
                } else if (tid == order && to == null) {
                    to = index
                }
                // Only the first match of each tid counts, and the loop stops as soon as both have
                // been found.
                if (from != null && to != null) {
                    break
                }
            }
        }

        // The swap happens only when both tabs exist and the other gender's tab comes first.
        // Otherwise the list is untouched and false is returned.
        if (from != null && to != null && to < from) {
            Collections.swap(fragmentList, from, to)
            fragmentList.getOrNull(from)
            // Both positions are notified because each now holds the other's fragment; a null
            // adapter skips the notifications.
            adapter?.notifyItemChanged(from)
            adapter?.notifyItemChanged(to)
            return true
        }

        return false
    }

    private val _promoteBook = MutableSharedFlow<BlTYInitialBook?>()
    val promoteBook: SharedFlow<BlTYInitialBook?> = _promoteBook.asSharedFlow()

    @JvmField
    val _getSearchTips = MutableSharedFlow<Unit>()
    val getSearchTips: SharedFlow<Unit> = _getSearchTips.asSharedFlow()

    suspend fun emitPromoteBook(
        activity: FragmentActivity,
        book: BlTYInitialBook? = null,
        immediately: Boolean = true
    ) {
        // A MutableSharedFlow built with no replay and no buffer drops this value at once if no
        // collector is active.
        _promoteBook.emit(book)
        // The follow-up load runs only when no book was given.
        tryPromoteBook(activity, book, immediately)
    }

    private fun tryPromoteBook(
        activity: FragmentActivity,
        book: BlTYInitialBook? = null,
        immediately: Boolean
    ) {
        if (book != null) return
        val appMgr = CommonProvider.getAppConfigManager() as AppConfigManagerImpl
        // A negative pendingState means it hasn't been loaded. It is filled once from m_2.n,
        // passing 1 or 0 according to the BOOKRACK_INITIALED check.
        if (appMgr.pendingState < 0) {
            appMgr.pendingState = m_2.n(
                appMgr.context,
                if (m_2.m(
                        CommonProvider.getAppContext(), "BOOKRACK_INITIALED", false
                    )
                ) 1 else 0, "PROMOTE_BOOKS_STATUS"
            )
        }
        // Only state 2 triggers getData; every other state does nothing here.
        if (appMgr.pendingState == 2) {
            launch(
                { getData(immediately, activity) },
                { }
            )
        }
    }

    var recordShowed = false

    /**
     * Holds the current hint, which stays null until getNextSearchTip first takes one from
     * searchTips.
     */
    var searchTip: String? = null
    private var recommendTime: Long = -1

    @JvmField
    var searchTips = mutableListOf<String>()

    val searchTipCache: SearchTipCache by lazy { SearchTipCache() }

    /**
     * Runs after the property initializers above it and replaces the empty list in searchTips.
     * searchTipCache is lazy, so it is created here on first use.
     */
    init {
        val string = searchTipCache.prefs.getString("search_tips", null)
        searchTips = if (string == null) {
            ArrayList()
        } else {
            // Any parse failure throws away the whole list, including entries read before the
            // error. For example, ["a","b"] yields [a, b].
            try {
                val array = JSONArray(string)
                val length = array.length()
                val list = ArrayList<String>(length)
                for (i in 0 until length) {
                    list.add(array.getString(i))
                }
                list
            } catch (e: Exception) {
                ArrayList()
            }
        }
    }

    fun getNextSearchTip() {
        // When the list is empty, searchTip keeps its previous value and a refill request is
        // emitted instead.
        if (searchTips.isEmpty()) {
            getSearchTips()
        } else {
            // Tips are taken from the front, and the shortened list is saved so the tip just taken
            // isn't offered again.
            searchTip = searchTips.removeAt(0)
            searchTipCache.saveSearchTips(searchTips)
        }
    }

    fun getSearchTips() {
        launch({
            // Refills the tips from the backend; an empty answer emits nothing, so no refill loop.
            val tips = repository.getSearchTips(0, 10)
            if (tips.isEmpty()) return@launch
            searchTips.addAll(tips)
            searchTipCache.saveSearchTips(searchTips)
            // Only collectors active at the moment of the emit receive this request.
            _getSearchTips.emit(Unit)
        }, { })
    }

    fun setPromoteBooksStatus(status: Int) {
        val appMgr = CommonProvider.getAppConfigManager() as AppConfigManagerImpl
        appMgr.run {
            // Setting a non-negative status also stops tryPromoteBook from reloading the state,
            // because its negative check no longer passes.
            pendingState = status
            m_2.u(context, status, "PROMOTE_BOOKS_STATUS")
            if (status == 1) {
                clearAdCompliance()
            }
        }
    }

    /** Polls for promote books, first after a short wait when immediately, and emits the first one picked. */
    private suspend fun getData(immediately: Boolean, activity: FragmentActivity) =
        PromoteBookLoop(immediately, this, activity, 0).run()

    fun initBookShelf(activity: FragmentActivity) {
        launch({
            // Always requests with immediately=true. The second lambda passed to launch calls
            // tryPromoteBook with no book, which loads again only when pendingState is 2.
            getData(true, activity)
        }, {
            tryPromoteBook(activity, immediately = true)
        })
    }
}
