package com.renrito.cupping.screen.home.fullcategory.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData

/**
 * 전체 카테고리를 위해 사용하는 RecyclerView의 ItemDecoration
 *
 * 각 아이템들 사이의 Margin을 그려주어 레이아웃을 만들어주는 역할
 * 헤더에는 Margin을 주지 않고, 두 번째 column의 아이템에는 우측 Margin을 주지 않음
 *
 * @property top 각 아이템의 상단의 마진 dp
 * @property bottom 각 아이템의 하단의 마진 dp (현재 적용되지 않음)
 * @property left 각 아이템의 좌측의 마진 dp (현재 적용되지 않음)
 * @property right 각 아이템의 우측의 마진 dp
 * */
class GridSpacingDecoration constructor(var context: Context, var top: Float, var bottom: Float, var left: Float, var right: Float) : RecyclerView.ItemDecoration()
{
    /**
     * Converts dp to whole pixels using the display density. For example, 8dp at density 2.0 gives
     * 16px.
     */
    private fun Float.toPixels() =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

    /** @see [RecyclerView.ItemDecoration.getItemOffsets] */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        val type = parent.adapter?.getItemViewType(position)
        // This cast means the decoration works only with a GridLayoutManager.
        val index = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex

        if(type != FullCategoryData.CATEGORY_HEADER)
        {
            when(index)
            {
                // Span index 1 is the second column and gets no right margin. Every other index
                // gets the right margin as the gap.
                1 -> {
                    outRect.right = 0
                }
                else ->{
                    outRect.right = right.toPixels()
                }
            }

            // Every non-header item gets the top margin, whichever column it is in.
            outRect.top = top.toPixels()
        }
        else
        {
            // Headers get no offset on any side.
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = 0
        }
    }
}
