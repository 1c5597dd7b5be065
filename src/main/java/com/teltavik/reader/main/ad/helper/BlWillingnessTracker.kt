package com.teltavik.reader.main.ad.helper

import app.time.TimeUtil
import com.teltavik.reader.common.common.CommonProvider

/**
 * Tracks how willing the user is to watch rewarded ads: each action moves a 0..100 score, and the
 * score picks the ad scenario and the extra member minutes offered.
 */
class BlWillingnessTracker(private val storage: BlSpWillingnessStorage) {
    private var snapshot: BlWillingnessSnapshot = storage.load()

    @Synchronized
    fun onAction(action: BlAdAction) {
        val score = if (action == BlAdAction.NATURAL_DECAY) {
            snapshot.score + Integer.signum(DEFAULT_SCORE - snapshot.score) * DECAY_STEP
        } else {
            snapshot.score + action.scoreDelta
        }
        update(snapshot.copy(score = score.coerceIn(0, 100)))
    }

    @Synchronized
    fun getSnapshot(): BlWillingnessSnapshot = snapshot

    fun getAdScenario(): BlAdScenario {
        val score = getSnapshot().score
        return when {
            score >= 70 -> BlAdScenario.FORCE_AUTO_PLAY
            score >= 50 -> BlAdScenario.COUNTDOWN_AUTO_PLAY
            score >= 30 -> BlAdScenario.OPTIONAL_POPUP
            else -> BlAdScenario.INTERSTITIAL
        }
    }

    /** Less willing users are offered more extra minutes: 0 at 50 or above, up to 30 at 0. */
    fun getExtraBonusMinutes(): Int = ((DEFAULT_SCORE - getSnapshot().score).coerceAtLeast(0) * 30 / DEFAULT_SCORE)

    @Synchronized
    fun setNextFailRewardedTime() {
        update(snapshot.copy(nextFailRewardedTime = TimeUtil.currentTimeMillis() + FAIL_REWARDED_INTERVAL_MS))
    }

    private fun update(newSnapshot: BlWillingnessSnapshot) {
        snapshot = newSnapshot
        storage.save(newSnapshot)
    }

    companion object {
        const val DEFAULT_SCORE = 50
        private const val DECAY_STEP = 5
        private const val FAIL_REWARDED_INTERVAL_MS = 30 * 60 * 1000L

        @JvmStatic
        fun createInstance(): BlWillingnessTracker = BlWillingnessTracker(BlSpWillingnessStorage(CommonProvider.getAppContext()))

        @JvmStatic
        fun trackAction(action: BlAdAction?, tracker: BlWillingnessTracker?) {
            if (action != null) tracker?.onAction(action)
        }
    }
}
