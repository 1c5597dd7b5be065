/*
 * Renders a single recommended book row inside a channel and logs its exposure on release. bind
 * fills the cover, title, intro, recTitle and score from the channel's bookItem, and styles the
 * row differently when it is the channel's last book item.
 */
package app.talvetix

import app.ralbera.recharge.ClickHandler
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.widget.BlBookCoverImageView
import com.teltavik.reader.databinding.BlItemTalveTixTypeRecommendBookBinding
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.talvetix.viewmodel.BlTalveTixViewModel
import com.teltavik.reader.main.application.AppChapterLog
import d.DimenUtils
import id.StringUtils
import p8.TextViewUtils

class RecommendBookViewHolder(
    binding: BlItemTalveTixTypeRecommendBookBinding,
    model: BlTalveTixViewModel?
) : BaseChannelViewHolder(binding, model) {
    val binding2: BlItemTalveTixTypeRecommendBookBinding = binding
    var channel: BlYWBookChannel? = null

    override fun bind(bookChannel: BlYWBookChannel) {
        // Stored before the null check, so release still reads the latest channel even when it has
        // no book item.
        this.channel = bookChannel
        val bookItem = bookChannel.bookItem ?: return
        val binding = binding2
        val coverView = binding.bookCover
        val contentLayout = binding.root
        BlBookCoverImageView.loadCover(coverView, bookItem.coverUrl)
        val contentTitle = binding.tvBookName
        contentTitle.setText(StringUtils.nonNull(bookItem.title))
        val contentDesc = binding.tvBookShortContent
        contentDesc.setText(StringUtils.nonNull(d_2.O(bookItem.intro)))
        val authorName = binding.tvBookAuthorName
        authorName.setText(StringUtils.nonNull(bookItem.recTitle))
        val score = binding.tvBookScore
        TextViewUtils.setScoreText(score, bookItem.score)
        val MARGIN_SMALL = DimenUtils.dp(12)
        // Top padding is 8 dp and the sides are 12 dp; the bottom grows from 12 dp to 20 dp for
        // the last item, which also gets its own background below.
        binding.contentLayout.setPadding(
            MARGIN_SMALL, DimenUtils.dp(8),
            MARGIN_SMALL, if (bookChannel.isLastBookItem) DimenUtils.dp(20) else MARGIN_SMALL
        )
        contentLayout.setOnClickListener(ClickHandler(8, this, bookItem))
        if (bookChannel.isLastBookItem) {
            contentLayout.setBackgroundResource(R.drawable.bl_theme_shape_pop_bar_bottom_12dp)
        } else {
            contentLayout.setBackgroundResource(R.color.theme_color_pop_bar)
        }
    }

    override fun release() {
        // Logs the bound book item, taken from the channel stored by bind.
        AppChapterLog.logExposure(channel?.bookItem)
    }
}
