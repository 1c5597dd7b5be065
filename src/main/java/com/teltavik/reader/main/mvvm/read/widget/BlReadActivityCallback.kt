/*
 * What the reader's menus, panels and sheets ask of the hosting reading screen
 * (BlReadingNewActivity implements it); they reach it through their context.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.view.View

interface BlReadActivityCallback {
    fun addToBookShelf(source: String)
    fun doCloseReadMenu(onMenuOutEnd: (() -> Any?)? = null)
    fun notifyFontSizeChanged()
    fun onBackClick(view: View?)
    fun onBlockAdClick()
    fun onBookFriendRecommendClick()
    fun onCacheClick()
    fun onMoreItemClick(view: View?)
    fun onNextChapterClick()
    fun onNightModeClick()
    fun onPreviousChapterClick()
    fun onPreviousSeekClick()
    fun onReadingPositionSelected(chapterIndex: Int, contentPos: Int, contentEnd: Int)
    fun onStartTtsClick()
    fun onSuperFinish()
    fun onVipMemberClick(source: String)
    fun openPhotoLibrary(isNightTheme: Boolean)
    fun startAutoSlideClick()
    fun upSystemUiVisibility()
}
