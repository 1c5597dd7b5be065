/*
 * Switches of the app's server options (mioptions) that the mission center reads.
 */
package config

import com.teltavik.reader.main.di.AppProvider

object RemoteConfig {
    /**
     * The check-in reward dialog offers a rewarded video for extra coins, so it is on unless the
     * options remove video ads.
     */
    @JvmStatic
    fun isCheckinRewardEnabled(): Boolean = !AppProvider.getMiOptionManager().getOptions().removeVideoAd
}
