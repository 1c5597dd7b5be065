/*
 * Builds a rank page whose book cards all exist before any bind. The init block inflates
 * adapter.pageSize cards and adds each one to the page root at full width and content height. It
 * keeps their bindings in bookViews in on-screen order, so a bind can fill cards by index without
 * inflating.
 */
package talvetix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.teltavik.reader.databinding.BlItemTalveTixTypeListScrollBinding
import com.teltavik.reader.databinding.BlItemRankPageBinding

class RankPageViewHolder(
    val adapter: RankAdapter,
    val pageBinding: BlItemRankPageBinding,
) : RecyclerView.ViewHolder(pageBinding.root) {

    val context: Context = pageBinding.root.context
    val bookViews: List<BlItemTalveTixTypeListScrollBinding>

    init {
        // 初始化时创建所有卡片并添加到 LinearLayout
        val cards = mutableListOf<BlItemTalveTixTypeListScrollBinding>()
        // pageSize is read only here, so a later change does not add or remove cards on an
        // existing holder.
        for (i in 0 until adapter.pageSize) {
            val cardBinding = BlItemTalveTixTypeListScrollBinding.inflate(
                LayoutInflater.from(context),
                this.pageBinding.root, // LinearLayout 作为父容器
                false
            )
            // 设置布局参数，占满宽度（如果 LinearLayout 是垂直方向）
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.pageBinding.root.addView(cardBinding.root, layoutParams)
            cards.add(cardBinding)
        }
        bookViews = cards
    }
}
