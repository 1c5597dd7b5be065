/*
 * Keeps a native ad in the reader in step with page turns, using three cursors (previous, current
 * and next) that shift one slot on each forward or backward turn. A counter of pages since the
 * last bound ad is compared against an interval from remote options. VIP users and a timed window
 * raise that interval, and it gates both preloading and inserting ads. When a page holder shows a
 * cursor, the single BlMixPageAdView is moved into that page and rendered there. Once the page is
 * current, the ad is bound and its screen bounds are pushed to the sliding layout, which handles
 * touches over it. The manager also serves as the ad view's listener: it logs clicks and
 * impressions, routes link-strip taps, and adds recommended books to the shelf.
 */
package com.teltavik.reader.main.mvvm.read.ad

import android.graphics.Rect
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.view.NativeAdViewHolder
import ad.cache.AdSlotHolder
import app.reader.anim.BlockType
import reader.callback.BookReceiveCallback
import app.ralbera.recharge.ClickHandler
import colors.ColorResolver
import com.facebook.appevents.m_2
import com.facebook.login.e0_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityReadingNewBinding
import com.teltavik.reader.databinding.BlReadingLinkAdBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager.VideoEntryPoint
import com.teltavik.reader.main.ad.util.BlMaxAdUtils
import com.teltavik.reader.main.ad.view.BlMixPageAdView
import com.teltavik.reader.main.ad.view.container.BlAdParentFrameLayoutPage
import com.teltavik.reader.main.application.AdTracker
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdCursor.LinkType
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import app.core.AppEnvironment
import app.core.UserPreferences
import app.popup.PopupActionTask
import reader.ui.PageHolder
import app.reader.tasks.ReaderSlidingCallback
import text.fromHtmlString
import time.TimeUtil
import app.ui.common.TipDialog

/**
 * One BlMixPageAdView exists per manager and every cursor reuses it, so rendered page ads live in
 * one page at a time.
 */
class BlPageAdManager(val activity: FragmentActivity) : BlMixPageAdView.MixAdViewAdListener() {
    /**
     * Cursor for the page after the current one. computeNext creates it when insertion is allowed
     * and promotes it to current on the next forward turn.
     */
    private var nextAdCursor: BlPageAdCursor? = null
    /**
     * Cursor whose page is on screen; computeNext returns whether it is set.
     */
    private var currentAdCursor: BlPageAdCursor? = null
    /**
     * Cursor just left behind. It is kept for one more forward turn so a backward turn can restore
     * it before destroyAdCursor releases it.
     */
    private var previousAdCursor: BlPageAdCursor? = null
    /**
     * Resolved on first use from the activity's ViewModelProvider, so it shares state with the
     * reading screen.
     */
    private val mViewModel: BlReadingViewModel? by lazy {
        ViewModelProvider(activity).get(BlReadingViewModel::class.java)
    }
    private var pageAdView: BlMixPageAdView
    /**
     * Minimum pages between ads for regular users; the init block clamps the remote value to at
     * least 3.
     */
    private val pageInterval: Int
    /**
     * Set by onAdClicked and read by setAdY to block clicks shortly after a previous ad click.
     */
    private var lastAdClickTime: Long? = null
    /**
     * Epoch millis until which isTtsAdBlock reports true; -1 and 0 both mean no block.
     */
    private var ttsAdLockTime = -1L
    /**
     * Start time of the last load request, which isAdLoading compares against a 15-second window.
     */
    private var adLoadTime = -1L
    /**
     * Pages since the last bound ad. It rises on each forward turn, falls on backward turns while
     * non-negative, and is reset to 0 in showPageAdAndBind.
     */
    private var intervalCount = 1
    private val slideClickBlockSeconds:Int



    init {
        pageInterval = Math.max(3, AppProvider.getMiOptionManager().getOptions().getReadingAdsIntervalV2())
        slideClickBlockSeconds=AppProvider.getMiOptionManager().getOptions().getSlideClickBlockSeconds()

        // Release builds stamp the load time now, so isAdLoading holds off the first preload for
        // 15 seconds. Non-release builds keep -1 and may preload at once.
        if (!(CommonProvider.getAppConfigManager() as AppEnvironment).isNonRelease) {
            adLoadTime = TimeUtil.currentTimeMillis()
        }

        // Starting below the interval brings the first ad sooner. For a regular user with
        // pageInterval 10, the counter starts at 6. Preload needs 8, so it may begin after 2
        // forward turns; insertion needs 10, so it may happen after 4.
        intervalCount = pageInterval - 4
        pageAdView = BlMixPageAdView(activity, "reader_feeds")
        // Clicks, impressions and link actions from the ad view arrive through the
        // MixAdViewAdListener overrides below.
        pageAdView.setListener(this)
        pageAdView?.setMixAdGid(mViewModel?.getSourceString())
    }

    /**
     * Returns false until the counter reaches the effective interval. For ad-free users, an ad is
     * inserted only on the last page and only when the winning ad is a book. Otherwise any ready
     * ad qualifies.
     */
    private fun canInsertAd(isLastPage: Boolean): Boolean {
        if (intervalCount < getOptimizePageInterval()) {
            return false
        }

        val isReady = pageAdView?.isReady() == true
        return if (AppProvider.getUserManager().isAdFree()) {
            (isLastPage && isReady && pageAdView?.getWinAd()?.isBook == true)
        } else {
            isReady
        }
    }

    /**
     * Maps the inflated link-ad layout's poster, title, description, CTA and text views into the
     * holder that bindLinkAd fills.
     */
    private fun createLinkAdViewHolder(adView: ViewGroup): NativeAdViewHolder {
        val adViewHolder = NativeAdViewHolder(adView)
        adViewHolder.mediaImage = adView.findViewById(R.id.adPoster)
        adViewHolder.titleText = adView.findViewById(R.id.adTitle)
        adViewHolder.bodyText = adView.findViewById(R.id.adDesc)
        adViewHolder.ctaButton = adView.findViewById(R.id.adCtaButton)
        adViewHolder.rootView = adView.findViewById(R.id.adTextView)
        return adViewHolder
    }

    /**
     * Releases a cursor's ads and empties its containers; a null cursor is ignored. Ads from a
     * cursor that was never exposed are handed back to pageAdView through setWinAdList while the
     * view has nothing ready, so a scheduled but unseen page does not discard a loaded ad. All
     * other ads are unbound.
     */
    private fun destroyAdCursor(adCursor: BlPageAdCursor?) {
        adCursor?.pageMixAds?.let { pageMixAds ->
            val pageAds = mutableListOf<AdSlotHolder>()
            pageMixAds.forEach { bottomAdContainer ->
                bottomAdContainer.mixAd?.let {
                    // Unshown ads go back to the ad view for reuse when it has none ready
                    if (!adCursor.isExposed() && pageAdView?.isReady() != true) {
                        pageAds.add(it)
                    } else {
                        it.unbind(null)
                    }
                }

                // Every slot's container is cleared, whether or not it held an ad.
                bottomAdContainer.adContainer?.removeAllViews()
            }
            adCursor.status = 0
            if (pageAds.isNotEmpty()) {
                pageAdView?.setWinAdList(pageAds)
            }
        }
        // The link ad is always unbound and never handed back for reuse.
        adCursor?.linkMixAd?.unbind(null)
    }

    /**
     * Effective interval: 100 pages for VIP users, 20 while the clock is before the user's
     * oneSecondAdTime, otherwise pageInterval. VIP is checked first, so it wins when both apply.
     */
    private fun getOptimizePageInterval(): Int {
        if (AppProvider.getUserManager().isVip()) {
            return 100
        }
        val oneSecondAdTime = AppProvider.getUserManager().adInfo.getOneSecondAdTime()
        if (TimeUtil.currentTimeMillis() < oneSecondAdTime) {
            return 20
        }
        return pageInterval
    }

    /**
     * Null when the host activity is not a ReaderSlidingCallback, which turns every layout update
     * below into a no-op.
     */
    private fun getReaderSlidingCallBack(): ReaderSlidingCallback? {
        return this.activity as? ReaderSlidingCallback
    }


    /**
     * True within 15 seconds of the last load request. With adLoadTime at -1 the difference is the
     * whole clock value, so the result is false.
     */
    private fun isAdLoading(): Boolean {
        return TimeUtil.currentTimeMillis() - adLoadTime < 15 * 1000L
    }


    /**
     * Measures the ad's screen bounds and passes them to the overload that configures the sliding
     * layout. A book ad skips measurement and only resets the block type to DEFAULT, so its page
     * takes touches like normal content.
     */
    private fun setAdY(pageAdsParentView: BlAdParentFrameLayoutPage, adCursor: BlPageAdCursor) {
        val readerSlidingLayout = this.getReaderSlidingCallBack()
        val pageMixAd = adCursor.pageMixAds.getOrNull(0)
        val adSource = pageMixAd?.mixAd
        if (adSource?.isBook == true) {
            readerSlidingLayout?.let {
                ((it as BlReadingNewActivity).mViewBinding as BlActivityReadingNewBinding).readingScrollContainer.slReadingContainer.setBlockType(
                    BlockType.DEFAULT
                )
            }
            return
        }
        // Passed as the misClick argument. The last argument, which enables the post-click block,
        // is always false from this call.
        val isSlideClickAd =
            !adCursor.isExposed() && adSource?.isExposed == true

        val pageAdsLocation = IntArray(2)
        pageAdsParentView.getLocationOnScreen(pageAdsLocation)
        // getLocationOnScreen fills [x, y], and index 1 is the frame's top in screen pixels. The
        // bottom adds the page ad height: a top of 400 with height 600 gives 1000.
        val pageAdsTopY = pageAdsLocation[1].toFloat()

        val pageAdsBottomY = pageAdsTopY + pageAdsParentView.pageAdHeight

        // Both margins fall back to 0 when the cursor has no adConfig.
        val adMarginTop = (adCursor.adConfig?.adMarginTop ?: 0).toFloat()
        val adMarginBottom = (adCursor.adConfig?.adMarginBottom ?: 0F).toFloat()
        this.setAdY(pageAdsTopY, pageAdsBottomY, adMarginTop,adMarginBottom, isSlideClickAd,false)
    }


    /**
     * The click time is recorded even for cached ads, but only non-cached ads are reported to
     * AdTracker.
     */
    override suspend fun onAdClicked(mixAd: AdSlotHolder) {
        lastAdClickTime = TimeUtil.currentTimeMillis()

        if (mixAd?.isCached == true) {
            return
        }
        AdTracker.trackEvent(mixAd?.ecpm ?: 0, "ad_click_title", mixAd?.buildCacheKey())

    }

    /**
     * Impressions of cached ads are not reported.
     */
    override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {
        if (mixAd?.isCached == true) {
            return
        }
        AdTracker.trackEvent(
            mixAd?.ecpm ?: 0,
            "ad_company", mixAd?.buildCacheKey()
        )

    }

    /**
     * Requests a new ad only when all of these hold: no cursor is current or scheduled, no request
     * started in the last 15 seconds, the counter is within two pages of the interval, and the
     * view has nothing ready. adLoadTime is stamped before loadAd, so the turns that follow do not
     * request again.
     */
    private fun tryLoadPageAd() {
        if (currentAdCursor == null && nextAdCursor == null && !isAdLoading() && intervalCount >= getOptimizePageInterval() - 2 && pageAdView?.isReady() != true) {
            adLoadTime = TimeUtil.currentTimeMillis()
            pageAdView.loadAd()
        }
    }

    /**
     * Returns early if the book is already on the shelf. Otherwise it fetches the book; on success
     * it adds it to the shelf, shows a toast and logs an event, and on error it shows a failure
     * toast. Loading changes are ignored.
     */
    override fun addToBookStore(tyBookItem: TYBookItem) {
        if (AppProvider.getMiBookManager().hasSource(tyBookItem.sourceString)) {
            return
        }
        AppProvider.getMiBookManager().fetchBook(
            tyBookItem.source,
            object : BookReceiveCallback {
                override fun onBookReceived(book: Book) {
                    AppProvider.getMiBookManager().addToShelf(activity, book)
                    TipDialog.showSystemToast(activity, "已加入书架")
                    AppChapterLog.logEvent(
                        3,
                        0,
                        tyBookItem.sourceName,
                        240,
                        tyBookItem.sourceId,
                        tyBookItem.recommendId
                    )
                }

                override fun onResultError(errorResult: BlErrorResult) {
                    TipDialog.showSystemToast(activity, "加入失败，请重试")
                }

                override fun onLoading(loading: Boolean) {

                }
            })

    }

    /**
     * Clears the ad page from the sliding layout, has the reading controller's ad manager drop all
     * of its cursors, then calls switchNightMode on the controller.
     */
    override fun closePageAd() {
        this.getReaderSlidingCallBack()?.let {
            ((it as BlReadingNewActivity).mViewBinding as BlActivityReadingNewBinding).readingScrollContainer.slReadingContainer.clearAdPage(false)
            val readingController = it.readingController
            readingController?.getPageAdManager()?.destroyPageAdCursors()
            readingController?.switchNightMode()
        }
    }

    // Moves the previous/current/next ad cursors one page forward
    fun computeNext(enablePageAd: Boolean, isLastPage: Boolean): Boolean {
        // Only one slot changes per turn, checked from the back. A previous cursor is destroyed;
        // else current becomes previous; else next becomes current; else a new next cursor may be
        // created, with Video as the link type when the view supplies none. A freshly created
        // cursor is therefore destroyed on the fourth forward turn.
        intervalCount++
        if (previousAdCursor != null) {
            destroyAdCursor(previousAdCursor)
            previousAdCursor = null
        } else if (currentAdCursor != null) {
            previousAdCursor = currentAdCursor
            currentAdCursor?.setCurrentPage(false)
            currentAdCursor = null
        } else if (nextAdCursor != null) {
            currentAdCursor = nextAdCursor
            currentAdCursor?.setCurrentPage(true)
            nextAdCursor = null
        } else if (enablePageAd && canInsertAd(isLastPage)) {
            nextAdCursor = BlPageAdCursor(pageAdView.linkAdType ?: LinkType.Video)
        }
        // Preloading runs after the shift, so it sees the updated cursors.
        if (enablePageAd) {
            tryLoadPageAd()
        }
        // True tells the caller that the page now on screen carries an ad.
        return currentAdCursor != null
    }

    /**
     * Mirrors computeNext for a backward turn, changing one slot from the front: next is
     * destroyed; else current moves to next; else previous returns to current. Nothing is created
     * going backward. The counter stops falling once below 0, so its lowest value is -1. Returns
     * whether a next cursor exists.
     */
    fun computePrevious(): Boolean {
        if (intervalCount >= 0) {
            intervalCount -= 1
        }
        if (nextAdCursor != null) {
            destroyAdCursor(nextAdCursor)
            nextAdCursor = null
        } else if (currentAdCursor != null) {
            nextAdCursor = currentAdCursor
            currentAdCursor?.setCurrentPage(false)
            currentAdCursor = null
        } else if (previousAdCursor != null) {
            currentAdCursor = previousAdCursor
            currentAdCursor?.setCurrentPage(true)
            previousAdCursor = null
        }
        return nextAdCursor != null
    }

    /**
     * Destroys all three cursors and clears the fields. onDestroy and closePageAd both end here.
     */
    fun destroyPageAdCursors() {
        previousAdCursor?.let {
            destroyAdCursor(it)
            previousAdCursor = null
        }
        currentAdCursor?.let {
            destroyAdCursor(it)
            currentAdCursor = null
        }
        nextAdCursor?.let {
            destroyAdCursor(it)
            nextAdCursor = null
        }
    }

    override val adRecommendBook: TYBookItem? get() {
        return mViewModel?.getAdRecommendBook()
    }

    fun getCurrent(): BlPageAdCursor? {
        return currentAdCursor
    }

    fun getNext(): BlPageAdCursor? {
        return nextAdCursor
    }

    fun getPrevious(): BlPageAdCursor? {
        return previousAdCursor
    }

    /**
     * Stays true until ttsAdLockTime passes. showPageAdAndBind sets a 3-second lock after binding.
     */
    fun isTtsAdBlock(): Boolean {
        return ttsAdLockTime > TimeUtil.currentTimeMillis()
    }

    fun onDestroy() {
        destroyPageAdCursors()
    }

    /**
     * Non-positive seconds clear the lock to 0; an argument of 3 gives now plus 3000 ms.
     */
    fun setTtsAdLockTime(blockSeconds: Long) {
        ttsAdLockTime = if (blockSeconds > 0) (TimeUtil.currentTimeMillis() + (blockSeconds * 1000)) else 0L
    }

    companion object {

        /**
         * Does nothing unless the frame is at least partly visible on screen. It always updates
         * the sliding layout's ad bounds. While the cursor is not exposed, it also binds the ads,
         * resets the counter so the next ad waits a full interval, and locks TTS ads for 3
         * seconds.
         */
        @JvmStatic
        fun showPageAdAndBind(
            blAdParentFrameLayout: BlAdParentFrameLayoutPage,
            blPageAdManager: BlPageAdManager,
            blPageAdCursor: BlPageAdCursor
        ) {
            if (blAdParentFrameLayout.getGlobalVisibleRect(Rect())) {
                blPageAdManager.setAdY(blAdParentFrameLayout, blPageAdCursor)
                if (!blPageAdCursor.isExposed()) {
                    blPageAdCursor.status = 2
                    blPageAdManager.intervalCount = 0
                    blPageAdManager.pageAdView?.bindAds(blPageAdCursor)
                    blPageAdManager.setTtsAdLockTime(3)
                }
            }
        }

        /**
         * Only refreshes the sliding layout's ad bounds; it does not bind ads or touch the
         * counter.
         */
        @JvmStatic
        fun showPageAdWrapper(
            blAdParentFrameLayout: BlAdParentFrameLayoutPage,
            blPageAdManager: BlPageAdManager,
            blPageAdCursor: BlPageAdCursor
        ) {
            if (blAdParentFrameLayout.getGlobalVisibleRect(Rect())) {
                blPageAdManager.setAdY(blAdParentFrameLayout, blPageAdCursor)
            }
        }

        /**
         * Dispatches a tap on the link strip by link type. Video opens a rewarded video for
         * TEMP_VIP_LINK, and Vip opens VIP purchase. For Book, VIP users get a confirmation popup
         * whose action task carries this manager, and other users have the page ad closed
         * directly.
         */
        @JvmStatic
        fun showLinkAdClickWrapper(
            blPageAdCursor: BlPageAdCursor,
            blPageAdManager: BlPageAdManager,
            view: View
        ) {
            when (blPageAdCursor.linkType) {
                LinkType.Video -> {
                    blPageAdManager.getReaderSlidingCallBack()?.let {
                        (it as BlReadingNewActivity).showRewardedVideo(
                            VideoEntryPoint.TEMP_VIP_LINK
                        )
                    }
                }

                LinkType.Vip -> {
                    blPageAdManager.getReaderSlidingCallBack()?.let {
                        (it as BlReadingNewActivity).onVipMemberClick(
                            "文字链"
                        )
                    }
                }

                LinkType.Book -> {
                    if (AppProvider.getUserManager().isVip()) {
                        b_2.y(
                            blPageAdManager.activity,
                            "关闭书籍推荐".fromHtmlString(),
                            "当前推荐频率为每100页推荐一次，确认关闭推荐吗？".fromHtmlString(),
                            null,
                            null,
                            null,
                            { PopupActionTask(blPageAdManager, 22)() },
                            false,
                            220
                        )
                    } else {
                        blPageAdManager.closePageAd()
                    }
                    return
                }
            }
        }

        @JvmStatic
        fun showLinkAdBindingWrapper(
            linkAdView: BlReadingLinkAdBinding,
            blPageAdManager: BlPageAdManager,
            blPageAdCursor: BlPageAdCursor
        ) {
            // Runs only while the link strip is visible. It inflates a fresh layout into the
            // container, replacing any earlier child, and binds the cursor's link ad into it
            // through the holder from createLinkAdViewHolder.
            val globalRect = Rect()
            val adView = linkAdView.readingLinkAdView
            val adViewContainer = linkAdView.linkMixAdContainer
            if (adView.getGlobalVisibleRect(globalRect)) {
                val adViewParent = LayoutInflater.from(blPageAdManager.activity)
                    .inflate(R.layout.bl_mix_link_ad_view, adViewContainer, false)

                // Non-release builds tint the link ad's background semi-transparent.
                if ((CommonProvider.getAppConfigManager() as AppEnvironment).isNonRelease) {
                    adViewParent.setBackgroundColor(
                        ColorResolver.getColor(
                            blPageAdManager.activity,
                            R.color.general_color_transparent_alpha50
                        )
                    )
                }

                adViewContainer.visibility = View.VISIBLE
                adViewContainer.removeAllViews()
                adViewContainer.addView(adViewParent)
                val linkAdViewHolder =
                    blPageAdManager.createLinkAdViewHolder(adViewParent as ViewGroup)

                blPageAdManager.pageAdView?.bindLinkAd(
                    adViewContainer,
                    blPageAdCursor.linkMixAd,
                    linkAdViewHolder
                )
            }
        }

        @JvmStatic
        fun closeBookRecommend(blPageAdManager: BlPageAdManager) {
            // Turns book recommendations off in three places: the stored preference flag, the view
            // model and the page ads it holds; a toast then confirms it.
            m_2.x((CommonProvider.getPreferenceManager() as UserPreferences).context, "PREF_RECOMMEND_VIP_PAGE_BOOKS", false)
            blPageAdManager.mViewModel?.setEnableRecommendBooks(false)
            blPageAdManager.mViewModel?.removePageAds()
            TipDialog.showSystemToast(blPageAdManager.activity, "已为您关闭书籍推荐".fromHtmlString())
        }
    }

    /**
     * Forwards to the reading activity; it does nothing if the host is not a
     * ReaderSlidingCallback.
     */
    override fun showVipDialog(source: String) {
        this.getReaderSlidingCallBack()?.let {
            (it as BlReadingNewActivity).onVipMemberClick(source)
        }
    }

    /**
     * Same forwarding pattern as showVipDialog, for rewarded video.
     */
    override fun showRewardVideoAd(videoEntryPoint: VideoEntryPoint) {
        getReaderSlidingCallBack()?.let {
            (it as BlReadingNewActivity).showRewardedVideo(videoEntryPoint)
        }
    }

    /**
     * 设置阅读广告
     */
    override fun setAdY(
        ty: Float,
        bY: Float,
        marginTop:Float,
        marginBottom:Float,
        misClick: Boolean,
        isSlideClickAd: Boolean
    ) {
        // Ad clicks are blocked in scroll mode. They are also blocked when isSlideClickAd is set
        // and the last ad click is under slideClickBlockSeconds old: with 3 seconds, a tap 2000 ms
        // later is blocked and one 3000 ms later is not.
        val isBlockAd = mViewModel?.isScrollMode() == true ||
           ( this.lastAdClickTime != null && isSlideClickAd &&TimeUtil.currentTimeMillis() - this.lastAdClickTime!! < slideClickBlockSeconds*1000)
        // Writes the bounds, margins and flags to the sliding layout and switches it to the AD
        // block type.
        this.getReaderSlidingCallBack()?.let {
            val slidingLayout =
                ((it as BlReadingNewActivity).mViewBinding as BlActivityReadingNewBinding).readingScrollContainer.slReadingContainer
            slidingLayout.misClick = misClick
            slidingLayout.adTopY = ty
            slidingLayout.adBottomY = bY
            slidingLayout.adMarginTop = marginTop
            slidingLayout.adMarginBottom = marginBottom
            slidingLayout.setBlockType(BlockType.AD)
            slidingLayout.hasAdPage = true
            slidingLayout.blockAdClick = isBlockAd
        }
    }

    /**
     * Sets up the link strip in two stages. On the first call for a cursor whose link is not
     * rendered, it hides the ad container, picks text, icon and background by link type, and
     * installs the click handler. Later, once the page is current and the link is not exposed, it
     * takes a block ad and posts its binding to run after layout.
     */
    fun showLinkAd(holder: PageHolder?, cursor: BlPageAdCursor) {
        holder?.let {
            holder.binding?.let {
                val linkAdView = it.readingContent.linkAdView
                val closeMoreView = linkAdView.readingAdsCloseMore
                val closeTextView = linkAdView.readingAdsCloseTitle
                val iconView = linkAdView.readingAdsCloseIcon
                val adView = linkAdView.readingLinkAdView
                val adContainer = linkAdView.linkMixAdContainer
                if (!cursor.isLinkRendered()) {
                    adContainer.visibility = View.GONE
                    cursor.setLinkStatus(1)
                    when (cursor.linkType) {
                        LinkType.Vip -> {

                        }

                        else -> {
                            closeMoreView.visibility = View.VISIBLE
                            adView.setBackgroundResource(R.color.general_color_transparent)
                        }
                    }
                    // A Video link whose page ad is cached is switched to Vip before the text is
                    // chosen.
                    if (cursor.linkType == LinkType.Video) {
                        cursor.pageMixAds.getOrNull(0)?.mixAd?.let { mixAd ->
                            if (mixAd.isCached) {
                                cursor.linkType = LinkType.Vip
                            }
                        }
                    }
                    when (cursor.linkType) {
                        LinkType.Video -> {
                            // The minutes come from the view model and fall back to the remote
                            // option when that is null.
                            val tempVipMinute =
                                mViewModel?.getTempVipMinutes() ?: AppProvider.getMiOptionManager().getOptions()
                                    .getAdsHideIntervalMinutesBlBook()
                            val adDesc = "领${tempVipMinute}分钟会员去广告"
                            closeTextView.text = adDesc.fromHtmlString()
                            closeTextView.setTextColorById(R.color.reader_theme_color_text_thirdly)
                            iconView.setImageResource(R.drawable.bl_reader_icon_video_ad)
                            iconView.setImageTintList(R.color.reader_theme_color_text_thirdly)
                            BlRewardedAdManager.getInstance().onRewardedAdEvent(
                                VideoEntryPoint.TEMP_VIP_LINK,
                                "曝光"
                            )
                        }

                        LinkType.Vip -> {
                            closeTextView.text = activity.getString(R.string.vip_for_one_yuan)
                            closeTextView.setTextColorById(R.color.vip_text_color_primary)
                            closeMoreView.visibility = View.GONE
                            iconView.setImageResource(R.drawable.bl_reader_icon_vip_member)
                            iconView.setImageTintList(R.color.vip_text_color_primary)
                            adView.setBackgroundResource(R.drawable.bl_shape_vip_button)
                        }

                        LinkType.Book -> {
                            iconView.visibility = View.GONE
                            closeTextView.setTextColorById(R.color.reader_theme_color_text_thirdly)
                            if (AppProvider.getUserManager().isVip()) {
                                closeTextView.text = "不要再为我推荐书籍".fromHtmlString()
                                closeMoreView.visibility = View.VISIBLE
                            } else {
                                // A non-VIP user in scroll mode gets no strip for a Book link. In
                                // page mode the strip shows a hint, is not clickable, and hides
                                // the close-more view.
                                if (mViewModel?.isScrollMode() == true) {
                                    adView.visibility = View.GONE
                                } else {
                                    closeTextView.text = "左滑继续阅读".fromHtmlString()
                                    closeMoreView.visibility = View.GONE
                                    adView.isClickable = false
                                }
                            }
                        }
                    }
                    adView.setOnClickListener(
                        ClickHandler(
                            4,
                            cursor,
                            this
                        )
                    )
                }
                if (cursor.isCurrentPage() && !cursor.isLinkExposed()) {
                    cursor.setLinkStatus(2)
                    // The link ad is bound only if takeBlockAd returned one; otherwise the
                    // container stays hidden.
                    cursor.linkMixAd = pageAdView.takeBlockAd()
                    if (cursor.linkMixAd != null) {
                        adView.post(
                            e0_2(
                                4,
                                linkAdView,
                                this,
                                cursor
                            )
                        )
                    }

                }
            }
        }
    }

    fun showPageAds(holder: PageHolder?, cursor: BlPageAdCursor) {
        holder?.let {
            it.binding?.let {
                val readingPageAdView = it.readingContent.pageAdsView
                // An exposed cursor is never rendered again; if its page is current, a layout pass
                // is only posted for it.
                if (cursor.isExposed()) {
                    if (cursor.isCurrentPage()) {
                        readingPageAdView.post(
                            PageAdRunnable(
                                readingPageAdView,
                                this,
                                cursor,
                                0
                            )
                        )
                    }
                } else {
                    // An unexposed cursor is rendered once, at this page's ad size, into the
                    // shared pageAdView.
                    if (!cursor.isRendered()) {
                        cursor.status = 1
                        // A View can have only one parent, so the shared view must leave the
                        // previous page before addView.
                        BlMaxAdUtils.removeSelfFromParent(pageAdView)
                        readingPageAdView.removeAllViews()
                        readingPageAdView.addView(pageAdView)
                        pageAdView?.renderAds(
                            cursor,
                            readingPageAdView.pageAdWidth,
                            readingPageAdView.pageAdHeight
                        )
                    }
                    // 当前页表示已翻页
                    if (cursor.isCurrentPage()) {
                        // Posting delays the work until after layout, so visibility and screen
                        // location see final bounds.
                        readingPageAdView.post(
                            PageAdRunnable(
                                readingPageAdView,
                                this,
                                cursor,
                                1
                            )
                        )
                    }
                }
            }
        }

    }
}
