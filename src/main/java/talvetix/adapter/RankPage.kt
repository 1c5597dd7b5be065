package talvetix.adapter

import com.teltavik.reader.libraries.model.data.TYBookItem

/**
 * 排行榜的 UI 实体
 */
data class RankPage(
    /**
     * 页码，从0开始
     */
    val pageIndex: Int,
    val books: List<TYBookItem>,
)
