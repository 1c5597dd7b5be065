/*
 * Shows bookmarks and underlines as rows whose contents are held by an AsyncListDiffer, so callers
 * submit new lists through differ instead of changing the adapter directly. Each bind styles the
 * summary with the current theme colours and reader typeface, and it picks the icon and underline
 * by bookmark type. It shows the chapter title only on the bookmark that chapterHeaders lists
 * first for that chapter, and it gives the last row extra bottom spacing.
 */
package reader.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.gv
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemBookMarkBinding
import com.teltavik.reader.libraries.model.data.MiBookMark
import com.teltavik.reader.main.di.AppProvider
import d.DimenUtils
import talvetix.adapter.MultiTypeDiffCallback
import id.StringUtils

class BookMarkAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var adHelper : gv? = null
    val clickHandler: gv? get() = adHelper
    /**
     * Keyed by chapterIndex; the first item of each holder decides which bookmark carries the
     * chapter title. When this map is null or has no entry for a chapter, a bookmark with a
     * non-null _id has its title hidden.
     */
    var chapterHeaders: LinkedHashMap<Int, BookListHolder>? = null
    val differ: AsyncListDiffer<Any> = AsyncListDiffer<Any>(this, MultiTypeDiffCallback(9))

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
    /**
     * Returns null instead of throwing for positions outside the current list, such as -1 or size.
     */
    fun getBookMark(position : Int) : MiBookMark?{
        return if (position >= 0 && position < differ.currentList.size) differ.currentList[position] as MiBookMark? else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = BlItemBookMarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookMarkHolder(this, v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookMarkHolder
        // The list holds Any, so each item is cast here, and a null entry leaves the holder's
        // views unchanged. Only the final row gets a 20dp bottom margin; every other row is reset
        // to 0 so that recycled holders lose it.
        val bookMark = differ.currentList[position] as MiBookMark?
        if (bookMark != null) {
            (holder.binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = if (position + 1 == differ.currentList.size) DimenUtils.dp(20) else 0
            holder.binding.tvChapterTitle.apply {
                text = StringUtils.toDisplayText(bookMark.chapterTitle)
                // The chapter title is shown only on the first bookmark of its chapter
                val bookChapterHolder = holder.owner.chapterHeaders?.get(bookMark.chapterIndex)
                val firstBookMark = bookChapterHolder?.items?.firstOrNull() as MiBookMark?
                val byIndex = bookChapterHolder?.takeIf { it.items != null && firstBookMark != null }?.let {
                    return@let firstBookMark?._id
                }
                // Example: if chapter 3's header lists bookmarks with _id 5 then 7, binding 5
                // shows the title and binding 7 hides it.
                if (byIndex == bookMark._id) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            holder.binding.tvSummary.apply {
                val textColor = AppProvider.themeManager.getTextPrimaryColor(null)
                val accentColor = AppProvider.themeManager.getAccentColor(null)
                setTextColor(textColor)
                AppProvider.readerTypefaceManager.currentTypeface().also {
                    typeface = it
                    // Font padding is kept only for the default typeface; custom reader fonts are
                    // laid out without it.
                    setIncludeFontPadding(it == Typeface.DEFAULT)
                }
                setUnderLineColor(accentColor)
            }
            holder.binding.apply {
                // Type 1 is drawn as an underline with the underline icon. Any other type,
                // including unknown values, falls back to the bookmark icon with no underline.
                when(bookMark.type){
                    1 ->{
                        ivMarkType.setImageResource(R.drawable.bl_icon_reading_book_underline)
                        tvSummary.setUseUnderline(true)
                    }
                    else ->{
                        ivMarkType.setImageResource(R.drawable.bl_icon_reading_book_mark)
                        tvSummary.setUseUnderline(false)
                    }
                }
                tvSummary.text = StringUtils.toDisplayText(bookMark.summary)
            }
        }
    }

}
