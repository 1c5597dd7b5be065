/*
 * Works out how the ads on an in-book ad page are laid out from the page size and the ad list:
 * which item layout to use, the total ad height, the first ad's height, and the side, top and
 * bottom margins that centre the block. buildReaderAdConfig picks a case from the first ad (book
 * ad, single ad, or two or three ads). It derives heights from each ad's aspect ratio plus fixed
 * dp extras, caps them at the page height less 64 dp, and writes the results into public fields.
 * Those fields keep the values of earlier calls unless a case overwrites them.
 */
package com.teltavik.reader.main.mvvm.read.ad

import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.data.book.BlMiReadingContent
import dimen.DimenUtils
import ad.cache.AdSlotHolder

class BlPageAdConfig constructor(private val pageAdWidth: Int, private val pageAdHeight: Int) : BlMiReadingContent.MiCursor() {

    private val tag = "BlPageAdConfig"

    /**
     * Stays 0 until a case sets a layout; the cached single-ad case never sets it.
     */
    var adViewId = 0
    var firstAdHeight = 0
    /**
     * Defaults to 24 dp, and each case may replace it; the usable ad width is pageAdWidth minus
     * twice this value.
     */
    var adHorizontalMargin = CommonProvider.getDisplayMetricsManager().dpToPx(24F)
    var adMarginTop = 0
    var adMarginBottom = 0

    /**
     * For example, a 1080 px page with a 72 px margin gives 936 px.
     */
    private fun getAdWidthWithoutMargin() = pageAdWidth - 2 * adHorizontalMargin
    /**
     * A null list returns with every field unchanged; the first element is read without a check,
     * so callers pass a non-empty list.
     */
    fun buildReaderAdConfig(adList: List<AdSlotHolder>?) {
        if (adList == null) return
        val mixAd = adList[0]
        val ratio = mixAd.aspectRatio
        // Height is width divided by aspect ratio: 936 px at ratio 1.5 gives 624 px.
        var adHeight = (getAdWidthWithoutMargin() / ratio).toInt()
        val maxHeight = pageAdHeight - DimenUtils.dpToPx(64)
        // Book ads take priority over list size; an origin other than TYBookItem keeps the
        // ratio-based height and the previous adViewId.
        if (mixAd.isBook) {
            //书籍广告的水平边距改为16dp
            adHorizontalMargin = CommonProvider.getDisplayMetricsManager().dpToPx(16F)
            when(val item = mixAd.originAd){
                is TYBookItem ->{
                    if (item.getCreative()!=null){
                        adViewId = R.layout.bl_reading_ads_item_book_poster
                        // Poster height is the width × 16/9, so 936 px becomes 1664 px; it is not
                        // capped, and the margin below is then coerced to 0.
                        adHeight = getAdWidthWithoutMargin()*16/9
                    }else{
                        adViewId = R.layout.bl_reading_ads_item_book
                        adHeight = maxHeight
                    }
                }
                else ->{}
            }
            firstAdHeight = adHeight
        } else if (adList.size == 1) {
            // A cached single ad gets a fixed box 250 dp high and 300 dp wide, centred on the
            // page, and returns early.
            if (mixAd.isCached) {
                adHeight = DimenUtils.dpToPx(250)
                val margin = (pageAdHeight-adHeight).coerceAtLeast(0)
                firstAdHeight = adHeight
                adMarginTop = margin/2
                adMarginBottom = margin - adMarginTop
                val width = (pageAdWidth - DimenUtils.dpToPx(300)).coerceAtLeast(0)
                adHorizontalMargin = width /2
                BlLogger.d(tag) { formatReaderAdConfig(this, adHeight, ratio) }
                return
            }else if (ratio > 0 && ratio < 1.1) { //竖版图片
                adViewId = R.layout.bl_reading_ads_item_fullscreen_portrait
                //不能超过可用的最大高度
                if (adHeight > maxHeight) {
                    adHeight = maxHeight
                    // Narrows the ad to keep its ratio: with maxHeight 1600 and ratio 0.5 it is
                    // 800 px wide, leaving 140 px per side on a 1080 px page.
                    val realWidth = adHeight * ratio
                    adHorizontalMargin = (pageAdWidth - realWidth).toInt().coerceAtLeast(0) / 2
                }
            } else {
                adViewId = R.layout.bl_reading_ads_item_fullscreen
                // A fixed 204 dp is added to the media height for this layout.
                val extraHeight = DimenUtils.dpToPx(204)
                //横图或者方形
                adHeight += extraHeight
                //高度太高了，需要缩小一点
                if (adHeight > maxHeight) {
                    adHeight = maxHeight
                    // The fixed extra is taken off before rescaling, so only the media part
                    // narrows.
                    val realWidth = (adHeight - extraHeight) * ratio
                    adHorizontalMargin = (pageAdWidth - realWidth).toInt().coerceAtLeast(0) / 2
                }
            }
            firstAdHeight = adHeight
        } else {
            adViewId = R.layout.bl_reading_ads_item_large
            // A non-cached first ad keeps its ratio height plus 90 dp; a cached one gets a fixed
            // 250 dp height and 300 dp-wide centring.
            if (!mixAd.isCached){
                adHeight += DimenUtils.dpToPx(90)
            }else{
                adHeight = DimenUtils.dpToPx(250)
                val width = (pageAdWidth - DimenUtils.dpToPx(300)).coerceAtLeast(0)
                adHorizontalMargin = width /2
            }
            firstAdHeight = adHeight
            // Only the first two ads are measured; a list longer than three gets only the first
            // ad's height.
            val subAd = adList[1]
            val subRatio = subAd.aspectRatio
            if (adList.size == 2) {
                var subAdHeight: Int = (getAdWidthWithoutMargin() / subRatio).toInt()
                subAdHeight += DimenUtils.dpToPx(90)
                if (subAd.isCached){
                    subAdHeight = DimenUtils.dpToPx(250)
                    val width = (pageAdWidth - DimenUtils.dpToPx(300)).coerceAtLeast(0)
                    adHorizontalMargin = width /2
                }
                // Adds a 12 dp gap between the two ads.
                adHeight += subAdHeight + DimenUtils.dpToPx(12)
                if (adHeight > maxHeight) {
                    adHeight = maxHeight
                    firstAdHeight = firstAdHeight.coerceAtMost(maxHeight / 2)
                }
            } else if (adList.size == 3) {
                // Two sub-ads share one row, each width/(2 × ratio) high: (936 − 36) / 3 = 300 px
                // at ratio 1.5, before the 90 dp extra.
                var subAdHeight: Int = ((getAdWidthWithoutMargin() - CommonProvider.getDisplayMetricsManager().dpToPx(12F)) / (2 * subRatio)).toInt()
                subAdHeight += CommonProvider.getDisplayMetricsManager().dpToPx(90F)
                adHeight += subAdHeight + CommonProvider.getDisplayMetricsManager().dpToPx(12F)
                if (adHeight > maxHeight) {
                    adHeight = maxHeight
                    //第一个广告的高度缩小到最大高度的约60%
                    firstAdHeight = firstAdHeight.coerceAtMost(maxHeight * 20 / 33)
                }
            }
        }
        // Leftover height is split evenly, with the odd pixel going to the bottom: 101 px gives 50
        // above and 51 below.
        val margin = (pageAdHeight-adHeight).coerceAtLeast(0)
        adMarginTop = (margin * 0.5f).toInt()
        adMarginBottom = margin - adMarginTop
        BlLogger.d({ formatReaderAdConfig(this, adHeight, ratio) }, tag)
    }

    companion object{
        /**
         * Converts the px values to dp for the debug log.
         */
        fun formatReaderAdConfig(config:BlPageAdConfig,adHeight:Int,ratio:Double):String{
            return "pageWidth:${CommonProvider.getDisplayMetricsManager().pxToDp(config.pageAdWidth)}" +
                " pageAdHeight:${CommonProvider.getDisplayMetricsManager().pxToDp(config.pageAdHeight)}" +
                " adHeight:${CommonProvider.getDisplayMetricsManager().pxToDp(adHeight)}" +
                " firstAdHeight:${CommonProvider.getDisplayMetricsManager().pxToDp(config.firstAdHeight)}" +
                " adHorizontalMargin:${CommonProvider.getDisplayMetricsManager().pxToDp(config.adHorizontalMargin)}" +
                " adMarginTop:${CommonProvider.getDisplayMetricsManager().pxToDp(config.adMarginTop)}" +
                " adMarginBottom:${CommonProvider.getDisplayMetricsManager().pxToDp(config.adMarginBottom)}" +
                " ratio:$ratio"
        }
    }
}
