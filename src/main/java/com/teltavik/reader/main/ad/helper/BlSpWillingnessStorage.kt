/*
 * Persists the willingness score and the fail-reward time in a private preferences file, so the
 * tracker can restore its snapshot on the next launch.
 */
package com.teltavik.reader.main.ad.helper

import android.content.Context

/** Keeps the willingness snapshot in shared preferences across launches. */
class BlSpWillingnessStorage(context: Context) {
    private val prefs = context.getSharedPreferences("bl_ad_willingness", Context.MODE_PRIVATE)

    /**
     * When a key was never saved, the score falls back to DEFAULT_SCORE (50) and the time to 0.
     */
    fun load(): BlWillingnessSnapshot = BlWillingnessSnapshot(
        prefs.getInt("score", BlWillingnessTracker.DEFAULT_SCORE),
        prefs.getLong("next_fail_rewarded_time", 0L),
    )

    fun save(snapshot: BlWillingnessSnapshot) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit()
            .putInt("score", snapshot.score)
            .putLong("next_fail_rewarded_time", snapshot.nextFailRewardedTime)
            .apply()
    }
}
