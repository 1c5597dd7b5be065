/*
 * Shows a book's details and its hot comments inside the reading screen. In lazyLoad the fragment
 * subscribes to the view model's LiveData, wires its click and reload listeners, and starts
 * loading. The load methods only send requests or reuse cached results, and the observers bring
 * the data back. Hot comments are hidden whenever the option manager reports them disabled.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.ObserverWrapper
import app.popup.PopupActionTask
import comments.CommentType
import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.databinding.BlFragmentReadingBookInfoBinding
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.net.request.BlGetCommentByScoreParams
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import reader.ui.CommentListAdapter
import utils.TimeUtil
import loading.LoadingTipState

class BlReadingBookInfoFragment : BlBaseMVVMFragment() {
    /**
     * Both view models are scoped to the activity, so cached reading info and comments are shared
     * with other fragments of the same activity.
     */
    private val readingViewModel by activityViewModels<BlReadingViewModel>()
    private val commentViewModel by activityViewModels<BlReaderCommentViewModel>()
    var sourceName: String? = null
    var commentAdapter: CommentListAdapter? = null
    val binding get() = mViewBinding as BlFragmentReadingBookInfoBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BlFragmentReadingBookInfoBinding.inflate(inflater, container, false)
    }

    override fun initialize(savedInstanceState: Bundle?) {
    }

    override fun updateUiElements() {
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Each LiveData is routed to a ReadingInfoCallback distinguished by its own action index,
        // from 0 to 4.
        mViewModel.mReadingInfoLiveData.observe(this, ObserverWrapper(ReadingInfoCallback(this, 0), 9))
        mViewModel.mReadingErrorLiveData.observe(this, ObserverWrapper(ReadingInfoCallback(this, 1), 9))
        appViewModel?.mUpdateReaderThemeViewLiveData?.observe(this, ObserverWrapper(ReadingInfoCallback(this, 2), 9))
        appViewModel?.mUpdateCommentLiveData?.observe(this, ObserverWrapper(ReadingInfoCallback(this, 3), 9))
        mViewModel.mHotCommentsLiveData.observe(this, ObserverWrapper(ReadingInfoCallback(this, 4), 9))

        val binding = mViewBinding as BlFragmentReadingBookInfoBinding
        binding.loadedTip.setOnReloadListener(PopupActionTask(this, 26)::invoke)
        binding.llMoreComment.setOnClickListener(ReadingBookInfoClickListener(this, 1))
        binding.rlEmpty.setOnClickListener(ReadingBookInfoClickListener(this, 2))
        binding.ivGoComment.setOnClickListener(ReadingBookInfoClickListener(this, 3))

        // The layout manager is set before loadBookInfo, because cached comments may be shown
        // synchronously during that call.
        binding.rvHotComment.layoutManager = LinearLayoutManager(activity)
        loadBookInfo(false)
    }

    fun loadHotComments(force: Boolean) {
        if (AppProvider.getMiOptionManager().getOptions().showComments) {
            // A forced call or an empty cache requests the first page of type 1 comments for the
            // current source. Otherwise the cached list is drawn at once.
            if (force || mViewModel.getHotComments() == null) {
                val params = BlGetCommentByScoreParams()
                params.type = 1
                params.sourceName = mViewModel.getSourceName()
                params.sourceId = mViewModel.getSourceId()
                params.page = 0
                mViewModel.getHotBookComment(params)
            } else {
                showHotComments(mViewModel.getHotComments())
            }
        } else {
            val binding = mViewBinding as BlFragmentReadingBookInfoBinding
            binding.llHotCommentList.visibility = View.GONE
        }
    }

    fun loadBookInfo(force: Boolean) {
        // Info is fetched when forced, or when the cached info has no tag list or an empty intro,
        // so a half-filled result is requested again.
        if ((force || mViewModel.getReadingInfo()?.tagList == null || TextUtils.isEmpty(mViewModel.getReadingInfo()?.intro))) {
            // Only a non-forced load shows the loading state. A forced reload leaves the current
            // view in place.
            if (!force) {
                val binding = mViewBinding as BlFragmentReadingBookInfoBinding
                binding.loadedTip.setLoadingTip(LoadingTipState.Loading)
            }
            mViewModel.getReaderBookInfo()
        }

        // Comments are checked on every call, even when the cached book info is reused.
        loadHotComments(force)
    }

    fun showHotComments(comments: List<BlComment?>?) {
        val binding = mViewBinding as BlFragmentReadingBookInfoBinding
        // When comments are disabled, the whole container is hidden no matter which list is
        // passed.
        if (!AppProvider.getMiOptionManager().getOptions().showComments) {
            binding.llHotCommentList.visibility = View.GONE
            return
        }

        binding.llHotCommentList.visibility = View.VISIBLE
        // A null or empty list shows the empty layout and hides both the list and the more link.
        if (comments == null || comments.isEmpty()) {
            binding.llMoreComment.visibility = View.GONE
            binding.rlEmpty.visibility = View.VISIBLE
            binding.rvHotComment.visibility = View.GONE
        } else {
            binding.llMoreComment.visibility = View.VISIBLE
            binding.rlEmpty.visibility = View.GONE
            binding.rvHotComment.visibility = View.VISIBLE

            // The adapter is built and attached only once. Later calls replace its items with
            // setItems instead of inserting them again.
            if (commentAdapter == null) {
                commentAdapter = CommentListAdapter(commentViewModel, CommentType.TYPE_BOOK_COMMENT)
                binding.rvHotComment.adapter = commentAdapter
                commentAdapter?.insertItems(-1, comments.toMutableList())
            } else {
                commentAdapter?.setItems(comments.toMutableList())
            }
        }
    }

    override val mViewModel: BlReadingViewModel get() {
        return readingViewModel
    }

    companion object {
        @JvmStatic
        fun shareBookInfo(fragment: BlReadingBookInfoFragment) {
            // Passes the fragment's activity, the view model's book converted by toBookInfo, and
            // sourceName to TimeUtil.openBookInfo. JvmStatic lets Java callers reach this method
            // on the class.
            TimeUtil.openBookInfo(fragment.activity, fragment.mViewModel.toBookInfo(), 100, fragment.sourceName, ew(fragment, 15))
        }
    }
}
