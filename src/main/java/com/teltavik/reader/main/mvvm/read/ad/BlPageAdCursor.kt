/*
 * Represents one ad page in the reader's content stream: a MiCursor that marks itself as an ad
 * cursor and hides the bottom status and float menu. It tracks the page ad and the link ad
 * separately with 0/1/2 progress codes. It collects the page's mixed ads in order and keeps the
 * layout config built from the page size.
 */
package com.teltavik.reader.main.mvvm.read.ad

import android.view.ViewGroup
import app.ads.view.NativeAdViewHolder
import ad.cache.AdSlotHolder
import com.teltavik.reader.main.data.book.BlMiReadingContent

/**
 * 阅读广告内容
 */
class BlPageAdCursor(linkType: LinkType) : BlMiReadingContent.MiCursor() {
    /**
     * Book makes isBookRecommendAd true without looking at any ad; other types use the first page
     * ad.
     */
    var linkType = linkType

    //pageAd状态
    //状态名称：0:不存在， 1：已渲染, 2:已曝光
    var status = 0

    //linkAd状态
    //状态名称：0:不存在， 1：已渲染, 2:已曝光
    private var linkStatus = 0

    //link广告
    var linkMixAd: AdSlotHolder? = null

    /**
     * Filled in arrival order by addPageMixAd, and only index 0 decides isBookRecommendAd.
     */
    val pageMixAds = mutableListOf<PageMixAd>()

    var adConfig: BlPageAdConfig? = null

    override fun isShowBottomStatus(): Boolean {
        return false
    }

    override fun isShowBottomStatusFade(): Boolean {
        return false
    }

    override fun notAdCursor(): Boolean {
        return false
    }

    override fun withFloatMenu(): Boolean {
        return false
    }

    fun buildReaderAdConfig(
        adList: MutableList<AdSlotHolder>,
        pageAdWidth: Int, pageAdHeight: Int
    ): BlPageAdConfig {
        val config = BlPageAdConfig(pageAdWidth, pageAdHeight)
        // Stored before the config is filled, so adConfig already points at it even if building
        // from adList throws.
        adConfig = config
        config.buildReaderAdConfig(adList)
        return config
    }

    fun isBookRecommendAd(): Boolean {
        return if (linkType != LinkType.Book) {
            // An empty list or a null mixAd gives false here.
            pageMixAds.getOrNull(0)?.mixAd?.isBook == true
        } else {
            true
        }
    }

    fun setLinkStatus(status: Int) {
        linkStatus = status
    }

    fun isLinkRendered(): Boolean {
        // The check is a lower bound, so an exposed link (code 2) also counts as rendered.
        return linkStatus >= 1
    }

    fun isLinkExposed(): Boolean {
        return linkStatus >= 2
    }

    fun isRendered(): Boolean {
        return status >= 1
    }

    fun isExposed(): Boolean {
        return status >= 2
    }

    fun addPageMixAd(pageMixAd: PageMixAd) {
        pageMixAds.add(pageMixAd)
    }

    enum class LinkType(val type: String) {
        Video("video"), Vip("vip"), Book("book")
    }

    class PageMixAd {
        var adContainer: ViewGroup? = null
        var mixAd: AdSlotHolder? = null
        var mixAdViewHolder: NativeAdViewHolder? = null
    }

    // True while this ad page is the one on screen; BlPageAdManager moves it with page turns.
    private var currentPage = false

    fun setCurrentPage(current: Boolean) {
        currentPage = current
    }

    fun isCurrentPage(): Boolean = currentPage
}
