/*
 * Lists the five page-turn modes as cards, each with a name, an icon and a border that marks the
 * mode currently stored in ReadingPreferences. Rows come from the fixed slideModes order.
 * onBindViewHolder maps each mode's value to a string and a drawable, and it reads the theme and
 * the stored preference on every bind, so calling notifyDataSetChanged after the preference
 * changes is enough to move the highlight.
 */
package reader.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemSlideModeBinding
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.application.SlideMode
import com.teltavik.reader.main.di.AppProvider

class SlideModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display order of the rows; position indexes this list, so reordering it reorders the cards
     * without touching the value-to-resource mapping below.
     */
    val slideModes = arrayListOf(SlideMode.OVERLAPPED_SLIDER, SlideMode.SIM_SLIDER, SlideMode.PAGER_SLIDER, SlideMode.SCROLL_SLIDER, SlideMode.STATIC_SLIDER)
    var listener: ((SlideMode) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SlideModeHolder(this, BlItemSlideModeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = slideModes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SlideModeHolder
        val slideMode = slideModes[position]
        vh.binding.apply {
            val context = vh.context
            // value: 0 pager, 1 overlapped, 2 scroll, 3 static, 4 sim
            modeName.text = when (slideMode.value) {
                1 -> context.getString(R.string.overlapped_slider)
                0 -> context.getString(R.string.page_slider)
                2 -> context.getString(R.string.scroll_slider)
                3 -> context.getString(R.string.static_slider)
                4 -> context.getString(R.string.sim_slider)
                else -> context.getString(R.string.overlapped_slider)
            }
            when (slideMode.value) {
                1 -> modeIcon.setImageResource(R.drawable.bl_icon_overlapped_slider)
                0 -> modeIcon.setImageResource(R.drawable.bl_icon_pager_slider)
                2 -> modeIcon.setImageResource(R.drawable.bl_icon_scroll_slider)
                3 -> modeIcon.setImageResource(R.drawable.bl_icon_static_slider)
                4 -> modeIcon.setImageResource(R.drawable.bl_icon_sim_slider)
                else -> modeIcon.setImageResource(-1)
            }
            // Icons are dimmed to half opacity in night mode and fully opaque otherwise; the alpha
            // is set on every bind because a recycled holder keeps its previous alpha.
            modeIcon.alpha = if (AppProvider.themeManager.isNightMode) 0.5f else 1f
            // The row whose value equals the stored slider mode gets an accent border; for
            // example, a stored value of 2 highlights SCROLL_SLIDER, the fourth row. Every other
            // row resets the border colour to 0 so that a recycled holder loses an old highlight.
            if (slideMode.value == ReadingPreferences.getInstance().getSliderMode(context)) {
                roundLayout.setRoundingBorderColor(AppProvider.themeManager.getAccentColor(null))
            } else {
                roundLayout.setRoundingBorderColor(0)
            }
        }
    }
}
