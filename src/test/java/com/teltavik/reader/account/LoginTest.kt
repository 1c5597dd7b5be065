/*
 * Walks the account tab through guest, login and logout. The tab must first show the guest's
 * prefixed id and nickname, and each balance's label and value must share visibility. A phone
 * login with a wrong code must fail with error 10006 and leave the login screen open. The right
 * code must close it and make a new registered user, whose id the tab then shows. Logging out from
 * settings must leave no registered user and hide the id row.
 */
package com.teltavik.reader.account

import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.login.repository.BlLoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.teltavik.reader.HostRunner
import com.teltavik.reader.mall.Mall

/** The Mine tab shows the guest; a phone login with the stand-in's code makes a user the tab shows; logout returns to a guest. */
@RunWith(HostRunner::class)
class LoginTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { com.teltavik.reader.TestBackend.start() }
    }

    @After fun forget() = AppProvider.getUserManager().logout()

    @Test
    fun phoneLoginThenLogout() {
        val home = Mall.home()
        home.selectNavItem(R.id.nav_account)
        assertTrue(Mall.idleUntil { (home.currentFragment as? AccountFragment)?.view != null })
        val tab = home.currentFragment as AccountFragment
        val b = tab.mViewBinding as BlFragmentAccountNewBinding
        val guest = AppProvider.getUserManager().getUser()!!
        assertTrue(guest.isGuest)
        // The id label is the uid with an "A" in front, e.g. uid 42 shows "A42".
        assertEquals("A${guest.uid}", b.tvUserId.text.toString())
        assertEquals(guest.nickname, b.tvUserNickname.text.toString())
        // A balance shows only with its label.
        assertEquals(b.mcCoinsView.isShown, b.mcCoins.isShown)
        assertEquals(b.bookCoinsView.isShown, b.bookCoins.isShown)

        b.llUserName.performClick()
        val login = Mall.next() as BlLoginActivity
        val phone = "5550001"
        val repo = BlLoginRepository()
        // Requests a captcha and then a phone code for this number, so a code exists before either
        // login attempt. A missing captcha is sent as an empty string.
        runBlocking { repo.requestPhoneCode(phone, repo.requestCaptchaCode(phone).captcha ?: "") }
        login.mViewModel.startPhoneCodeLogin(phone, "wrong")
        assertTrue(Mall.idleUntil { login.mViewModel.mLoginByPhoneCodeErrorLiveData.value != null })
        assertEquals(10006, login.mViewModel.mLoginByPhoneCodeErrorLiveData.value!!.errorCode)
        assertFalse(login.isFinishing)
        login.mViewModel.startPhoneCodeLogin(phone, backend.Accounts.smsCode(phone))
        assertTrue(Mall.idleUntil { login.isFinishing })
        // Resumed by hand so the tab reads the user manager again and redraws its header after the
        // login screen closes. The call at logout has the same purpose.
        tab.onResume()
        val user = AppProvider.getUserManager().getUser()!!
        assertFalse(user.isGuest)
        assertTrue(user.uid != guest.uid)
        assertEquals("A${user.uid}", b.tvUserId.text.toString())

        b.setting.performClick()
        val setting = Mall.next() as com.teltavik.reader.main.mvvm.setting.activity.BlSettingActivity
        setting.mViewBinding.accountLogout.performClick()
        tab.onResume()
        assertFalse(AppProvider.getUserManager().isRegisteredUser())
        assertEquals(View.GONE, b.llUserIdView.visibility)
    }
}
