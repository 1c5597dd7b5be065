/*
 * Sets item offsets for RecyclerView lists in four layouts, chosen by the mode fixed at
 * construction. The two-argument constructor always picks mode 3. The one-argument constructor
 * presets 12 dp spacing and 4 dp edge spacing for modes 1 and 2, and leaves both at 0 for any
 * other mode until the public vars are assigned. getItemOffsets then reads only these three values
 * plus each child's position, view type or span index.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import util.ImageUtil

/**
 * spacing          间距
 * edgeSpacing      屏幕边界间距, 默认 0
 * mode             0 等间距, 首尾两边为 0, 此时 edgeSpacing 为列表项总数
 *                  1 瀑布流两列, 只作用于类型为 11 的列表项
 *                  2 瀑布流两列
 *                  3 首项左侧为 edgeSpacing (为 -1 时取 spacing)
 */

class SpacingItemDecoration : RecyclerView.ItemDecoration {

    /**
     * 列表样式
     */
    val mode: Int

    /**
     * 列表项 item 之间间隔, 模式 1、2 为 12 dp
     */
    var spacing: Int = 0

    /**
     * 屏幕边界间距, 模式 1、2 为 4 dp
     */
    var edgeSpacing: Int = 0

    /**
     * Mode 3 has no constant and is only reached through the two-argument constructor.
     */
    companion object {
        val MODE_DEFAULT: Int = 0
        val MODE_CUSTOM_TYPE: Int = 1
        val MODE_HORIZONTAL_RECYCLERVIEW: Int = 2
    }

    /**
     * 列表项 item 之间间隔，屏幕边界间距 (模式 3)
     */
    public constructor(spacing: Int, edgeSpacing: Int) {
        this.mode = 3;
        this.spacing = spacing
        this.edgeSpacing = edgeSpacing
    }

    /**
     * For mode 0, spacing and edgeSpacing stay 0 here. In mode 0, edgeSpacing is read as the item
     * count.
     */
    public constructor(_mode: Int) {
        this.mode = _mode
        when (_mode) {
            MODE_CUSTOM_TYPE -> {
                this.spacing = ImageUtil.dp2px(12)
                this.edgeSpacing = ImageUtil.dp2px(4)
            }

            MODE_HORIZONTAL_RECYCLERVIEW -> {
                this.spacing = ImageUtil.dp2px(12)
                this.edgeSpacing = ImageUtil.dp2px(4)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (this.mode) {
            MODE_DEFAULT -> {
                val itemSpacing: Int = this.spacing
                val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
                // Example: spacing 16 and edgeSpacing 5 give item 0 left 0 and right 8, items 1 to
                // 3 8 on each side, and item 4 left 8 and right 0. Neighbours therefore sum to 16
                // and both ends sit flush.
                if (childAdapterPosition == 0) {
                    outRect.left = 0
                } else {
                    outRect.left = itemSpacing / 2
                }
                if (childAdapterPosition == this.edgeSpacing - 1) {
                    outRect.right = 0
                } else {
                    outRect.right = itemSpacing / 2
                }
            }

            MODE_CUSTOM_TYPE -> {
                val edge: Int = this.edgeSpacing;
                val SectionSpacing: Int = this.spacing;
                val childAdapterPosition: Int = parent.getChildAdapterPosition(view);
                // A position of -1 means the view has no adapter position, so it is never passed
                // to getItemViewType.
                if (childAdapterPosition != -1) {
                    val adapter: RecyclerView.Adapter<*>? = parent.getAdapter();
                    if (adapter != null && adapter.getItemViewType(childAdapterPosition) == 11) {
                        val params: ViewGroup.LayoutParams? =
                            view.layoutParams
                        val layoutParams: StaggeredGridLayoutManager.LayoutParams? =
                            if (params is StaggeredGridLayoutManager.LayoutParams) params else null;
                        if (layoutParams != null) {
                            // The left column gets the 12 dp spacing on its outer side and 4 dp
                            // inside, and the right column mirrors that. Columns end up 8 dp apart
                            // with 12 dp outer margins.
                            if (layoutParams.spanIndex == 0) {
                                outRect.left = SectionSpacing;
                                outRect.right = edge;
                            } else {
                                outRect.left = edge;
                                outRect.right = SectionSpacing;
                            }

                            outRect.top = SectionSpacing;
                            outRect.bottom = 0;
                        }

                    }

                }

            }

            // Every staggered item is handled here, whatever its view type. Outer sides get 0 and
            // inner sides 4 dp, an 8 dp gap, with spacing on top.
            MODE_HORIZONTAL_RECYCLERVIEW -> {
                val Space: Int = this.edgeSpacing;
                val params: ViewGroup.LayoutParams? = view.layoutParams;
                val layoutParams: StaggeredGridLayoutManager.LayoutParams? =
                    if (params is StaggeredGridLayoutManager.LayoutParams) params else null;
                if (layoutParams != null) {
                    if (layoutParams.spanIndex == 0) {
                        outRect.left = 0;
                        outRect.right = Space;
                    } else {
                        outRect.left = Space;
                        outRect.right = 0;
                    }

                    outRect.top = this.spacing;
                    outRect.bottom = 0;
                }

            }

            else -> {
                // Every item gets spacing on its right. Only the first item gets a left offset:
                // edgeSpacing, or spacing when edgeSpacing is -1. For example, spacing 10 with
                // edgeSpacing -1 gives item 0 left 10 and right 10.
                outRect.right = this.spacing;
                if (parent.getChildAdapterPosition(view) == 0) {
                    val edge: Int = this.edgeSpacing;
                    if (edge != -1) {
                        outRect.left = edge;
                    } else {
                        outRect.left = this.spacing;
                    }

                }

            }
        }
    }
}
