/*
 * Works out and caches the build environment mode and whether ad compliance applies, and exposes
 * both through EnvironmentFlags. The mode is resolved on first read and kept in a field. The beta,
 * debug and non-release checks all derive from that mode. Ad compliance returns false for any
 * non-release mode. Otherwise it combines the option manager's setting with a persisted one-shot
 * flag kept by AppStateManager.
 */
package app.core

import android.content.Context
import app.flags.EnvironmentFlags
import com.facebook.appevents.m_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider

internal class AppEnvironment(val context: Context) : EnvironmentFlags {
    private var environmentMode: Int = -1
    private var adComplianceState: Int = -1
    var pendingState: Int = -1

    override val isBetaBuild: Boolean
        get() = this.getEnvironmentMode() == 1

    override val isDebugBuild: Boolean
        get() = this.getEnvironmentMode() == 2

    // 0 = release, 1 = beta, 2 = debug
    override fun getEnvironmentMode(): Int {
        // -1 means not yet resolved. The mode is computed once per instance, so a later change to
        // the stored preference is not seen.
        if (this.environmentMode < 0) {
            val modeValue: Int
            if ("Beta".equals("blbook", ignoreCase = true)) {
                modeValue = 1
            } else {
                // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                val isDebuggable = (this.context.applicationInfo.flags and 2) != 0
                // For example, a debuggable build gives 2 and any other build gives 0. That value
                // goes to m_2.n together with the preference key.
                val defaultMode = if (isDebuggable) 2 else 0
                modeValue = m_2.n(this.context, defaultMode, "pref_develop_environment_mode")
            }
            this.environmentMode = modeValue
        }
        return this.environmentMode
    }

    override val isAdComplianceRequired: Boolean
        get() {
            if (this.isNonRelease) return false
            if (this.adComplianceState < 0) {
                val compliancePref = AppProvider.getMiOptionManager().getOptions()
                // If the options turn compliance off, the flag is set and the state becomes 0. If
                // they turn it on, the state is 1 only while the flag is still unset, so
                // compliance applies at most until the flag is first written.
                this.adComplianceState = if (!compliancePref.isAdCompliance) {
                    (CommonProvider.getAppStateManager() as AppStateManager)
                        .getAndSetFlag("PREF_MARKET_AD_COMPLIANCE")
                    0
                } else {
                    if (!(CommonProvider.getAppStateManager() as AppStateManager)
                            .getFlag("PREF_MARKET_AD_COMPLIANCE")) 1 else 0
                }
            }
            return this.adComplianceState > 0
        }

    override val isNonRelease: Boolean
        get() = this.getEnvironmentMode() != 0

    override fun clearAdCompliance() {
        // Returns early in non-release modes and when compliance is already off, so the flag is
        // written only while compliance applies.
        if (!this.isAdComplianceRequired) return
        // The cache is zeroed and the flag is persisted, so this instance and later ones both read
        // compliance as off.
        this.adComplianceState = 0
        (CommonProvider.getAppStateManager() as AppStateManager).getAndSetFlag("PREF_MARKET_AD_COMPLIANCE")
    }
}
