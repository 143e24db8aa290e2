/*
 * Shows each item, a list of collections, as one card of numbered chips in a FlexboxLayout, two
 * chips per row. Binding reuses the chip views already in the container and only adds or removes
 * views so that their count matches the list. The views are then reordered so that ranks run down
 * the first column and then down the second. Each chip gets a rank number, a color for the top
 * three and a click that reports the collection's uuid. The card itself gets a shaded background
 * and its own click handler.
 */
package app.tagcard

import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.batch.AsyncListAdapter
import app.context.ContextHelper
import app.lanravel.fumos.R
import app.ui.binding.TwoLineTextBinding
import com.google.android.flexbox.FlexboxLayout
import app.account.bind.ClickHandler
import collection.Collection2 as CollectionBean

class CollectionChipAdapter(
    private val itemClickListener: ChipClickListener,
) : AsyncListAdapter<List<CollectionBean>, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = getItem(position) as List<CollectionBean>
        val itemCount = any.size
        val container = (holder as ChipViewHolder).binding.tagContainer
        val childCount = container.childCount
        // The absolute difference between the list size and the current child count, used as the
        // number of views to remove.
        val i = Math.abs(itemCount - childCount)
        when {
            itemCount > childCount -> {
                val inflater = LayoutInflater.from(container.context)
                // Only the missing views are inflated: with 5 collections and 2 existing chips,
                // indexes 2 to 4 are added.
                for (j in childCount until itemCount) {
                    val tagView = inflater.inflate(
                        R.layout.two_line_text,
                        container,
                        false
                    )
                    val lp = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // A basis just under half the width lets two chips share a row.
                        flexBasisPercent = 0.49f
                    }
                    container.addView(tagView, lp)
                }
            }

            // Surplus chips are removed from the end: with 2 collections and 5 chips,
            // removeViews(2, 3) leaves the first two.
            itemCount < childCount -> container.removeViews(itemCount, i)
        }
        // children at even indexes come first, then those at odd indexes
        val leftColumn = mutableListOf<View?>()
        val rightColumn = mutableListOf<View?>()
        val list = ArrayList<View>()
        for (j in 0 until container.childCount) {
            val view = container.getChildAt(j)
            if (j % 2 == 0) {
                rightColumn.add(view)
            } else {
                leftColumn.add(view)
            }
        }
        // With 5 chips the order becomes children 0, 2, 4, 1, 3, so ranks 1 to 3 fill the first
        // column from top to bottom and ranks 4 and 5 the second.
        list.addAll(rightColumn.filterNotNull())
        list.addAll(leftColumn.filterNotNull())
        leftColumn.clear()
        rightColumn.clear()
        for (index in any.indices) {
            val collection = any[index]
            // A missing view returns from the whole method, which also skips the background and
            // card click set below.
            val view = list.getOrNull(index) ?: return
            val binding = TwoLineTextBinding.bind(view)
            // Ranks 1 to 3 get their own colors, and every later rank shares tip_text.
            binding.primaryText.setTextColor(
                ContextHelper.getColorCompat(
                    binding.primaryText.context,
                    when (index) {
                        0 -> R.color.accent
                        1 -> R.color.red
                        2 -> R.color.teal
                        else -> R.color.tip_text
                    }
                )
            )
            // The number shown is the 1-based rank, not the child's place in the container.
            binding.primaryText.text = (index + 1).toString()
            binding.secondaryText.text = collection.name
            binding.root.setOnClickListener { itemClickListener.onChipClick(collection.uuid) }
        }
        val root = holder.binding.root
        root.background = PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = PreviewViewHolder()
        }
        root.setOnClickListener(ClickHandler(itemClickListener, 12))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChipViewHolder.create(
            parent
        )
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.card_item
    }

    /**
     * onChipClick receives the collection's uuid from each chip's click.
     */
    interface ChipClickListener {
        fun onChipClick(name: String)
        fun onMoreClick()
    }
}
