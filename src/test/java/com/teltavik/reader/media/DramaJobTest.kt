package com.teltavik.reader.media

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.drama.ui.DramaFragment
import app.drama.viewholder.DramaItemViewHolder
import app.event.ShowVipPopupWindow
import app.network.NetworkStateMonitor
import app.zenvitra.NavHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaActivity
import com.teltavik.reader.main.mvvm.drama.activity.DramaDetailActivity
import com.teltavik.reader.main.mvvm.drama.data.DramaPlayMode
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.mall.Mall
import mediation.MediationCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.teltavik.reader.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A drama opened by its route loads its episodes from the stand-in and plays them in the pager; past the charge
 * index an episode is locked, and its rewarded video unlocks it.
 */
@RunWith(HostRunner::class)
class DramaJobTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }

        /** Runs the main looper until [done] holds (background work included), for at most 16 s. */
        fun <T> waitFor(what: () -> T?): T? {
            repeat(160) { shadowOf(Looper.getMainLooper()).idle(); what()?.let { return it }; Thread.sleep(100) }
            return null
        }

        /** The device is on Wi-Fi, so the drama opens without the mobile-data prompt. */
        fun onWifi() {
            val app = RuntimeEnvironment.getApplication()
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
            // As the connectivity receiver does (it is registered once per class loader, not once per test).
            NetworkStateMonitor.refreshNetworkState(app)
        }
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Closes the screens a test opened, as leaving them would (the ad manager's live data outlives them). */
    @org.junit.After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /** Opens drama 2001 by its route, as the mall does, and returns the player's fragment ([beforeResume] sees it started). */
    private fun openDrama(beforeResume: (DramaFragment) -> Unit = {}): DramaFragment {
        onWifi()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavHelper.openDramaActivity(host, "dr", "2001", null, null, 0, 0L, DramaPlayMode.SPECIFIED_DRAMA)
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        val controller = Robolectric.buildActivity(BlDramaActivity::class.java, intent).also { opened += it }.create().start()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.drama_fragment_container) as DramaFragment
        beforeResume(fragment)
        controller.postCreate(null).resume().visible()
        return fragment
    }

    /**
     * Under Robolectric an episode's audio ends at once, so, as time passes, play goes on from episode 1 to the next
     * until episode 4, past the drama's charge index (3): locked for a user who has not paid. Returns that page.
     */
    private fun lockedEpisode(pager: RecyclerView): DramaItemViewHolder? {
        repeat(160) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            (pager.findViewHolderForAdapterPosition(3) as? DramaItemViewHolder)?.takeIf { it.binding.unlockView.visibility == View.VISIBLE }?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun dramaPlaysEpisodesFromTheStandIn() {
        // Each episode the app hands to the player, in order (ExoPlayer reports them on the main looper).
        val played = mutableListOf<String>()
        val fragment = openDrama {
            // The drama's episode and comment sheets start hidden.
            assertEquals(listOf(STATE_HIDDEN, STATE_HIDDEN), listOf(it.dramaSheetBehavior?.state, it.commentSheetBehavior?.state))
            it.playerManager.player!!.addListener(object : androidx.media3.common.Player.Listener {
                override fun onMediaItemTransition(item: androidx.media3.common.MediaItem?, reason: Int) {
                    item?.localConfiguration?.uri?.getQueryParameter("cid")?.takeIf { cid -> cid != played.lastOrNull() }?.let { cid -> played += cid }
                }
            })
        }
        val pager = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val locked = lockedEpisode(pager)
        assertEquals(listOf("Episode 1", "Episode 2", "Episode 3", "Episode 4", "Episode 5"),
            fragment.mViewModel.chapterItemUiList.value.map { it.chapterTitle })
        assertEquals(3, fragment.mViewModel.playerIdentityState.value.position)
        // The locked episode is not handed to the player, and no play-failed tip shows over the lock.
        assertEquals(listOf("1", "2", "3"), played)
        assertTrue(locked != null && locked.binding.tipErrorView.visibility == View.GONE && !fragment.mViewModel.playerControlState.value.isError)
        // The title over the player follows the playing episode, and a user without VIP gets no unlock tip.
        assertEquals("Episode 4", fragment.binding.portraitTitle.text.toString())
        assertEquals(View.GONE, fragment.binding.episodeUnlockTipView.visibility)
        assertTrue(locked != null && !locked.binding.playButton.isEnabled)
        // No first frame renders here: the episode's cover is shown, drawn over its player.
        val page = locked!!.binding.rootView
        assertTrue(locked.binding.cover.visibility == View.VISIBLE && page.indexOfChild(locked.binding.cover) > page.indexOfChild(locked.binding.playerView))
        // Its show-VIP-popup event offers the membership page.
        fragment.mViewModel.dispatchUiAction(ShowVipPopupWindow(locked.uiState!!.key))
        assertEquals(BlGooglePayActivity::class.java.name, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }?.component?.className)

        // Its video button: the stand-in's rewarded video, watched to its end, unlocks the episode.
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized })
        locked.binding.rewardedUnlock.performClick()
        assertTrue(waitFor { locked.binding.unlockView.takeIf { it.visibility == View.GONE } } != null)
        assertTrue(!fragment.mViewModel.chapterItemUiList.value[3].needVipUnlockChapter)
        // Unlocked, it is handed to the player, which is told to play it.
        assertTrue(waitFor { played.takeIf { it.take(4) == listOf("1", "2", "3", "4") && fragment.playerManager.player!!.playWhenReady } } != null)
        // and the stand-in sends it: it plays, with no play-failed tip.
        val player = fragment.playerManager.player!!
        var waited = 0
        while (player.playbackState != Player.STATE_READY && player.playbackState != Player.STATE_ENDED && player.playerError == null && waited++ < 160) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue(player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
        assertTrue(player.playerError == null && !fragment.mViewModel.playerControlState.value.isError)
        // The record the player saved is a drama's: its history row reopens the player, not the reader.
        NavHelper.openReadingFromRecord(fragment.requireActivity(), AppProvider.getMiBookManager().latestRecord(), false)
        assertEquals(BlDramaActivity::class.java.name, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!.component?.className)
    }

    /** The screen turns to landscape: the player drops its portrait back bar and the episode its portrait controls. */
    @Test
    fun landscapeHidesThePortraitControls() {
        val fragment = openDrama()
        val pager = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val holder = lockedEpisode(pager)!!
        assertEquals(View.VISIBLE, fragment.binding.portraitActionbarBack.visibility)
        assertEquals(View.VISIBLE, holder.binding.dramaPortrait.root.visibility)
        // The player's activity follows the turn itself (its fragment hands it to the view model).
        RuntimeEnvironment.setQualifiers("+land")
        opened.last().configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, fragment.binding.portraitActionbarBack.visibility)
        assertEquals(View.GONE, holder.binding.dramaPortrait.root.visibility)
        assertEquals(View.GONE, holder.binding.dramaDirView.visibility)
    }

    /** Tapping the drama's title in the player opens its detail page with intro and episode ranges. */
    @Test
    fun detailPageShowsIntroAndEpisodeRanges() {
        val fragment = openDrama()
        val pager = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val holder = lockedEpisode(pager)!!
        holder.binding.dramaPortrait.dramaTitleContainer.performClick()
        val intent = waitFor { shadowOf(fragment.requireActivity()).nextStartedActivityForResult }!!.intent
        val detail = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).also { opened += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = detail.mViewBinding
        assertEquals("Rain on the Rooftop", binding.tvTitle.text.toString())
        assertTrue(binding.tvIntro.text.toString(), binding.tvIntro.text.contains("Two delivery riders keep taking shelter"))
        assertEquals(listOf("1-5"), detail.rangeAdapter!!.ranges)
        assertEquals(listOf(1, 2, 3, 4, 5), detail.episodeAdapter!!.episodes)
        assertEquals(View.VISIBLE, binding.clOriginalNovel.visibility)
        assertEquals("Garden of Small Hours", binding.tvNovelTitle.text.toString())
    }
}
