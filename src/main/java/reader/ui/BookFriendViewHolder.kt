/*
 * Holds one recommended-reader row for SearchRankAdapter's mode 0. The constructor lays the
 * readBooks list out horizontally with spacing between books, and routes taps on the whole row
 * through a MultiActionClickListener with action 9. It also installs a BookFriendsAdapter whose
 * binder is a CallbackBridge built from this holder and the page adapter. SearchRankAdapter then
 * refills bookAdapter's items on every bind.
 */
package reader.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookfriends.BookFriendsAdapter
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlItemRecommendBookFriendBinding
import com.teltavik.reader.main.mvvm.homepage.fragment.SpacingItemDecoration
import app.search2.MultiActionClickListener

/**
 * 推荐书友
 */
class BookFriendViewHolder(
    pageAdapter: SearchRankAdapter,
    val binding: BlItemRecommendBookFriendBinding
) : RecyclerView.ViewHolder(binding.root) {

    val context = binding.root.context

    var bookAdapter: BookFriendsAdapter? = null

    init {
        // 设置横向布局
        binding.readBooks.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val space = CommonProvider.getDisplayMetricsManager().dpToPx(12f)
        binding.readBooks.addItemDecoration(SpacingItemDecoration(space, -1))

        binding.apply {
            root.setOnClickListener(
                MultiActionClickListener(
                    9,
                    this@BookFriendViewHolder,
                    pageAdapter
                )
            )
        }

        // 设置书籍列表及点击回调
        if (bookAdapter == null) {
            // bookAdapter is always null at this point, so each holder creates exactly one nested
            // adapter, and later binds reuse it.
            bookAdapter = BookFriendsAdapter(2)
            bookAdapter?.let { adapter ->
                binding.readBooks.adapter = adapter
                adapter.binder = CallbackBridge(this, pageAdapter)
            }
        }
    }

}
