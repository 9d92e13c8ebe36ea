/*
 * Sets item offsets for a list according to kind. Kinds 0 and 1 put half an item margin above and
 * below items and a full margin on both sides, and differ only in the top offset of the first
 * item. Any other kind adds just a 16dp bottom offset.
 */
package app.ui.decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beltarex.bravoto.R

class ItemSpacingDecoration(
        private val kind: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            // List whose first item gets the vertical margin on top
            0 -> {
                val margin = view.context.resources.getDimensionPixelSize(R.dimen.item_margin)
                // With an item_margin of 16px, neighbouring items are separated by 8 bottom plus 8
                // top, which is 16px and matches the side margins. Position 0 instead takes
                // vertical_margin on top.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = margin / 2
                } else {
                    outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.vertical_margin)
                }
                outRect.bottom = margin / 2
                outRect.left = margin
                outRect.right = margin
            }

            // List without extra margin above the first item
            1 -> {
                val margin = view.context.resources.getDimensionPixelSize(R.dimen.item_margin)

                // Position 0 gets no top offset here, so it sits flush with the list's top edge.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = margin / 2
                }
                outRect.bottom = margin / 2

                outRect.left = margin
                outRect.right = margin
            }

            // Bottom spacing only
            else -> {
                // Converts 16dp to pixels using the display density, for example 32px at a density
                // of 2.0. toInt truncates any fractional pixel.
                outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, view.context.resources.displayMetrics).toInt()
            }
        }
    }
}
