/*
 * Gives the seed the ad position rotation starts from on each launch (the app uses the clock).
 */
package mediation

fun interface SeedProvider {
    fun nextSeed(): Long
}
