/*
 * Binds ranked BookListItem rows into CollectionViewHolder. It fills in the cover, name, author,
 * description, an optional tag, a status string picked by toBeContinued, and a numbered rank
 * badge. Places 1 to 3 use fixed color resources. Lower places take the cover's dominant color,
 * push it away from extreme saturation or brightness in HSV, and blend it with a fixed color. Row
 * clicks go through ClickDispatcher with the listener held at bind time.
 */
package collection

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import book.BookListItem
import graphics.ColorHelper
import li.etc.skycommons.view.ColorUtil
import app.ui.paging.DispatchedTrackedAdapter
import stories.ClickDispatcher

class CollectionAdapter : DispatchedTrackedAdapter<BookListItem, RecyclerView.ViewHolder>() {

    val concatConfig = ConcatAdapter.Config.DEFAULT

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return concatConfig
    }

    var itemClickListener: ((BookListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return CollectionViewHolder.inflate(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder is a CollectionViewHolder. Any other holder
        // would throw ClassCastException.
        holder as CollectionViewHolder
        val item = getItem(position) as BookListItem
        // The listener is read at bind time, so assigning itemClickListener later affects only
        // rows bound afterwards.
        val l = itemClickListener
        val book = item.book
        holder.binding.imageView.apply {
            // The image URL asks for a cover 90 dp wide, converted to pixels.
            setImageURI(ApiClient.ImageUrlBuilder.buildUrl(book.coverUuid, AppHelpers.dpToPxInt(90)))
            setHierarchyBackgroundColor(book.coverDominantColor)
        }

        holder.binding.thirdButton.isVisible = item.isChatText
        holder.binding.thirdText.text = book.name
        holder.binding.titleView.text = item.authorName

        holder.binding.firstText.text = book.desc

        val topTag = item.topTag

        holder.binding.secondButton.run {
            // A null or empty tag hides the tag view, and the view is shown again when a rebound
            // item has a tag.
            if (!topTag.isNullOrEmpty()) {
                text = topTag
                isVisible = true
            } else {
                isVisible = false
            }
        }

        holder.binding.firstButton.text = App.context
            .getString(if (book.toBeContinued) R.string.aftr else R.string.check_marker_overwrite_not)
        holder.itemView.setOnClickListener(ClickDispatcher(l, item, 3))
        // The rank is 1-based and taken from the position inside this adapter, so position 0 shows
        // "1".
        val p = holder.bindingAdapterPosition


        holder.binding.secondText.apply {
            this.text = (p + 1).toString()
            val color = when (p) {
                0 -> ContextCompat.getColor(holder.itemView.context, R.color.top_1)
                1 -> ContextCompat.getColor(holder.itemView.context, R.color.top_2)
                2 -> ContextCompat.getColor(holder.itemView.context, R.color.top_3)
                else -> {
                    // A missing dominant color falls back to black, which gives saturation 0 and
                    // brightness 0.
                    val hex = book.coverDominantColor ?: "000000"
                    val hsv = floatArrayOf(0f, 0f, 0f)
                    Color.colorToHSV(ColorUtil.parseColor("#$hex"), hsv)
                    var saturation = hsv[1].toDouble()
                    // Example: black (s 0, v 0) takes the low/low branch and becomes s 0.06, v
                    // 0.1. White (s 0, v 1) becomes s 0.06, v 0.9. Mid saturation with v above 0.8
                    // is left unchanged.
                    var brightness = hsv[2].toDouble()
                    // Shift saturation and brightness away from the extremes
                    if (saturation < 0.2 && brightness > 0.8) {
                        saturation += 0.06
                        brightness -= 0.1
                    } else if (saturation < 0.2 && brightness < 0.2) {
                        saturation += 0.06
                        brightness += 0.1
                    } else if (saturation > 0.8 && brightness > 0.8) {
                        saturation -= 0.06
                        brightness -= 0.1
                    } else if (saturation > 0.8 && brightness < 0.2) {
                        saturation -= 0.06
                        brightness += 0.1
                    } else if (saturation in 0.2..0.8 && brightness < 0.2) {
                        brightness += 0.1
                    }
                    hsv[1] = saturation.toFloat()
                    hsv[2] = brightness.toFloat()
                    // The fixed integer color is blended with the adjusted color by
                    // ColorHelper.blendColors.
                    ColorHelper.blendColors(447460263, Color.HSVToColor(hsv))
                }
            }
            // mutate() gives this view its own drawable state, so setting the color does not
            // recolor other views that share the badge background. The background must be a
            // GradientDrawable for the cast.
            val d = background.mutate() as GradientDrawable
            d.setColor(color)
            background = d
        }
    }
}
