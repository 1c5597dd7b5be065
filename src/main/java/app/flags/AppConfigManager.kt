/*
 * Which build the app runs as (release, beta, debug), whether ad compliance applies, and whether
 * debug logs are written. app.core.AppEnvironment implements it.
 */
package app.flags

interface AppConfigManager {
    val isBetaBuild: Boolean
    val isDebugBuild: Boolean
    val isAdComplianceRequired: Boolean
    val isNonRelease: Boolean

    /** 0 release, 1 beta, 2 debug. */
    fun getEnvironmentMode(): Int

    fun clearAdCompliance()

    /** Debug logs are written in every build but release. */
    fun isDebugLogEnabled(): Boolean = isNonRelease

    /** Whether short dramas play for everyone without the VIP unlock; none of these builds opens them. */
    fun isDramaOpen(): Boolean = false

    /** Whether a book opened with no chapter starts at its first chapter rather than where the reader resumes; none of these builds asks for it. */
    fun startsAtFirstChapter(): Boolean = false
}
