/*
 * Wraps one product card, gives its root a fixed width when created, and switches the card between
 * its selected and normal look. The adapter calls updateSelectionState on every bind, both full
 * and payload-only, so the look always follows the current selection.
 */
package app.product.list

import app.lanravel.fumos.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeCardBinding2
import li.etc.skywidget.cardlayout.CardConstraintLayout

public class ProductViewHolder(
    public val binding: RelativeCardBinding2,
    itemWidth: Int,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        val root = binding.root
        // This relies on inflation having already given the root layout params. Only the width is
        // replaced; the height stays as inflated.
        val layoutParams = root.getLayoutParams()
        layoutParams.width = itemWidth
        root.setLayoutParams(layoutParams)
    }

    public fun updateSelectionState(isSelected: Boolean) {
        // Selected shows the frame view and uses the selected card colour. Otherwise the frame is
        // removed with GONE and the normal colour comes back.
        if (isSelected) {
            val selectView: View = binding.cardFrame
            selectView.setVisibility(View.VISIBLE)
            val contentLayout: CardConstraintLayout = binding.cardLayout
            CardConstraintLayout.setCardStyle(contentLayout, R.color.v5_product_card_selected)
        } else {
            val selectView: View = binding.cardFrame
            selectView.setVisibility(View.GONE)
            val contentLayout: CardConstraintLayout = binding.cardLayout
            CardConstraintLayout.setCardStyle(contentLayout, R.color.v5_product_card)
        }
    }

    public companion object Companion
}
