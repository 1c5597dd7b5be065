package com.teltavik.reader.main.ad.helper

/** What the user did with a rewarded (or interstitial) ad, and how much it moves the willingness score. */
enum class BlAdAction(val scoreDelta: Int) {
    WATCH_COMPLETE(10),
    SKIP_CLOSE(-10),
    FORCE_FAIL(-15),
    KILL_PROCESS(-20),
    INTERSTITIAL(-5),

    /** Moves the score back toward the middle instead of by a fixed delta. */
    NATURAL_DECAY(0),
}
