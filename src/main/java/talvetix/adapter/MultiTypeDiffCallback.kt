package talvetix.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import app.bookitem.BookItemData
import app.drama.ConstantTokens
import app.theme2.ReaderTheme
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.data.BlTypefaceItem
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState

/**
 * Compares list items for DiffUtil, with the rule set picked once by the constructor's type. Every
 * item given to an instance must be the class that mode casts to, or the cast throws
 * ClassCastException. Types not listed fall to the TYBookItem rules. DiffUtil calls
 * areItemsTheSame first, calls areContentsTheSame only for pairs judged to be the same item, and
 * calls getChangePayload only for those pairs whose contents differ.
 */
class MultiTypeDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Decides identity, so a true result lets DiffUtil treat the pair as a move or an in-place
     * update instead of a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> { // 书城
                val oldChannel = oldItem as BlYWBookChannel
                val newChannel = newItem as BlYWBookChannel
                // Channels match by uniqueId alone, so a channel whose title or books change keeps
                // its row and is refreshed through areContentsTheSame.
                oldChannel.uniqueId == newChannel.uniqueId
            }

            1 -> {
                val oldBook = oldItem as TYBookItem
                val newBook = newItem as TYBookItem
                // Identity rests on TYBookItem's own equals, so what that method compares decides
                // whether a row is kept or replaced.
                oldBook == newBook
            }

            2 -> {
                val oldPage = oldItem as ScrollPage
                val newPage = newItem as ScrollPage
                // Pages match by index alone, so a page at the same index with different books is
                // updated in place, not re-inserted.
                oldPage.pageIndex == newPage.pageIndex
            }

            3 -> {
                val oldPage = oldItem as RankPage
                val newPage = newItem as RankPage
                oldPage.pageIndex == newPage.pageIndex
            }

            4 -> {
                val oldBookItem = oldItem as BookItemData
                val newBookItem = newItem as BookItemData
                oldBookItem == newBookItem
            }

            5 -> {
                val oldChapter = oldItem as Chapter
                val newChapter = newItem as Chapter
                oldChapter == newChapter
            }

            6 -> {
                val oldBookItem = oldItem as TYBookItem
                val newBookItem = newItem as TYBookItem
                oldBookItem == newBookItem
            }

            7 -> {
                val oldBookItem = oldItem as BlDramaItemUiState
                val newBookItem = newItem as BlDramaItemUiState
                // Two preview items that both carry a non-blank drama source match by that source
                // even when their keys differ. For example, keys "a" and "b" with the same source
                // count as the same row. If either item is not a preview, or either source is null
                // or blank, the check falls through to the key.
                if (oldBookItem.isPreview && newBookItem.isPreview) {
                    val oldSource = oldBookItem.drama?.sourceString
                    val newSource = newBookItem.drama?.sourceString
                    if (!oldSource.isNullOrBlank() && !newSource.isNullOrBlank()) {
                        return oldSource == newSource
                    }
                }
                oldBookItem.key == newBookItem.key
            }

            8 -> {
                val oldBookItem = oldItem as TYBookItem
                val newBookItem = newItem as TYBookItem
                oldBookItem == newBookItem
            }

            9 -> { //书籍书签
                val oldBookItem = oldItem as MiBookMark
                val newBookItem = newItem as MiBookMark
                // A bookmark whose fields changed but whose _id stays the same still counts as the
                // same row, so edits refresh it instead of re-adding it.
                oldBookItem == newBookItem || oldBookItem._id == newBookItem._id
            }

            10 -> { //书籍字体
                val oldBookItem = oldItem as BlTypefaceItem
                val newBookItem = newItem as BlTypefaceItem
                oldBookItem == newBookItem
            }

            11 -> {
                val oldBookItem = oldItem as ReaderTheme
                val newBookItem = newItem as ReaderTheme
                oldBookItem == newBookItem
            }

            12 -> {
                val oldChapter = oldItem as Chapter
                val newChapter = newItem as Chapter
                oldChapter == newChapter
            }

            else -> {
                val oldBookItem = oldItem as TYBookItem
                val newBookItem = newItem as TYBookItem
                oldBookItem == newBookItem
            }
        }
    }

    /**
     * Called only for pairs that areItemsTheSame accepted. A false result makes the row rebind,
     * using getChangePayload's result when there is one.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> { // 书城
                val oldChannel = oldItem as BlYWBookChannel
                val newChannel = newItem as BlYWBookChannel

                // For channels, the fields compared depend on the old channel's view type; the new
                // channel's view type is not checked.
                when (TalveTixAdapter.getViewType(oldChannel)) {
                    -2, -1 -> {
                        // 比较 SubTab 列表内容
                        val oldSubtabs = oldChannel.subtabs
                        val newSubtabs = newChannel.subtabs

                        // The same list instance, including both being null, counts as unchanged
                        // without looking inside.
                        if (oldSubtabs === newSubtabs) {
                            return true
                        }

                        // From here on, one null list or a length change, such as 3 tabs becoming
                        // 4, counts as changed.
                        if (oldSubtabs == null || newSubtabs == null || oldSubtabs.size != newSubtabs.size) {
                            return false
                        }

                        // 逐个比较 SubTab
                        for (i in oldSubtabs.indices) {
                            val oldTab = oldSubtabs[i]
                            val newTab = newSubtabs[i]

                            if (oldTab === newTab) {
                                continue // 同一个对象，跳过细节比较
                            }

                            // Tabs are compared pairwise by position, so reordering the tabs
                            // counts as a change. The first differing field in any tab ends the
                            // check with false, and the book lists are passed to areBookListsEqual
                            // last.
                            if (oldTab.title != newTab.title
                                || oldTab.channelTitle != newTab.channelTitle
                                || oldTab.ext != newTab.ext
                                || oldTab.categories != newTab.categories
                                || oldTab.tagIndex != newTab.tagIndex
                                || !areBookListsEqual(oldTab.bookList, newTab.bookList)
                            ) {
                                return false
                            }
                        }

                        true
                    }

                    1, 10 -> {
                        oldChannel.title == newChannel.title && areBookListsEqual(oldChannel.bookList, newChannel.bookList)
                    }

                    // For this view type only the title is compared, so book changes under an
                    // unchanged title leave the row as it is.
                    6 -> {
                        oldChannel.title == newChannel.title
                    }

                    7, 11 -> {
                        // Both the single book and the last-item flag must match, so moving that
                        // flag from one channel to another rebinds both rows.
                        isSameBook(oldChannel.bookItem, newChannel.bookItem) && oldChannel.isLastBookItem == newChannel.isLastBookItem
                    }

                    else -> {
                        // Other view types rely on the channel's own equals.
                        oldChannel == newChannel
                    }
                }
            }

            1 -> {
                val oldBook = oldItem as TYBookItem
                val newBook = newItem as TYBookItem
                // Book rows rebind when bookId, bookName or recommendId changes; other fields are
                // ignored.
                oldBook.bookId == newBook.bookId && oldBook.bookName == newBook.bookName && oldBook.recommendId == newBook.recommendId
            }

            2 -> {
                val oldPage = oldItem as ScrollPage
                val newPage = newItem as ScrollPage

                // A different book count means changed; otherwise the books are compared position
                // by position.
                if (oldPage.books.size != newPage.books.size) {
                    return false
                }

                // 逐个比较 TYBookItem 的内容
                for (i in oldPage.books.indices) {
                    val oldBook = oldPage.books[i]
                    val newBook = newPage.books[i]
                    // Only sourceName and sourceId are compared in each slot, so changes to other
                    // book fields inside a page do not rebind it.
                    if (oldBook.sourceName != newBook.sourceName || oldBook.sourceId != newBook.sourceId) {
                        return false
                    }

                }
                true
            }

            3 -> {
                val oldPage = oldItem as RankPage
                val newPage = newItem as RankPage

                if (oldPage.books.size != newPage.books.size) {
                    return false
                }

                // 逐个比较 TYBookItem 的内容
                for (i in oldPage.books.indices) {
                    val oldBook = oldPage.books[i]
                    val newBook = newPage.books[i]
                    // Rank pages follow the same two-field, per-slot rule as scroll pages.
                    if (oldBook.sourceName != newBook.sourceName
                        || oldBook.sourceId != newBook.sourceId
                        ) {
                        return false
                    }
                }
                true
            }

            4 -> {
                val oldBookItem = oldItem as BookItemData
                val newBookItem = newItem as BookItemData
                // When either wrapper has no bookItem, the pair is always reported as changed,
                // including when both are null, so the row always rebinds.
                if (oldBookItem.bookItem == null || newBookItem.bookItem == null) {
                    false
                } else {
                    // TextUtils.equals treats two null names as equal, so the result rests on
                    // sourceId and a null-tolerant name match.
                    val s = oldBookItem.bookItem!!.sourceId == newBookItem.bookItem!!.sourceId
                            && TextUtils.equals(oldBookItem.bookItem!!.bookName, newBookItem.bookItem!!.bookName)
                    s
                }
            }

            5 -> {
                val oldChapter = oldItem as Chapter
                val newChapter = newItem as Chapter
                // Chapters already matched by equals count as unchanged as long as chapterId
                // agrees.
                oldChapter.chapterId == newChapter.chapterId
            }

            6 -> {
                val oldBookItem = oldItem as TYBookItem
                // The new item is typed as Book, so bookId and bookName are read through that
                // type.
                val newBookItem: Book = newItem as TYBookItem
                oldBookItem.bookId == newBookItem.bookId && oldBookItem.bookName == newBookItem.bookName
            }

            7 -> {
                val oldBookItem = oldItem as BlDramaItemUiState
                val newBookItem = newItem as BlDramaItemUiState
                // Full equality is used here, so any field change rebinds the row;
                // getChangePayload then narrows down which part changed.
                oldBookItem == newBookItem
            }

            8 -> {
                val oldBookItem = oldItem as TYBookItem
                val newBookItem = newItem as TYBookItem
                oldBookItem.sourceId == newBookItem.sourceId
                        && TextUtils.equals(oldBookItem.bookName, newBookItem.bookName)
            }
            9 -> { //书籍书签
                val oldBookItem = oldItem as MiBookMark
                val newBookItem = newItem as MiBookMark
                // A bookmark with the same _id but a new markTime is rebound.
                oldBookItem._id == newBookItem._id && oldBookItem.markTime == newBookItem.markTime
            }

            10 -> { //书籍字体
                val oldBookItem = oldItem as BlTypefaceItem
                val newBookItem = newItem as BlTypefaceItem
                // Fonts compare all three location fields, so a change to any one of them, such as
                // filePath being filled in, rebinds the row.
                oldBookItem.downloadPath == newBookItem.downloadPath
                        && oldBookItem.downloadUrl == newBookItem.downloadUrl
                        && oldBookItem.filePath == newBookItem.filePath
            }

            11 -> {
                val oldBookItem = oldItem as ReaderTheme
                val newBookItem = newItem as ReaderTheme
                // Themes compare only the theme file, the image URL and the background path.
                oldBookItem.themeFile == newBookItem.themeFile
                        && oldBookItem.getImageUrl() == newBookItem.getImageUrl()
                        && oldBookItem.backgroundPath == newBookItem.backgroundPath
            }

            12 -> {
                val oldChapter = oldItem as Chapter
                val newChapter = newItem as Chapter
                oldChapter.chapterId == newChapter.chapterId
            }

            else -> {
                val oldBookItem = oldItem as TYBookItem
                val newBookItem = newItem as TYBookItem
                // Types not listed use the same three-field rule as type 1.
                oldBookItem.bookId == newBookItem.bookId && oldBookItem.bookName == newBookItem.bookName && oldBookItem.recommendId == newBookItem.recommendId

            }
        }
    }

    // Same book when sourceName and sourceId agree (the rule the page types use); two nulls match.
    private fun isSameBook(oldBook: TYBookItem?, newBook: TYBookItem?): Boolean {
        if (oldBook == null || newBook == null) return oldBook === newBook
        return oldBook.sourceName == newBook.sourceName && oldBook.sourceId == newBook.sourceId
    }

    private fun areBookListsEqual(oldList: List<TYBookItem>, newList: List<TYBookItem>): Boolean {
        if (oldList.size != newList.size) return false
        return oldList.indices.all { isSameBook(oldList[it], newList[it]) }
    }

    /**
     * Returns a token naming what changed, so the adapter can update part of a row. Only type 7
     * produces a token; every other type gets ItemCallback's default null, which means a full
     * rebind.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when (type) {
            7 -> {
                val oldBookItem = oldItem as BlDramaItemUiState
                val newBookItem = newItem as BlDramaItemUiState
                return when {
                    // Copies the new commentCount onto the old state; if that makes the two equal,
                    // commentCount was the only difference. For example, an old count of 5 and a
                    // new count of 6, with everything else equal, gives PAYLOAD_COMMENT_COUNT.
                    oldBookItem.copy(commentCount = newBookItem.commentCount) == newBookItem -> {//唯一变化的数据是评论数量
                        ConstantTokens.PAYLOAD_COMMENT_COUNT
                    }
                    // Checked second, so it applies only when the comment count is unchanged and
                    // drama, chapter or both differ while every other field stays equal. Any mix
                    // that also changes the comment count or another field gets no token and a
                    // full rebind.
                    oldBookItem.copy(drama = newBookItem.drama, chapter = newBookItem.chapter) == newBookItem -> {//唯一变化的数据是短剧和章节
                        ConstantTokens.PAYLOAD_DRAMA_CHAPTER
                    }
                    else -> super.getChangePayload(oldItem, newItem)
                }
            }
            else -> {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
}
