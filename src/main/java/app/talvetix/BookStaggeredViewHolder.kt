/*
 * Binds one staggered book card. It sizes the cover to the screen width, fills the title, intro,
 * author line and score, and decides what the rank strip under the cover shows. Drama items show a
 * related-book link only when they have one. Other books show a category rank when rank is
 * positive and category is non-empty, and otherwise the strip is hidden. Each click target gets a
 * BookItemClickListener with its own int argument, and release logs the bound item.
 */
package app.talvetix

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemTalveTixTypeStaggeredBinding
import com.teltavik.reader.main.application.AppChapterLog
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.mvvm.drama.activity.BlDramaActivity
import d.DimenUtils
import id.StringUtils
import p8.TextViewUtils

class BookStaggeredViewHolder(
    override val binding: BlItemTalveTixTypeStaggeredBinding,
    viewModel: BlTalveTixViewModel?
) : BaseChannelViewHolder(binding, viewModel) {

    private var channel: BlYWBookChannel? = null
    /**
     * Width in dp from the system resources, read once when the holder is created.
     */
    private val screenWidth = Resources.getSystem().configuration.screenWidthDp

    override fun bind(bookChannel: BlYWBookChannel) {
        this.channel = bookChannel
        binding.apply {
            binding.root.apply {
                // Only when the context's class is exactly BlDramaActivity does the card get this
                // background; otherwise it is left as is.
                context.javaClass.takeIf {
                    it == BlDramaActivity::class.java
                }?.let {
                    setBackgroundResource(R.drawable.bl_theme_shape_pop_bar_tag_12dp)
                }
            }
            bookChannel.bookItem?.run {
                // At exactly 360 dp the layout's own height is kept. Otherwise two columns with 32
                // dp of margin at a 164:218 ratio in integer math: 411 dp gives (411-32)/2 = 189,
                // then 189*218/164 = 251 dp.
                if (screenWidth != 360) {
                    val height = (screenWidth - 32) / 2 * 218 / 164
                    tvBookCoverView.layoutParams.apply {
                        this.height = DimenUtils.dp2px(height)
                        tvBookCoverView.layoutParams = this
                    }
                }
                BlBookCoverImageView.loadCover(bookCover, bigCover)
                tvBookName.text = StringUtils.toDisplayText(title)
                tvBookShortContent.text = StringUtils.toDisplayText(d_2.O(intro))
                TextViewUtils.bindText(tvBookAuthorName, StringUtils.toDisplayText(recTitle))
                TextViewUtils.bindScore(tvBookScore, score)
                tvBookScore.setShadowLayer(d_2.t(1f), 0f, 0f, Color.parseColor("#33000000"))

                val reanking = rank
                val category = category
                // Every rank part is made visible first, so a recycled card that went through the
                // drama branch, which hides them, is restored.
                tvRankLeft.visibility = View.VISIBLE
                tvRankRight.visibility = View.VISIBLE
                tvRanking.visibility = View.VISIBLE
                tvMore.visibility = View.VISIBLE

                // The drama check comes before rank data, so a drama item never shows a category
                // rank even when it has one.
                if (isDrama()) {
                    if (withRelatedBook()) {
                        bookRankView.visibility = View.VISIBLE
                        tvRankLeft.visibility = View.GONE
                        tvRankRight.visibility = View.GONE
                        tvRanking.visibility = View.GONE
                        tvMore.visibility = View.GONE

                        tvRankName.text = StringUtils.toDisplayText("《$relatedTitle》")
                        bookRankView.setOnClickListener(BookItemClickListener(this@BookStaggeredViewHolder, this, 0))
                    } else {
                        bookRankView.visibility = View.GONE
                    }
                } else if (reanking > 0 && !TextUtils.isEmpty(category)) {
                    val name = AppProvider.getMiBookManager().getRankTypeName(brType, context)
                    bookRankView.visibility = View.VISIBLE
                    tvRankName.text =
                        StringUtils.toDisplayText("${category}${name}榜")
                    tvRanking.text = StringUtils.toDisplayText("第${reanking}名")
                    bookRankView.setOnClickListener(BookItemClickListener(this@BookStaggeredViewHolder, this, 1))

                } else {
                    bookRankView.visibility = View.GONE
                }

                // The whole card uses argument 2, apart from the 0 and 1 given to the rank strip
                // in the branches above.
                root.setOnClickListener(BookItemClickListener(this@BookStaggeredViewHolder, this, 2))
            }

        }

    }

    override fun release() {
        AppChapterLog.logExposure(channel?.bookItem)
    }
}
