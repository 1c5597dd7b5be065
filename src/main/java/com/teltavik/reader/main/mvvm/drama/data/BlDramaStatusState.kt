/*
 * Immutable status for the drama screen; defaults are evaluated on each construction that omits
 * them, so copy() keeps earlier values.
 */
package com.teltavik.reader.main.mvvm.drama.data

import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import util.DimenUtils

/**
 * needVipUnlock defaults to true only when drama is not open in config and the user is not VIP.
 */
data class BlDramaStatusState(
    val isPortraitScreen: Boolean = true,
    val needVipUnlock: Boolean = !CommonProvider.appConfigManager.isDramaOpen() && !AppProvider.userManager.isVip(),
    val landscapeLeftPadding: Int = DimenUtils.dp(20),
    val landscapeRightPadding: Int = DimenUtils.dp(20),
    val showLandScapeMenu: Boolean = false,
    val renderedFirstFrame: Boolean = false,
)
