/*
 * Fills one book card from a BookListItem. A tinted footer strip appears only when both a cover
 * color and a sub style exist. The cover loads by uuid at the collection_cover_width size, tag and
 * button views are toggled, and exposure tracking and a click handler are then registered. Every
 * visibility touched here is set in both branches, so a recycled holder never keeps the previous
 * item's state.
 */
package collection.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import app.ui.binding.CardItemBinding4
import graphics.ColorHelper
import li.etc.skycommons.view.ColorParser
import li.etc.skycommons.view.DimenUtils
import app.shelf.ShelfClickHandler
import app.track.GlobalCollectionTracker

/** 普通书籍列表 ViewHolder */
class CollectionViewHolder(val binding: CardItemBinding4) : RecyclerView.ViewHolder(binding.root) {
    /** 书籍封面大小 */
    private val coverSize = DimenUtils.getDimensionPixelSize(App.Companion.context, R.dimen.collection_cover_width)

    fun bind(
        collectionComposite: BookListItem,
        trackData: TrackData,
        onItemClick: ((BookListItem) -> Unit)?
    ) {
        val book = collectionComposite.collection
        val coverColor = book.coverDominantColor
        val subStyle = collectionComposite.subStyle
        // Both values must be non-empty. Otherwise the strip is hidden, and footerText keeps its
        // old text unseen.
        if (!coverColor.isNullOrEmpty() && !subStyle.isNullOrEmpty()) {
            binding.cardLayout.visibility = View.VISIBLE

            // 将字符串颜色转换为 int
            val color = ColorParser.parse("#${coverColor}")

            // 提取 HSB（HSV）参数
            val hsvArray = FloatArray(3)
            Color.colorToHSV(color, hsvArray)

            var s = hsvArray[1].toDouble()
            var v = hsvArray[2].toDouble()

            // Colors at the extremes are pulled toward the middle, e.g. s=0.1, v=0.9 becomes
            // s=0.16, v=0.8. Conditions don't overlap, and boundary values such as s exactly 0.2
            // with v 0.9 match no branch and pass unchanged.
            when {
                s < 0.2 && v > 0.8 -> { // 浅色调
                    s += 0.06
                    v -= 0.10
                }

                s < 0.2 && v < 0.2 -> { // 深色调
                    s += 0.06
                    v += 0.10
                }

                s > 0.8 && v > 0.8 -> { // 高饱和高亮度
                    s -= 0.06
                    v -= 0.10
                }

                s > 0.8 && v < 0.2 -> { // 高饱和低亮度
                    s -= 0.06
                    v += 0.10
                }

                s in 0.2..0.8 && v < 0.2 -> { // 中饱和低亮度
                    v += 0.10
                }
            }

            // 更新 HSB 数组
            hsvArray[1] = s.toFloat() // 更新饱和度
            // No branch can push s or v outside 0..1. For example, s below 0.2 plus 0.06 stays
            // under 0.26, and v above 0.8 minus 0.10 stays over 0.7.
            hsvArray[2] = v.toFloat() // 更新亮度

            // The adjusted HSV is converted back to an int and combined with the constant
            // 0x1AABB3A7 by ColorHelper.blendColors to give the strip background.
            binding.cardLayout.setBackgroundColor(ColorHelper.blendColors(0x1AABB3A7, Color.HSVToColor(hsvArray)))
            binding.footerText.text = subStyle
        } else {
            binding.cardLayout.visibility = View.GONE

        }

        binding.coverImage.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(
                book.coverUuid, coverSize
            )
        )

        // This runs whichever strip branch was taken, so it receives coverDominantColor even when
        // that is null or empty.
        binding.coverImage.setHierarchyBackgroundColor(book.coverDominantColor)

        binding.secondaryButton.visibility =
            if (collectionComposite.isChatText) View.VISIBLE else View.GONE

        binding.captionText.text = book.name

        binding.titleText.text = collectionComposite.authorName

        binding.subtitleText.text = book.desc

        val topTag = collectionComposite.topTag
        if (!topTag.isNullOrEmpty()) {
            binding.primaryButton.text = topTag
            binding.primaryButton.visibility = View.VISIBLE
        } else {
            binding.primaryButton.visibility = View.GONE
        }

        binding.actionButton.text = App.Companion.context.getString(
            if (book.toBeContinued) R.string.action_collection_continue
            else R.string.action_collection_completed
        )

        // The position recorded is bindingAdapterPosition at bind time. The same trackData then
        // feeds both exposure on contentView and the click handler below.
        with(trackData) {
            putCollection(collectionComposite.collection, bindingAdapterPosition)
            GlobalCollectionTracker.bindGlobalExposure(binding.contentView, this)
        }
        // The listener is replaced on every bind, carrying this item, the optional callback and
        // the constant 1.
        itemView.setOnClickListener(ShelfClickHandler(trackData, onItemClick, collectionComposite, 1))
    }

    companion object {
        fun create(parent: ViewGroup): CollectionViewHolder {
            return CollectionViewHolder(
                CardItemBinding4.inflate(LayoutInflater.from(parent.context), parent)
            )
        }
    }
}
