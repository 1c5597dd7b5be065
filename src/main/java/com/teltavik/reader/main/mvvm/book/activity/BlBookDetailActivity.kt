/*
 * The book detail page: the book named by the intent's source name and id, read from its source,
 * with its name, author, category, cover, intro and latest chapter; its tags, each of which opens
 * the tag's book list (w kind 15); its score, readers, comment count and hot comments (through
 * BlReaderCommentViewModel, which shares this book's BlBookInfo);
 * the books recommended for it; the chapter list sheet and the start of reading. All the book's
 * comments open in BarcodeWriter.showCommentSheet (hot and new tabs). Posting a comment goes
 * through NavHelper.showPostBookComment, whose callback (CallbackDispatcher) puts the new comment
 * at the top of the list and refreshes the counts.
 */
package com.teltavik.reader.main.mvvm.book.activity

import android.os.Bundle
import androidx.compose.runtime.w
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.BarcodeWriter
import app.tag.TagAdapter
import app.tag.TagLayoutConfig
import app.book.CallbackDispatcher
import app.zenvitra.NavHelper
import bookfriends.BookFriendsAdapter
import com.facebook.appevents.internal.d_2
import com.google.android.gms.internal.ads.gi
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlActivityBookDetailBinding
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.quaravio.response.QuaraVio
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.book.fragment.BlBookChapterListFragment
import com.teltavik.reader.main.mvvm.book.model.BlBookInfo
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import reader.ui.CommentAdapter
import up.BookNavigator
import utils.DimenUtils
import java.util.Locale

class BlBookDetailActivity : BlBaseMVVMActivity<BlActivityBookDetailBinding, BlBookViewModel>() {

    companion object {
        const val defaultValue = 0
        private const val RECOMMEND_PAGE_SIZE = 6
    }

    var commentAdapter: CommentAdapter? = null

    /** The draft of the comment being written, kept until it is posted. */
    var editedComment: String? = null

    private var recommendAdapter: BookFriendsAdapter? = null

    private val commentViewModel: BlReaderCommentViewModel by lazy {
        ViewModelProvider(this)[BlReaderCommentViewModel::class.java]
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.actionbarBack.setOnClickListener { finish() }
        mViewBinding.loadingTip.setOnReloadListener { refresh() }
        mViewBinding.rvHotComment.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvRecommendBooks.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvCategoryTags.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvCategoryTags.adapter = TagAdapter(TagLayoutConfig().apply {
            itemSpacing = DimenUtils.dp2px(8)
            textSize = d_2.w(12f)
            paddingHorizontal = DimenUtils.dp2px(12)
            paddingVertical = DimenUtils.dp2px(4)
        }).also { it.callback = gi(w(this, 15), 23) }

        mViewModel.mLoadBookLiveData.observe(this, Observer { showBook(it) })
        mViewModel.mLoadBookErrorLiveData.observe(this, Observer {
            setLoadingTipError(it, mViewBinding.loadingTip)
        })
        commentViewModel.mBookScoresAndTopCommentsLiveData.observe(this, Observer {
            showScore(it as BlBookInfo?)
        })
        mViewModel.mRecommendBookListLiveData.observe(this, Observer { books ->
            if (recommendAdapter == null) {
                recommendAdapter = BookFriendsAdapter(1)
                mViewBinding.rvRecommendBooks.adapter = recommendAdapter
            }
            recommendAdapter?.updateData(books)
        })

        mViewBinding.llDir.setOnClickListener {
            if (mViewModel.book != null) {
                BlBookChapterListFragment().show(supportFragmentManager, "book_chapter_list")
            }
        }
        mViewBinding.tvReading.setOnClickListener {
            BookNavigator.startReading(this, mViewModel.book, 0, 0, 0, false)
        }
        mViewBinding.bookCommentView.setOnClickListener {
            val info = mViewModel.bookInfo ?: return@setOnClickListener
            NavHelper.showPostBookComment(this, info, 0, editedComment, CallbackDispatcher(this, 0))
        }
        mViewBinding.llWholeBookComment.setOnClickListener {
            val info = mViewModel.bookInfo ?: return@setOnClickListener
            BarcodeWriter.showCommentSheet(this, null, info.sourceName, info.sourceId, null, null, null, false, null)
        }
        refresh()
    }

    /** Reads the book again from its source. */
    fun refresh() {
        val sourceName = intent.getStringExtra(BookNavigator.EXTRA_SOURCE_NAME)
        val sourceId = intent.getStringExtra(BookNavigator.EXTRA_SOURCE_ID)
        if (sourceName.isNullOrEmpty() || sourceId.isNullOrEmpty()) {
            setLoadingTipError(null, mViewBinding.loadingTip)
            return
        }
        setLoadingTip(true, mViewBinding.loadingTip)
        mViewModel.loadBook(sourceName, sourceId)
    }

    private fun showBook(book: Book) {
        setLoadingTipFinish(mViewBinding.loadingTip)
        mViewModel.book = book
        val info = BlBookInfo(
            sourceName = book.sourceName, sourceId = book.sourceId, bookName = book.bookName,
            chapterSize = book.chapterSize, author = book.author, cover = book.cover,
            intro = book.intro, category = book.category, allWords = book.allWords,
        )
        mViewModel.bookInfo = info
        commentViewModel.mBookInfo = info
        mViewBinding.actionbarTitle.text = book.bookName
        mViewBinding.tvBookName.text = book.bookName
        mViewBinding.tvAuthor.text = book.author
        mViewBinding.tvCategory.text = book.category
        mViewBinding.tvIntroText.text = book.intro ?: book.shortIntro
        mViewBinding.bdLatestChapter.text = book.lastChapter
        book.cover?.let { BlBookCoverImageView.loadCover(mViewBinding.ivBookCover, it) }
        (mViewBinding.rvCategoryTags.adapter as TagAdapter).setTags(-1, (book as? QuaraVio)?.tags.orEmpty().toMutableList())
        refreshComments()
        mViewModel.getRecommendBooks(0, RECOMMEND_PAGE_SIZE)
    }

    /** The book's channel for the tag list a tag opens; the user's channel when the book names none. */
    fun bookFreeType(): Int = (mViewModel.book as? QuaraVio)?.freeType ?: AppProvider.userManager.channelType()

    /** Score, readers and comment count, and the hot comments of the book. */
    private fun showScore(info: BlBookInfo?) {
        info ?: return
        val score = info.score ?: 0f
        mViewBinding.tvBookScore.text = if (score > 0f) String.format(Locale.getDefault(), "%.1f", score / 10f) else ""
        mViewBinding.tvReadersCount.text = (info.readingCount ?: 0).toString()
        mViewBinding.tvCommentNumber.text = info.nComments.toString() + "条" + getString(R.string.reader_comment)
        showComments(ArrayList(info.hotCommentList.orEmpty()))
    }

    fun showComments(comments: ArrayList<BlComment?>) {
        val adapter = commentAdapter ?: CommentAdapter(commentViewModel, CallbackDispatcher(this, 0)).also { it.ensureItems()
            commentAdapter = it
            mViewBinding.rvHotComment.adapter = it
        }
        adapter.setItems(comments.toMutableList<Any?>())
    }

    /** Asks for the score and hot comments again. */
    fun refreshComments() {
        commentViewModel.getBookScoresAndTopComments(mViewModel.bookInfo?.sourceName, mViewModel.bookInfo?.sourceId)
    }
}
