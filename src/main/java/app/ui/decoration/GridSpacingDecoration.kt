/*
 * Adds spacing around the cells of a RecyclerView laid out by a GridLayoutManager. The first
 * column gets a full item margin on its left and the second a full margin on its right, with half
 * a margin on the inner sides between them.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltarex.bravoto.R

class GridSpacingDecoration(
        private val kind: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every kind uses the same two-column spacing
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.item_margin)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Adapter positions 0 and 1 get no top offset. With an item_margin of 16px, position 2
        // gets a top of 8, and the cell above it gets a bottom of 8, so rows end up 16px apart.
        if (position > 1) {
            outRect.top = margin / 2
        }

        outRect.bottom = margin / 2

        // Only columns 0 and 1 get horizontal offsets. Column 0's right half-margin plus column
        // 1's left half-margin make a gap of one full margin between them.
        when (column) {
            0 -> {
                outRect.left = margin
                outRect.right = margin / 2
            }

            1 -> {
                outRect.left = margin / 2
                outRect.right = margin
            }
        }
    }
}
