package com.teltavik.reader.main.ad.helper

/** The user's willingness to watch rewarded ads (0..100) and the time before which a reward counts as failed. */
data class BlWillingnessSnapshot(
    val score: Int = BlWillingnessTracker.DEFAULT_SCORE,
    val nextFailRewardedTime: Long = 0L,
)
