package com.teltavik.reader.main.ad.helper

/** How the reader offers the next ad, from most to least insistent. */
enum class BlAdScenario {
    FORCE_AUTO_PLAY,
    COUNTDOWN_AUTO_PLAY,
    OPTIONAL_POPUP,
    INTERSTITIAL,
}
