package com.teltavik.reader.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ui.repository.BlAppRepository
import com.teltavik.reader.mall.Mall
import com.teltavik.reader.reader.ReadingTest.Companion.openReader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The VIP dialogs of Home and the reader: a guest's Home shows no VIP-expired dialog; a VIP whose VIP has lapsed
 * sees it when the app opens again and the account loads without VIP; a book promoted while reading shows in the
 * reader's promotion window, which goes when the reader is made again (turned).
 */
@RunWith(HostRunner::class)
class VipExpiredTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    private fun launcher(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

    /** Whether a shown dialog holds a view with [id]. */
    private fun shown(id: Int) = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun lapsedVipSeesExpiredDialogAndReaderShowsPromotion() {
        val first = Mall.homeFrom(launcher())
        val model = AppProvider.getAppViewModel()!!
        assertTrue(Mall.idleUntil { model.mMiRpAccountLiveData.value != null })
        assertFalse(shown(R.id.vipExpireContainer))

        // The app last saw this account as a VIP whose VIP ended an hour ago; the backend says it has no VIP now.
        AppProvider.getUserManager().getRpAccount()!!.apply { setVip(true); setVipEnd(System.currentTimeMillis() - 3_600_000L) }
        first.pause().stop().destroy()
        val home = Mall.homeFrom(launcher())
        assertTrue(Mall.idleUntil { shown(R.id.vipExpireContainer) })

        // While a book is read (Home below it, stopped), the backend's promoted book opens the reader's promotion window.
        val promoted = runBlocking { BlAppRepository().getPromoteBooks() }!!.first()
        val readerScreen = openReader(if (promoted.sourceString == "tf_1001") "1002" else "1001")
        val reader = readerScreen.get()
        home.pause().stop()
        model.showBookPromoteWindow(promoted)
        val name = { reader.supportFragmentManager.findFragmentByTag("DialogBuilder")?.view?.findViewById<TextView>(R.id.book_promote_name)?.text?.toString() }
        assertTrue(Mall.idleUntil { name() != null })
        assertEquals(promoted.bookName, name())

        // Turned (the reader made again), the window the system restores has nothing to show and can't be closed: it goes.
        readerScreen.recreate()
        val restored = { readerScreen.get().supportFragmentManager.findFragmentByTag("DialogBuilder") }
        Mall.idleUntil(2) { restored() == null }
        assertNull(restored())
    }
}
