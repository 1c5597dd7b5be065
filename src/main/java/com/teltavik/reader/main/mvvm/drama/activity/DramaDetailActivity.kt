/*
 * Builds a drama detail screen from intent extras. It needs a serialized Drama and closes itself
 * when that is absent; otherwise it fills the cover, title, status, a bolded intro, an optional
 * related-novel card and a grid of related books. Episodes appear as two linked horizontal lists:
 * ranges of pageSize episodes and the episode numbers themselves. The starting episode comes from
 * a zero-based chapter index clamped into range. Related books come from an activity-scoped
 * book-mall view model whose LiveData is observed before its request is sent at the end of
 * initialize. Clicks, scrolls, image loading and deferred scrolling are handed to helper objects
 * that receive this activity.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.viewModels
import androidx.compose.runtime.w
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import androidx.compose.foundation.lazy.staggeredgrid.h_2

import app.drama.EpisodeAdapter
import app.drama.RangeAdapter
import app.image.CoverTransformation
import com.bumptech.glide.request.RequestOptions
import app.reading.menu.FunctionObserver
import app.text.StringUtils
import app.ui.ColorResolver
import app.ui.listener.PaymentMethodAdapter

import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.ActivityDramaDetailBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.drama.viewmodel.DramaDetailViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import com.teltavik.reader.main.mvvm.net.request.BlYWTalveTixParams

import kotlin.random.Random

class DramaDetailActivity : BlBaseMVVMActivity<ActivityDramaDetailBinding, DramaDetailViewModel>() {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in initialize before the LiveData observer that feeds it is registered; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var relatedAdapter: PaymentMethodAdapter



    /**
     * Activity-scoped and separate from mViewModel; it feeds the related-book grid and holds the
     * paging values passed in the request.
     */
    val talveTixViewModel: BlTalveTixViewModel by viewModels()
    var rangeAdapter: RangeAdapter? = null
    var episodeAdapter: EpisodeAdapter? = null
    /**
     * Episodes per range; it drives both the range labels and which range holds the starting
     * episode.
     */
    val pageSize = 30
    /**
     * Stays -1 unless the drama has at least one episode, in which case initialize sets it to the
     * zero-based range index.
     */
    var selectedPage = -1
    /**
     * Zero-based index of the episode to select first; negative extras are raised to 0 and large
     * ones are clamped later against the episode count.
     */
    var chapterIndex = DEFAULT_INDEX
    /**
     * Only the preview value leaves episode playback enabled; see initialize.
     */
    var entryPage: String = "drama_entry_page_full"

    override fun initStatusBar() {
        f_2.r(this)
            .p(false)
            .i(false)
            .h(ColorResolver.getColor(this, R.color.drama_bg_color))
            .f()
    }

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        f_2.m(this, com.gyf.immersionbar.a_2(this).a, mViewBinding.actionbarTopView)
        mViewBinding.actionbarBack.setOnClickListener(DramaDetailMenuClickListener(this, 2))
        mViewBinding.rlMore.setOnClickListener(DramaDetailMenuClickListener(this, 3))
        mViewBinding.scrollViewContainer.setOnScrollChangeListener(DramaDetailScrollListener(this, 0))
    }



    override fun initialize(savedInstanceState: Bundle?) {

        mViewBinding.tvNovelRead.setOnClickListener(DramaDetailMenuClickListener(this, 0))

        // Created with play enabled, but disablePlay is reassigned once the entry page extra is
        // read below.
        episodeAdapter = EpisodeAdapter(onClick = DramaDetailSelectionHandler(this, 1))


        mViewBinding.rvEpisodes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        mViewBinding.rvEpisodes.adapter = episodeAdapter

        mViewBinding.rvEpisodes.addOnScrollListener(DramaDetailRecyclerScrollListener(this))


        rangeAdapter = RangeAdapter(w(this, 4), true)

        mViewBinding.rvRanges.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        mViewBinding.rvRanges.adapter = rangeAdapter

        mViewBinding.clPlay.setOnClickListener(DramaDetailMenuClickListener(this, 1))

        mViewBinding.recyclerView.setItemViewCacheSize(6)
        val mLayoutManger = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        mViewBinding.recyclerView.setLayoutManager(mLayoutManger)
        // With no item animator, adapter updates in the grid apply without change animations.
        mViewBinding.recyclerView.setItemAnimator(null)

        mViewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(2))

        relatedAdapter = PaymentMethodAdapter(talveTixViewModel)



        mViewBinding.recyclerView.adapter = relatedAdapter

        // Registered before the request at the end of initialize is sent; the observation is bound
        // to this activity's lifecycle.
        talveTixViewModel.mYWTalveTixLiveData.observe(this, FunctionObserver(DramaDetailSelectionHandler(this, 0)))


        entryPage = intent.getStringExtra("intent_drama_entry_page") ?: "drama_entry_page_full"
        
        // Playback is disabled for every entry page except the preview one, including the default
        // used when the extra is missing.
        episodeAdapter?.let { adapter ->
            adapter.enabled = entryPage == "drama_entry_page_preview"
        }

        chapterIndex = intent.getIntExtra("INTENT_DRAMA_CHAPTER_INDEX", 0).coerceAtLeast(0)
        
        mViewModel.drama = intent.getSerializableExtra("intent_drama") as? Drama
        
        // A missing extra, or one that is not a Drama, ends the screen before any content or
        // request is set up, though the adapters and observer above are already attached.
        if (mViewModel.drama == null) {
            finish()
            return
        }
        
        val currentDrama = mViewModel.drama!!
        
        val relatedBookTitle = intent.getStringExtra("intent_related_title")
        val relatedBookCover = intent.getStringExtra("intent_related_cover")
        val statusRaw = intent.getStringExtra("intent_status")

        val coverUrl = currentDrama.coverUrl
        if (!coverUrl.isNullOrEmpty()) {
            // The same color fills the root view and serves as the placeholder drawable while the
            // cover loads.
            val backgroundColor = 0xFF595959.toInt()
            mViewBinding.rootView.setBackgroundColor(backgroundColor)
            val coverRadius = CoverTransformation(10, 20)
            val coverRequest = com.bumptech.glide.b_2.b(this)
                .d(this)
                .l(coverUrl)
                .a(RequestOptions().transform(coverRadius))
                .k(ColorDrawable(backgroundColor))
            coverRequest.B(DramaDetailImageTarget(this, 0), coverRequest)
        }

        mViewBinding.ivCover.loadCover(currentDrama.coverUrl)
        val title = currentDrama.title?.let { StringUtils.convert(it) }
        mViewBinding.actionbarTitle.text = title
        mViewBinding.tvTitle.text = title
        // A status extra takes precedence over the text built from the episode count.
        mViewBinding.tvStatus.text = statusRaw?.let { StringUtils.convert(it) } ?: "更新至${currentDrama.chapterSize ?: 0}集"
        // A null intro is treated as an empty string before conversion.
        val introText = StringUtils.convert(com.facebook.appevents.internal.d_2.O(currentDrama.intro ?: ""))

        val spannableStr = SpannableString(h_2.y("简介：", introText))

        // 颜色：白色
        val colorSpan = ForegroundColorSpan(0xFFFFFFFF.toInt())

        // 字号：16sp
        val textSize = AbsoluteSizeSpan(16, true)

        val boldStyle = StyleSpan(android.graphics.Typeface.BOLD)

        // 应用 Span 到“简介：”这三个字上
        // "简介：" 是 3 个字符
        spannableStr.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(textSize, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(boldStyle, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mViewBinding.tvIntro.text = spannableStr

        val totalEpisodes = currentDrama.chapterSize ?: 0
        val rangeList = ArrayList<String>()

        // 按 pageSize 集分段，如 1-30、31-60
        var start = 1
        // With 65 episodes and pageSize 30 this yields 1-30, 31-60 and 61-65; a null or zero count
        // yields no ranges.
        while (start <= totalEpisodes) {
            val end = (start + pageSize - 1).coerceAtMost(totalEpisodes)
            rangeList.add("$start-$end")
            start = end + 1
        }

        rangeAdapter?.apply {
            ranges = rangeList
            // The upper bound is kept at 0 or more so that an empty range list does not make
            // coerceIn throw; the position then becomes 0.
            selectedPosition = selectedPosition.coerceIn(0, (rangeList.size - 1).coerceAtLeast(0))
            notifyDataSetChanged()
        }

        // Episode numbers are one-based, so 65 episodes give 1 to 65.
        val displayList = if (totalEpisodes > 0) (1..totalEpisodes).toList() else emptyList()

        episodeAdapter?.apply {
            episodes = displayList
            notifyDataSetChanged()
        }

        if (rangeList.isNotEmpty() && totalEpisodes > 0) {
            // Example: index 45 of 65 selects episode 46 in range 1 (31-60); index 100 is clamped
            // to 64, which selects episode 65 in range 2.
            val safeEpisodeIndex = chapterIndex.coerceIn(0, totalEpisodes - 1)
            val safeEpisode = safeEpisodeIndex + 1
            val targetPage = safeEpisodeIndex / pageSize
            
            rangeAdapter?.selectPosition(targetPage)
            selectedPage = targetPage


            episodeAdapter?.setSelectedEpisode(safeEpisode)


            // Scrolling is posted so it runs after the lists have been laid out with the new data.
            mViewBinding.rvRanges.post(ScrollRunnable(this, targetPage, 0))


            mViewBinding.rvEpisodes.post(ScrollRunnable(this, safeEpisodeIndex, 1))
        }

        // The related-novel card appears only when a title is passed; its cover is optional, and
        // the category replaces the description only when it is non-empty.
        if (!relatedBookTitle.isNullOrEmpty()) {
            mViewBinding.clOriginalNovel.visibility = View.VISIBLE
            if (!relatedBookCover.isNullOrEmpty()) {
                mViewBinding.ivNovelCover.visibility = View.VISIBLE
                mViewBinding.ivNovelCover.loadCover(relatedBookCover)
            } else {
                mViewBinding.ivNovelCover.visibility = View.GONE
            }
            mViewBinding.tvNovelTitle.text = StringUtils.convert(relatedBookTitle)
            if (!currentDrama.category.isNullOrEmpty() ) {
                mViewBinding.tvNovelDes.text = StringUtils.convert(currentDrama.category)
            }
        } else {
            mViewBinding.clOriginalNovel.visibility = View.GONE
        }

        talveTixViewModel.tid = 7
        // nextInt(10000) gives a seed from 0 to 9999, so each opening of the screen sends a new
        // seed with the request.
        talveTixViewModel.seed = Random.nextInt(10000)
        val params = BlYWTalveTixParams(0, 10, talveTixViewModel.getCount(), talveTixViewModel.seed, talveTixViewModel.getCType(), talveTixViewModel.tid)
        // The result arrives through MYWTalveTixLiveData, observed above, whose handler fills the
        // related-book grid.
        talveTixViewModel.getTalveTixData(params,false)
    }
}
