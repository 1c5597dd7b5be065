/*
 * Shows book rankings as one tab per category in a ViewPager2, under a large title that shrinks
 * and fades as the app bar collapses. The initialize step copies ctype, rank type, category and
 * source from the arguments into the rank view model. The lazyLoad step fetches the categories,
 * and each successful result rebuilds the title list, the child fragments and the pager, in that
 * order. Inside the homepage activity the toolbar is hidden and homepage state is collected while
 * started; elsewhere the toolbar and its back button are shown.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlFragmentRankMainBinding
import com.teltavik.reader.main.data.book.BlYWCategory
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.bookrank.viewmodel.BlBookRankViewModel
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.callbacks.DispatchCollector
import app.dialog3.ComponentHolder
import loading.LoadingTipState
import app.dialog3.FragmentHolder
import dimen.DimenUtils
import ui.navigator.MagicIndicatorBinder
import kotlinx.coroutines.launch
import app.tag.FragmentPageAdapter
import rank.RankListFragment
import lifecycle.scope.ScopedViewModelProvider

class BookRankFragment : BlBaseMVVMFragment() {

    override val mViewModel: BlBookRankViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[BlBookRankViewModel::class.java]
    }

    /**
     * Last non-null rank type passed to updateRankTitle, reused when it is called with null.
     */
    var rankType: Int? = null
    /**
     * Index-aligned with categoryTitles: fragment i shows the ranking for title i.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    val categoryTitles: MutableList<String> = ArrayList()
    private val fragmentHolder = FragmentHolder(this)

    /**
     * Resolved on first access and cached for the fragment's lifetime; it reads
     * viewLifecycleOwner, so it must be touched only after the view is created.
     */
    val homepageViewModel: BlHomepageViewModel by lazy {
        val holder = ComponentHolder.fromContext(context)

        return@lazy ScopedViewModelProvider(
            holder,
            viewLifecycleOwner,
            fragmentHolder.owner.defaultViewModelProviderFactory
        ).get(
            BlHomepageViewModel::class.java
        )
    }

    /**
     * Forwards pager scroll progress to the tab indicator so the indicator follows swipes.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPx: Int
        ) {
            (mViewBinding as BlFragmentRankMainBinding).magicIndicator
                .onPageScrolled(positionOffset, position, positionOffsetPx)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return BlFragmentRankMainBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
        val binding = mViewBinding as BlFragmentRankMainBinding
        val viewModel = mViewModel as BlBookRankViewModel
        viewModel.apply {
            // Defaults to the user's current ctype; the bundle below overrides it when arguments
            // exist.
            cType = AppProvider.userManager.genderCode
            val bundle: Bundle? = arguments
            bundle?.let {
                cType = bundle.getInt("intent_ctype", AppProvider.userManager.genderCode)
                // The -1 default marks a missing rank type, which is stored as null rather than as
                // a number.
                val brtype = bundle.getInt("intent_brtype", -1)
                viewModel.brtype = if (brtype == -1) null else brtype
                viewModel.category = bundle.getString("intent_category")
                viewModel.source = bundle.getString("intent_source")
            }
        }
        // A null brtype falls back to 100.
        updateRankTitle(viewModel.brtype ?: 100)
        if (activity is BlHomepageActivity) {
            binding.toolbar.visibility = View.GONE
            // repeatOnLifecycle cancels the collection when the view stops and restarts it on the
            // next start, so no collection runs in the background.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    val launchInfo = "viewModel = ${homepageViewModel.hashCode()}"
                    homepageViewModel.reloadCType.collect(DispatchCollector(this@BookRankFragment, 11))
                }
            }
        } else {
            f_2.o(this, binding.toolbar)
            binding.toolbar.visibility = View.VISIBLE
            binding.actionbarBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // Falls back to 0 when the fragment is not attached to an activity.
        val statusBarHeight = activity?.let { f_2.d(it) } ?: 0
        val navigationBarHeight = DimenUtils.dpToPx(44)
        val titleImageMaxHeight = DimenUtils.dpToPx(240)
        val shortTitleImageHeight = DimenUtils.dpToPx(150)
        val titleTextMaxHeight = DimenUtils.dpToPx(48)
        val marginHeight = DimenUtils.dpToPx(30)
        // Set once the title image is laid out, read while the app bar collapses
        var titleTranslationY = 0f
        // Vertical centre of the collapsed bar area: with a 24px status bar and a 44px bar height,
        // this gives 24 + 22 = 46.
        val titleImageTop = statusBarHeight + navigationBarHeight / 2F

        // The collapsing toolbar can shrink no further than the status bar plus the bar plus 12dp.
        val collapseToolbarHeight =
            DimenUtils.dpToPx(12) + statusBarHeight + navigationBarHeight
        binding.collapseToolbarLayout.minimumHeight = collapseToolbarHeight
        // The expanded height adds 76dp of room for the large title on top of the collapsed
        // height.
        val titleTop = DimenUtils.dpToPx(76) + collapseToolbarHeight
        binding.collapseToolbarLayout.layoutParams.height = titleTop

        binding.ivTitle.post {
            // Distance that brings the title image's center to the collapsed toolbar's center
            titleTranslationY =
                titleImageTop - (binding.ivTitle.top + binding.ivTitle.height / 2F)
        }
        // At 150dp / 240dp the coefficient is 0.625, so the fully collapsed image is scaled to
        // 62.5%.
        val titleImageSmallCoefficient: Float =
            shortTitleImageHeight.toFloat() / titleImageMaxHeight
        // At 30dp / 48dp this is also 0.625, so the text moves 62.5% as far as the image.
        val titleTextMarginCoefficient: Float =
            marginHeight.toFloat() / titleTextMaxHeight
        binding.appbarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val totalScrollRange = appBarLayout.totalScrollRange
                // 0 when fully expanded, 1 when fully collapsed
                val progress =
                    if (totalScrollRange == 0) 0f else -verticalOffset.toFloat() / totalScrollRange
                // Linear from 1 down to the small coefficient: at progress 0.5 the scale is 1 -
                // 0.5 × 0.375 = 0.8125.
                val imageScale = 1 - progress * (1 - titleImageSmallCoefficient)
                binding.ivTitle.scaleX = imageScale
                binding.ivTitle.scaleY = imageScale
                // If the image has not been laid out yet, titleTranslationY is still 0 and the
                // image does not move.
                binding.ivTitle.translationY = progress * titleTranslationY
                binding.tvTitle.translationY =
                    progress * titleTranslationY * titleTextMarginCoefficient
                // The text is fully opaque when expanded and invisible when collapsed.
                binding.tvTitle.alpha = 1 - progress
            })
        viewModel.mCategoryListLiveData
            .observe(viewLifecycleOwner, Observer {
                // The order matters: fragments are built from the titles, and the pager is built
                // from the fragments.
                if (it != null) {
                    loadCategoryTitles(it.categoryList)
                    buildFragmentList()
                    setupViewPager()
                }
            })
        // Any result that is not a success shows the loading state instead of hiding it.
        viewModel.mLoadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it != true) {
                binding.loadingTip.setLoadingTip(LoadingTipState.Finish)
            } else {
                binding.loadingTip.setLoadingTip(LoadingTipState.Loading)
            }
        })
        // The error view is shown only when the error result's isSuccess flag is set.
        viewModel.mErrorLiveData
            .observe(viewLifecycleOwner, Observer {
                loadingTipError(it, binding.loadingTip)
            })
        // Reloading requests the categories again, which feeds the same three observers.
        binding.loadingTip.setOnReloadListener {
            (mViewModel as BlBookRankViewModel).getAllCategories()
        }
    }

    /**
     * The first category fetch happens here, not in initialize.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        (mViewModel as BlBookRankViewModel).getAllCategories()
    }

    override fun onDestroyView() {
        val binding = mViewBinding as BlFragmentRankMainBinding
        // The callback is unregistered and the adapter cleared before super, so the pager no
        // longer references this view's callback or adapter once the view is destroyed.
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewpager.adapter = null
        super.onDestroyView()
    }

    /**
     * Replaces all child fragments with one new RankListFragment per category title, each carrying
     * its own arguments.
     */
    fun buildFragmentList() {
        fragments.clear()
        val viewModel = mViewModel as BlBookRankViewModel
        val cType: Int = viewModel.cType
        for (i in categoryTitles.indices) {
            val rankFragment = RankListFragment()
            var category: String? = categoryTitles[i]
            // The first tab shows all categories
            if (i == 0) {
                category = null
            }
            val brtype = viewModel.brtype
            val source = viewModel.source
            val bundle = Bundle()
            bundle.putInt("intent_cType", cType)
            bundle.putString("intent_category", category)
            // The brtype key is written only when a rank type exists, so the child sees the key as
            // absent rather than as a value.
            brtype?.let {
                bundle.putInt("intent_brtype", it)
            }
            bundle.putString("intent_source", source)
            rankFragment.arguments = bundle
            fragments.add(rankFragment)
        }
    }

    /**
     * Rebuilds the titles with the "all" entry first, followed by each non-null category name.
     * Null entries and entries with null names are skipped, and a null list leaves only the "all"
     * tab.
     */
    fun loadCategoryTitles(bookCategories: List<BlYWCategory?>?) {
        categoryTitles.clear()
        categoryTitles.add(getString(R.string.withdraw_money_all))
        bookCategories?.forEach {
            if (it != null) {
                it.categoryName?.let { categoryName ->
                    categoryTitles.add(categoryName)
                }
            }
        }
    }

    /**
     * Binds the pager and indicator to the current fragments and titles, then jumps to the
     * requested category without animation.
     */
    fun setupViewPager() {
        val binding = mViewBinding as BlFragmentRankMainBinding
        val fragmentPageAdapter = FragmentPageAdapter(this, fragments)
        // The list always holds at least the "all" tab, so this limit is at least 1, and every tab
        // stays alive off screen.
        binding.viewpager.offscreenPageLimit = (fragments.size)
        binding.viewpager.adapter = (fragmentPageAdapter)
        MagicIndicatorBinder.bind(
            context, binding.magicIndicator, categoryTitles, binding.viewpager
        )
        binding.viewpager.registerOnPageChangeCallback(pageChangeCallback)
        // Open on the requested category, falling back to the first tab
        var initCategoryTitleIndex = 0
        val category = (mViewModel as BlBookRankViewModel).category
        // indexOf returns -1 when the requested category is not among the titles, for example when
        // it is absent from the fetched list.
        if (!TextUtils.isEmpty(category)) {
            initCategoryTitleIndex = categoryTitles.indexOf(category)
        }
        if (initCategoryTitleIndex < 0) {
            initCategoryTitleIndex = 0
        }
        binding.viewpager.setCurrentItem(initCategoryTitleIndex, false)
        // This places the indicator directly on the initial tab, since the jump above is not
        // animated.
        binding.magicIndicator.onPageScrolled(0f, initCategoryTitleIndex, 0)
    }


    /**
     * Passing null keeps the stored rank type, so the title is re-rendered from the last known
     * value.
     */
    fun updateRankTitle(rankType: Int?) {
        if (rankType != null) {
            this.rankType = rankType
        }
        (mViewBinding as BlFragmentRankMainBinding).tvTitle.text =
            (mViewModel as BlBookRankViewModel).getRankTitle(this.rankType ?: 100)
    }


    /**
     * Refreshes only the title text, using the stored rank type.
     */
    override fun updateUiElements() {
        updateRankTitle(null)
    }
}
