/*
 * Lays out one reader page's ads: up to three native ads, or a single recommended-book card,
 * placed in a bottom slot and two joint slots above it. loadAd fills the inherited win list, from
 * the listener's recommended book, the reading view model for VIP users, or the ad loader.
 * renderAds later takes that list, builds the cursor's config once, places each entry with
 * addAdViewToLayout or addAdBookToLayout, and registers every placement in the BlPageAdCursor.
 * bindAds then walks those registered entries to bind their content. The listener cast to
 * MixAdViewAdListener sends VIP, rewarded-video, close and shelf actions back to the host, and
 * destroy drops the binding so later view updates do nothing.
 */
package com.teltavik.reader.main.ad.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.appevents.internal.d_2
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlMixPageAdLayoutBinding
import com.teltavik.reader.databinding.BlReadingAdsItemBookBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.ad.view.container.BlPageAdContainer
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdConfig
import com.teltavik.reader.main.mvvm.read.ad.BlPageAdCursor
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import com.teltavik.reader.main.ui.BlAutoScrollView

import adlistener.AdDisplayListener
import adloader.AdLoader
import app.ads2.LoadState
import appconfig.AppConfigManagerImpl
import color.ColorResolver
import dimen.DimenUtils
import ad.cache.AdCache
import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import app.callbacks2.MixAdView
import app.ads.view.NativeAdViewHolder
import navigation.BookNavigator
import scoreview.ScoreBinder
import textformat.TextFormatter

import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlMixPageAdView @JvmOverloads constructor(
    context: FragmentActivity,
    pid: String,
) : MixAdView(
    context = context, pid = pid
) {
    private val TAG = "BlMixPageAdView"
    /**
     * Maximum number of ads asked for per load, read once from the options at construction and
     * passed to loadAds together with jointEcpm.
     */
    private var jointNumber: Int = AppProvider.miOptionManager.getOptions().flowJointNumberMax
    private var jointEcpm: Int = 0
    /**
     * ECPM threshold used by bindAds: a bound ad whose ecpm is at or above it has its CTA button
     * passed to c_2.t.
     */
    private var pageOptimizeEcpm: Int = AppProvider.miOptionManager.getOptions().flowOptimizeEcpm
    /**
     * Percent weight out of 100 for the Vip link type in linkAdType; the rest of the range goes to
     * Video.
     */
    private val vipAdWeight = AppProvider.miOptionManager.getOptions().vipAdWeight

    /**
     * Lazily resolved from the hosting activity, so it is the same BlReadingViewModel instance
     * that other ViewModelProvider lookups on that activity get; it is created on first use in
     * loadAd.
     */
    private val mViewModel: BlReadingViewModel by lazy {
        ViewModelProvider(context).get(BlReadingViewModel::class.java)
    }
    /**
     * Nullable because destroy sets it to null; every later access goes through ?. and becomes a
     * no-op.
     */
    var binding: BlMixPageAdLayoutBinding? = null


    init {
        // Inflated with attachToParent true, so the whole page-ad layout becomes a child of this
        // view.
        binding = BlMixPageAdLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.adBlockVipView?.setOnClickListener {
            (getAdListener() as? MixAdViewAdListener)?.showVipDialog("插页去广告")
        }
        binding?.adBlockVideoView?.setOnClickListener {
            (getAdListener() as? MixAdViewAdListener)?.showRewardVideoAd(
                BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_PAGE_AD
            )
        }
        binding?.closePageAdButton?.setOnClickListener {
            (getAdListener() as? MixAdViewAdListener)?.closePageAd()
        }
        filterSceneAdSlots("reader_feeds")
    }

    /**
     * Replaces the container's content with one book card and wires its clicks. Every click target
     * first tries the book's deeplink and only falls back when d_2.D reports it or canOpenDeeplink
     * rejects it.
     */
    fun addAdBookToLayout(
        adContainer: ViewGroup?,
        tyBookItem: TYBookItem,
        adConfig: BlPageAdConfig,
        firstAdMarginTop: Int,
        firstAdMarginBottom: Int,
    ) {
        adContainer?.removeAllViews()
        val adBookView = LayoutInflater.from(context).inflate(
            R.layout.bl_reading_ads_item_book,
            adContainer, false
        )
        adContainer?.addView(adBookView)
        (adContainer as? BlPageAdContainer)?.setMixClickTouched(0, 0)
        val lp = adBookView?.layoutParams
        val layoutParams = lp as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.topMargin = firstAdMarginTop
            layoutParams.bottomMargin = firstAdMarginBottom
            adBookView.layoutParams = layoutParams
        }
        adBookView?.setPadding(adConfig.adHorizontalMargin, 0, adConfig.adHorizontalMargin, 0)

        val adBookViewBinding = BlReadingAdsItemBookBinding.bind(adBookView)
        val tvBookContent = adBookViewBinding.contentText
        val btnAddBookRack = adBookViewBinding.addBookrackText
        val tvRank = adBookViewBinding.rankText
        adBookViewBinding.nameText.text = TextFormatter.format(tyBookItem.bookName)
        adBookViewBinding.authorText.text = TextFormatter.format(tyBookItem.author)
        adBookViewBinding.infoText.text = TextFormatter.format(tyBookItem.tagInfo)
        ScoreBinder.bindScore(adBookViewBinding.scoreText, tyBookItem.score)
        // INVISIBLE rather than GONE keeps the rank row's space, so the card height stays the same
        // whether or not a rank exists.
        if (!d_2.D(tyBookItem.rankDesc)) {
            tvRank.visibility = View.VISIBLE
            tvRank.text = TextFormatter.format(tyBookItem.rankDesc)
        } else {
            tvRank.visibility = View.INVISIBLE
        }
        tvBookContent.text = TextFormatter.format(tyBookItem.intro)
        adBookViewBinding.coverImage.loadCover(tyBookItem.coverUrl)
        // The button label follows the same deeplink check that the click handler below uses, so
        // the text matches the action a tap will take.
        if (!d_2.D(tyBookItem.deeplink)) {
            btnAddBookRack.text = context.getString(R.string.free_read)
        } else {
            btnAddBookRack.text = context.getString(R.string.add_to_book_store)
        }
        // In the fallback the button is disabled and dimmed to 0.4 after the add, so a second tap
        // cannot add the book again. When the deeplink path is taken, the button stays enabled.
        btnAddBookRack.setOnClickListener {
            val deeplink = tyBookItem.deeplink
            if (!d_2.D(deeplink) && BlAdTaskUtils.canOpenDeeplink(context, deeplink)) {
                BlAdTaskUtils.openDeeplink(context, deeplink, "", "其他应用", false)
                return@setOnClickListener
            }
            (getAdListener() as? MixAdViewAdListener)?.addToBookStore(tyBookItem)
            btnAddBookRack.text = TextFormatter.format("已在书架")
            btnAddBookRack.isEnabled = false
            btnAddBookRack.alpha = 0.4f
        }
        // The card root and the intro text use the same fallback order as the button, but they
        // open the book reader instead of adding the book to the shelf.
        adBookViewBinding.root.setOnClickListener {
            val deeplink = tyBookItem.deeplink
            if (!d_2.D(deeplink) && BlAdTaskUtils.canOpenDeeplink(context, deeplink)) {
                BlAdTaskUtils.openDeeplink(context, deeplink, "", "其他应用", false)
                return@setOnClickListener
            }
            BookNavigator.openBook(getActivity(), tyBookItem)
        }
        tvBookContent.setOnClickListener {
            val deeplink = tyBookItem.deeplink
            if (!d_2.D(deeplink) && BlAdTaskUtils.canOpenDeeplink(context, deeplink)) {
                BlAdTaskUtils.openDeeplink(context, deeplink, "", "其他应用", false)
                return@setOnClickListener
            }
            BookNavigator.openBook(getActivity(), tyBookItem)
        }
    }

    /**
     * Places one native ad at slot index (0 is bottom, 1 is joint left, 2 is joint right) and
     * registers it in the cursor. A null ad leaves the container untouched.
     */
    fun addAdViewToLayout(
        adContainer: ViewGroup?,
        mixAd: AdSlotHolder?,
        adCursor: BlPageAdCursor,
        index: Int,
        adSize: Int,
        firstAdMarginTop: Int,
        firstAdMarginBottom: Int,
    ) {
        if (mixAd == null) {
            return
        }
        adContainer?.removeAllViews()
        // A cached ad is only registered, without inflating a layout or a view holder. Only the
        // first slot gets the margin padding and the click-zone reset.
        if (mixAd.isCached) {
            val pageMixAd = BlPageAdCursor.PageMixAd()
            pageMixAd.mixAd = mixAd
            pageMixAd.adContainer = adContainer
            adCursor.addPageMixAd(pageMixAd)
            if (index == 0) {
                val horizontal = adCursor.adConfig?.adHorizontalMargin ?: 0
                adContainer?.setPadding(horizontal, firstAdMarginTop, horizontal, firstAdMarginBottom)
                (adContainer as? BlPageAdContainer)?.setMixClickTouched(0, 0)
            }
            return
        }
        // 渲染
        val adConfig = adCursor.adConfig ?: return
        // 根据广告渠道选择固定广告布局
        val adView: View
        val adViewHolder: NativeAdViewHolder
        // MAX ads get a MaxNativeAdView built from the config's layout id, with a holder that has
        // no root and only the media image and native view set. All other ads inflate the same
        // layout and look up every child into the holder.
        if (mixAd.adSlot?.isMaxAd == true) {
            val maxAdViewBinder = createMaxViewBinder(adConfig.adViewId)
            adView = maxAdViewBinder
            adViewHolder = NativeAdViewHolder(null)
            adViewHolder.mediaImage = adView.findViewById(R.id.tvAdsMainImage)
            adViewHolder.nativeAdView = maxAdViewBinder
        } else {
            adView = LayoutInflater.from(context).inflate(
                adConfig.adViewId, adContainer, false
            )
            adViewHolder = createAdViewHolder(adView)
        }

        adContainer?.removeAllViews()
        adContainer?.addView(adView)

        val pageMixAd = BlPageAdCursor.PageMixAd()
        pageMixAd.mixAd = mixAd
        pageMixAd.mixAdViewHolder = adViewHolder
        pageMixAd.adContainer = adContainer
        adCursor.addPageMixAd(pageMixAd)

        // The first ad's layout depends on isExposed, which renderAds sets from setWithMisClick
        // just before this call.
        if (index == 0) {
            // The margins move inside the ad view as padding and its height grows by them. For
            // example, with firstAdHeight 250, top 36 and bottom 24, the view becomes 310 tall, so
            // that whole area belongs to the ad view. The container is then told these margins
            // through setMixClickTouched.
            if (mixAd.isExposed) {
                // 设置点击区域
                val lp = adView?.layoutParams
                val layoutParams = lp as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    layoutParams.height = adConfig.firstAdHeight + firstAdMarginTop + firstAdMarginBottom
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                    adView.layoutParams = layoutParams
                }
                adView?.setPadding(
                    adConfig.adHorizontalMargin, firstAdMarginTop, adConfig.adHorizontalMargin, firstAdMarginBottom
                )
                // Non-release builds tint the enlarged view half-transparent, so the extended area
                // can be seen on screen.
                if ((CommonProvider.appConfigManager as AppConfigManagerImpl).isNonRelease) {
                    adView?.setBackgroundColor(
                        ColorResolver.getColor(context, R.color.general_color_transparent_alpha50)
                    )
                }
                (adContainer as? BlPageAdContainer)?.setMixClickTouched(firstAdMarginTop, firstAdMarginBottom)
            } else {
                // The unexposed first ad keeps exactly firstAdHeight, and the margins go on the
                // container as padding instead, outside the ad view.
                val lp = adView?.layoutParams
                val layoutParams = lp as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    layoutParams.height = adConfig.firstAdHeight
                    adView.layoutParams = layoutParams
                }
                adContainer?.setPadding(
                    adConfig.adHorizontalMargin, firstAdMarginTop, adConfig.adHorizontalMargin, firstAdMarginBottom
                )
            }
        } else if (adSize == 3) { // 3条广告时隐藏非首条广告的按钮
            // With three ads, slots 1 and 2 hide their CTA buttons. With two ads, slot 1 keeps its
            // button.
            adViewHolder.ctaButton?.visibility = View.GONE
        }
    }

    private fun createAdViewHolder(adView: View): NativeAdViewHolder {
        // The cast throws ClassCastException if the ad layout's root is not a ViewGroup. The ids
        // looked up here are the same ones the MAX binder maps, so both paths share one layout
        // file.
        val adViewHolder = NativeAdViewHolder(adView as ViewGroup)
        adViewHolder.mediaImage = adView.findViewById(R.id.tvAdsMainImage)
        adViewHolder.iconImage = adView.findViewById(R.id.tvAdsIcon)
        adViewHolder.titleText = adView.findViewById(R.id.tvAdsTitle)
        adViewHolder.bodyText = adView.findViewById(R.id.tvAdsDesc)
        adViewHolder.advertiserText = adView.findViewById(R.id.tvAdsPromote)
        adViewHolder.iconContainer = adView.findViewById(R.id.tvAdsRatingView)
        adViewHolder.ctaButton = adView.findViewById(R.id.tvAdsCtaButton)
        adViewHolder.rootView = adView.findViewById(R.id.tvAdsTextView)
        adViewHolder.starRatingView = adView.findViewById(R.id.tvAdsOptionsView)
        adViewHolder.mediaContainer = adView.findViewById(R.id.tvAdsMediaView)
        return adViewHolder
    }

    /**
     * Builds a MAX native view on the same layout id, mapping each ad asset to the same view ids
     * that createAdViewHolder uses.
     */
    private fun createMaxViewBinder(adViewId: Int): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(adViewId)
            .setTitleTextViewId(R.id.tvAdsTitle)
            .setBodyTextViewId(R.id.tvAdsDesc)
            .setIconImageViewId(R.id.tvAdsIcon)
            .setMediaContentViewGroupId(R.id.tvAdsMediaView)
            .setOptionsContentViewGroupId(R.id.tvAdsOptionsView)
            .setCallToActionButtonId(R.id.tvAdsCtaButton)
            .setAdvertiserTextViewId(R.id.tvAdsPromote)
            .setStarRatingContentViewGroupId(R.id.tvAdsRatingView)
            .build()
        return MaxNativeAdView(binder, context)
    }

    /**
     * Binds the registered entries in order. The first book entry stops the loop, so entries after
     * it are not bound. Auto-scroll starts only when that book entry's origin is a TYBookItem.
     */
    fun bindAds(adCursor: BlPageAdCursor) {
        for (pageMixAd in adCursor.pageMixAds) {
            val mixAd = pageMixAd.mixAd ?: continue
            if (mixAd.isBook) {
                if (mixAd.originAd is TYBookItem) {
                    setupAutoScrollView(pageMixAd.adContainer?.findViewById<BlAutoScrollView>(R.id.book_ad_content_view))
                }
                break
            }
            mixAdViewImpl.loadMixAd(
                mixAd, pageMixAd.adContainer, pageMixAd.mixAdViewHolder, null
            )
            if (mixAd.ecpm >= pageOptimizeEcpm) {
                c_2.t(pageMixAd.mixAdViewHolder?.ctaButton)
            }
        }
    }

    /**
     * Builds the ad's cache key before binding it into the given container and holder. A null ad
     * is ignored.
     */
    fun bindLinkAd(adContainer: ViewGroup?, mixAd: AdSlotHolder?, mixAdViewHolder: NativeAdViewHolder) {
        if (mixAd == null) {
            return
        }
        mixAd.buildCacheKey()
        mixAdViewImpl.loadMixAd(
            mixAd,
            adContainer, mixAdViewHolder, null
        )
    }

    /**
     * Runs the impl's initialize, removes the inflated children and drops the binding. After this,
     * render and show calls only touch null references.
     */
    fun destroy() {
        mixAdViewImpl.initialize()
        binding?.rootView?.removeAllViews()
        binding = null
    }

    /**
     * A lone ad uses the config's top margin. Two or three ads use a fixed 12dp, converted to
     * pixels.
     */
    fun getFirstAdMarginTop(
        adSize: Int,
        adConfig: BlPageAdConfig,
    ): Int {
        if (adSize == 1) {
            return adConfig.adMarginTop
        }
        return DimenUtils.dpToPx(12)
    }

    private fun formatLoadedCount(mixAds: List<AdSlotHolder>): String {
        return "广告加载成功(count:${mixAds.size})"
    }

    private fun adLoadingText(): String {
        return "广告加载中..."
    }

    private fun adLoadFailedText(): String {
        return "广告加载失败"
    }

    /**
     * A book win ad always gives Book. Otherwise a fresh roll from 1 to 100 is compared with
     * vipAdWeight: with a weight of 30, rolls 1 to 30 give Vip and 31 to 100 give Video. Each read
     * can therefore return a different type.
     */
    val linkAdType: BlPageAdCursor.LinkType
        get() {
            val winAd = getWinAd()
            if (winAd?.isBook == true) {
                return BlPageAdCursor.LinkType.Book
            }
            val result = Random().nextInt(100) + 1
            if (result <= vipAdWeight) {
                return BlPageAdCursor.LinkType.Vip
            }
            return BlPageAdCursor.LinkType.Video
        }

    override fun getMisClickPlatform(): Int {
        return AppProvider.miOptionManager.getOptions().flowMisClickPlatform
    }

    /**
     * The order of sources is: the listener's recommended book first, then VIP users via the view
     * model's recommendations, and otherwise a network load whose results replace the win list.
     */
    fun loadAd() {
        if (tryGetAdRecommendBook()) {
            return
        }
        if (AppProvider.userManager.isVip()) {
            mViewModel?.loadAdRecommendBooks()
        } else {
            loadAd(
                jointNumber, jointEcpm, {
                    BlLogger.d({ formatLoadedCount(it) }, TAG)
                    setWinAdList(it)
                }, {
                    // The failure callback only logs, telling a still-requesting state apart from
                    // any other state. The win list is left unchanged.
                    if (it == LoadState.REQUESTING) {
                        BlLogger.d({ adLoadingText() }, TAG)
                    } else {
                        BlLogger.d({ adLoadFailedText() }, TAG)
                    }
                })
        }
    }

    fun setMixAdGid(gid: String?) {
        mixAdViewImpl.placement = gid
    }

    fun setWinAdList(mixAds: List<AdSlotHolder>) {
        mixAdViewImpl.pendingAds = mixAds
    }

    /**
     * Wraps the listener's recommended book in a holder with a BOOK slot and this view's pid, and
     * makes it the only win ad. Returning true stops loadAd from making any other request.
     */
    private fun tryGetAdRecommendBook(): Boolean {
        val bookItem = (getAdListener() as? MixAdViewAdListener)?.adRecommendBook ?: return false
        val adHolder = AdSlotHolder()
        adHolder.slotId = pid
        adHolder.originAdHolder = AdCache(bookItem)
        adHolder.adSlot = BlAdSlot("BOOK", null, "book", 1, null, null)
        adHolder.bind(context)
        setWinAdList(listOf(adHolder))
        return true
    }

    /**
     * A cursor that already has a config is treated as rendered and is skipped. The config is
     * built from the taken ads and the page size, and a null result aborts before any view is
     * touched.
     */
    fun renderAds(adCursor: BlPageAdCursor, pageAdWidth: Int, pageAdHeight: Int) {
        if (adCursor.adConfig != null) return
        val mixAds = takeWinAdList()
        if (mixAds.isNullOrEmpty()) return
        if (adCursor.buildReaderAdConfig(mixAds.toMutableList(), pageAdWidth, pageAdHeight) == null) return
        val adConfig = adCursor.adConfig ?: return
        val firstMixAd = mixAds[0]
        // Must be set before the layout step, because addAdViewToLayout reads isExposed to choose
        // between the enlarged and the padded first-ad layout.
        firstMixAd.isExposed = setWithMisClick(firstMixAd)
        // All view work runs on the main dispatcher in the impl's scope. If that scope is null,
        // the cursor keeps its config but nothing is drawn, and a later call returns at the first
        // guard.
        mixAdViewImpl.getScope()?.launch(Dispatchers.Main) {
            val adSize = mixAds.size
            binding?.adContainerBottom?.visibility = View.VISIBLE
            binding?.adContainerBottom?.setPadding(0, 0, 0, 0)
            val firstAdMarginTop = getFirstAdMarginTop(adSize, adConfig)
            val firstAdMarginBottom = adConfig.adMarginBottom
            val lp = binding?.adContainerBottom?.layoutParams
            // The bottom container height is the same sum that an exposed first ad uses for its
            // own height, so the ad fills the slot exactly.
            lp?.height = (adConfig.firstAdHeight + firstAdMarginTop + firstAdMarginBottom)
            binding?.adContainerBottom?.layoutParams = lp
            // A book win hides the close and block buttons. If the origin is not a TYBookItem, the
            // coroutine ends after hiding them and registers nothing.
            if (firstMixAd.isBook) {
                binding?.closePageAdButton?.visibility = View.GONE
                showAdBlockVideoView(false)
                showAdBlockVipView(false)
                val tyBookItem = firstMixAd.originAd as? TYBookItem ?: return@launch
                val pageMixAd = BlPageAdCursor.PageMixAd()
                pageMixAd.mixAd = firstMixAd
                pageMixAd.adContainer = binding?.adContainerBottom
                adCursor.addPageMixAd(pageMixAd)
                addAdBookToLayout(
                    binding?.adContainerBottom,
                    tyBookItem,
                    adConfig,
                    firstAdMarginTop, firstAdMarginBottom
                )
            } else {
                binding?.closePageAdButton?.visibility = View.VISIBLE
                showAdBlockVideoView(true)
                showAdBlockVipView(true)
                // Places the block buttons 12dp inside the first ad's top-right corner, measured
                // from the horizontal and top margins.
                val layoutParams = binding?.adBlockContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParams?.apply {
                    val topAndEndMargin = DimenUtils.dpToPx(12)
                    setMarginEnd(adConfig.adHorizontalMargin + topAndEndMargin)
                    topMargin = adConfig.adMarginTop + topAndEndMargin
                    binding?.adBlockContainer?.layoutParams = this
                }
                addAdViewToLayout(
                    binding?.adContainerBottom, firstMixAd, adCursor, 0, adSize,
                    firstAdMarginTop, firstAdMarginBottom
                )
                // One ad hides the joint row. Two ads show only the left joint slot, and three
                // fill both joint slots.
                if (adSize == 1) {
                    binding?.adContainerTop?.visibility = View.GONE
                    return@launch
                }
                val secondMixAd = mixAds[1]
                binding?.adContainerTop?.visibility = View.VISIBLE
                binding?.adsContainerJointLeft?.visibility = View.VISIBLE
                val topParams = binding?.adContainerTop?.layoutParams as? ViewGroup.MarginLayoutParams
                topParams?.apply {
                    topMargin = adConfig.adMarginTop
                    bottomMargin = 0
                    leftMargin = adConfig.adHorizontalMargin
                    rightMargin = adConfig.adHorizontalMargin
                    binding?.adContainerTop?.layoutParams = this
                }
                addAdViewToLayout(
                    binding?.adsContainerJointLeft, secondMixAd, adCursor, 1, adSize,
                    firstAdMarginTop, firstAdMarginBottom
                )
                if (adSize == 2) {
                    binding?.adsContainerJointRight?.visibility = View.GONE
                    return@launch
                }
                binding?.adsContainerJointRight?.visibility = View.VISIBLE
                val thirdMixAd = mixAds[2]
                addAdViewToLayout(
                    binding?.adsContainerJointRight, thirdMixAd, adCursor, 2, adSize,
                    firstAdMarginTop, firstAdMarginBottom
                )
            }
        }
    }

    fun setListener(mixAdViewAdListener: MixAdViewAdListener) {
        mixAdViewImpl.setListener(mixAdViewAdListener)
    }

    /**
     * Waits 1500 ms for layout, and enables scrolling only if the view is still attached by then.
     */
    private fun setupAutoScrollView(binding: BlAutoScrollView?) {
        binding?.postDelayed({
            if (binding.isAttachedToWindow) {
                binding.autoScrollEnabled = true
                binding.computeScroll()
            }
        }, 1500)
    }

    /**
     * Host callback set: most ad events get empty defaults, while clicks and the page actions must
     * be supplied by the host.
     */
    abstract class MixAdViewAdListener : AdDisplayListener {

        abstract val adRecommendBook: TYBookItem?

        abstract fun showRewardVideoAd(videoEntryPoint: BlRewardedAdManager.VideoEntryPoint)

        abstract fun setAdY(
            ty: Float,
            bY: Float,
            marginTop: Float,
            marginBottom: Float,
            misClick: Boolean,
            isSlideClickAd: Boolean,
        )

        abstract fun closePageAd()

        abstract fun showVipDialog(source: String)
        abstract fun addToBookStore(tyBookItem: TYBookItem)

        override suspend fun onAdLoadFailed(error: MixAdError) {

        }

        override suspend fun onAdLoaded(mixAd: AdSlotHolder) {

        }

        override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {

        }

        abstract override suspend fun onAdClicked(mixAd: AdSlotHolder)

        override suspend fun onAdDisplayFailed(mixAd: AdSlotHolder, error: MixAdError) {

        }

        override suspend fun onAdHidden(mixAd: AdSlotHolder) {

        }
    }

    // 取出第一个可用的拦截广告, 遍历过的广告都会从池中移除
    fun takeBlockAd(): AdSlotHolder? {
        // The returned ad is removed as well, while ads after it stay in the pool for the next
        // call. An empty pool, or one with only expired ads, ends up empty and returns null.
        val blockAdPool = AdLoader.blockAdPool
        if (!blockAdPool.isEmpty()) {
            val iterator = blockAdPool.iterator()
            while (iterator.hasNext()) {
                val mixAd = iterator.next()
                if (!mixAd.shouldLoad(null)) {
                    iterator.remove()
                    return mixAd
                }
                iterator.remove()
            }
        }
        return null
    }

    /**
     * GONE, so hidden buttons take no layout space inside the block container.
     */
    fun showAdBlockVipView(show: Boolean) {
        binding?.adBlockVipView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Toggled together with the VIP button by renderAds: both are shown for native ads and hidden
     * for a book card.
     */
    fun showAdBlockVideoView(show: Boolean) {
        binding?.adBlockVideoView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
