/*
 * Reaches the ad loader behind the rewarded and app-open managers by reflection, sets the
 * account's VIP flag, calls each manager's preload or show entry, and reads the loader's ad
 * holder. It expects no holder while the user is VIP and one after the flag is cleared on the same
 * account and loaders.
 */
package com.teltavik.reader.ads

import app.ads.AdLoader2
import mediation.MediationCore
import com.teltavik.reader.HostRunner
import com.teltavik.reader.TestBackend
import com.teltavik.reader.main.ad.BlAppopenAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.mall.Mall
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The rule the ad places keep: a VIP user is asked for no ad (no request is built), a user without VIP is. */
@RunWith(HostRunner::class)
class VipAdRuleTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { TestBackend.start() }

        /** The ad loader a manager keeps behind its private lazy [name]. */
        fun loader(manager: Any, name: String): AdLoader2 {
            // A Kotlin lazy property is stored in a field named with a "$delegate" suffix; reading
            // value forces the provider to be built.
            val provider = (manager.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(manager) as Lazy<*>).value!!
            // getMixAdView is called by reflection because the provider's type is not referenced
            // here.
            return provider.javaClass.getMethod("getMixAdView").invoke(provider) as AdLoader2
        }
    }

    @Test
    fun vipUserIsAskedForNoAd() {
        val home = Mall.home()
        // Also waits for the account, since the setVip calls below dereference it with !!.
        assertTrue(Mall.idleUntil(30) { MediationCore.initialized && AppProvider.getUserManager().getRpAccount() != null })
        val rewarded = loader(BlRewardedAdManager.getInstance(), "rewardedAd")
        val appOpen = loader(BlAppopenAdManager.getInstance(), "appOpenAd")

        AppProvider.getUserManager().getRpAccount()!!.setVip(true)
        BlRewardedAdManager.getInstance().preloadAd()
        BlAppopenAdManager.getInstance().showAppopenAd(home)
        // A null holder shows that no request was built for the VIP user.
        assertNull(rewarded.adHolder)
        assertNull(appOpen.adHolder)

        // Reuses the loaders read above, so both lazies were already built before either pass.
        AppProvider.getUserManager().getRpAccount()!!.setVip(false)
        BlRewardedAdManager.getInstance().preloadAd()
        BlAppopenAdManager.getInstance().showAppopenAd(home)
        assertNotNull(rewarded.adHolder)
        assertNotNull(appOpen.adHolder)
    }
}
