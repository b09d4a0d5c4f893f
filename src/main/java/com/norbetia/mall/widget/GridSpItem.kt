/*
 * Adds offsets to each item of a RecyclerView grid with spanCount columns so the horizontal gaps
 * are split evenly across columns, plus a bottom offset.
 */
package com.norbetia.mall.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norbetia.mall.app.MyApplication
import com.norbetia.mall.utils.DisplayUtil

class GridSpItem(
    private val spanCount: Int,
    space: Int,
    private val edge: Boolean = false,
    private val bottom: Boolean = true,
    val bottomSpacing:Int = -1
) : RecyclerView.ItemDecoration() {

    /**
     * space is raised to at least 4 before conversion, so 0 becomes 4.
     */
    private val spacing = DisplayUtil.dp2px(MyApplication.context, space.coerceAtLeast(4))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Column 1 is the first column and 0 the last. With spanCount 1, every item takes the last
        // branch. Example: spanCount 3, spacing 30, edge false gives left/right 30/10, 20/20,
        // 10/30; with edge true it gives 0/20, 10/10, 20/0.
        val column = (position + 1) % spanCount

        if (column == 1) {
            outRect.left = if (edge) 0 else spacing
            outRect.right = if (edge) spacing - spacing / spanCount else spacing / spanCount
        } else if (column != 0) {
            outRect.right = if (edge) spacing - column * spacing / spanCount else column * spacing / spanCount
            outRect.left = if (edge) (column - 1) * spacing / spanCount else spacing - (column - 1) * spacing / spanCount
        } else {
            outRect.right = if (edge) 0 else spacing
            outRect.left = if (edge) (spanCount - 1) * spacing / spanCount else spacing - (spanCount - 1) * spacing / spanCount
        }
        if(bottom) {
            // -1 reuses the horizontal spacing.
            outRect.bottom = if(bottomSpacing != -1){
                DisplayUtil.dp2px(MyApplication.context, bottomSpacing)
            }else{
                spacing
            }
        }else {
            outRect.bottom = 0
        }

    }


}
