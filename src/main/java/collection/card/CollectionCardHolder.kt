/*
 * Binds one collection card: cover image, title, description, top tag, chat marker and an optional
 * subtitle strip. The holder also records exposure tracking and installs a click handler. Optional
 * texts are hidden when null or empty, and their text is set to an empty string, so a recycled
 * card keeps no old values.
 */
package collection.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.setContrastBackground
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import app.ui.binding.ItemCardBinding
import app.track.GlobalCollectionTracker

class CollectionCardHolder(
    private val binding: ItemCardBinding,
    private val coverSize: Int
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        /**
         * Inflates without attaching, because the RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup, coverSize: Int): CollectionCardHolder {
            val binding: ItemCardBinding = ItemCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CollectionCardHolder(binding, coverSize)
        }
    }

    fun bind(
        composite: BookListItem,
        trackData: TrackData,
        clickListener: ((BookListItem) -> Unit)?
    ) {
        val book = composite.collection
        with(binding.imageView) {
            // The cover size from the adapter is used as the requested image size in the URL.
            setImageURI(ApiClient.ImageUrlBuilder.buildUrl(book.coverUuid, coverSize))
            setHierarchyBackgroundColor(book.coverDominantColor)
        }
        val topTag = composite.topTag
        val subStyle = composite.subStyle
        // The marker is visible only when the item reports chat text.
        binding.interactionTypeView.visibility = if (composite.isChatText()) View.VISIBLE else View.GONE
        binding.detailView.text = book.name
        with(binding.descView) {
            visibility = if (book.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = book.desc ?: ""
        }
        with(binding.tagView) {
            visibility = if (topTag.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = topTag ?: ""
        }
        // The strip is tinted from the cover's dominant color, so it matches the image above it.
        if (subStyle.isNullOrEmpty()) {
            binding.subStyleLayout.visibility = View.GONE
        } else {
            binding.subStyleLayout.visibility = View.VISIBLE
            binding.subStyleLayout.setContrastBackground(book.coverDominantColor)
            binding.subtitleView.text = subStyle
        }
        // The position is read at bind time, so the tracked position is the one the card had when
        // it was last bound.
        trackData.putCollection(book, bindingAdapterPosition)
        GlobalCollectionTracker.bindGlobalExposure(binding.trackEventView, trackData)
        // Each bind replaces the previous listener, so clicks always report the current item and
        // track data.
        binding.root.setOnClickListener(
            CardClickListener(
                trackData,
                clickListener,
                composite
            )
        )
    }
}
