/*
 * Tracked list adapter that shows each book as a cover, a name and a follow button. The
 * constructor seeds the tracking data with the list title. Each bind takes a copy of that data,
 * adds the book and its position, registers exposure on the status view, and sets a click handler
 * built from that copy and the current listener.
 */
package tracklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.ConcatAdapter
import app.shelf.ShelfClickHandler
import app.lanravel.fumos.tools.track.TrackData
import app.ui.binding.UserItemBinding
import api.ApiClient
import app.ui.paging.DispatchedTrackedAdapter
import book.BookListItem
import app.track.GlobalCollectionTracker

class TrackAdapter(trackTitle: String) : DispatchedTrackedAdapter<BookListItem, TrackViewHolder>() {

    /**
     * Returned by getConcatAdapterConfig, so this adapter uses the default concat config.
     */
    private val config = ConcatAdapter.Config.DEFAULT

    init {
        setTrackData(TrackData(trackTitle), null)
    }

    var itemClickListener: ((item: BookListItem) -> Unit)? = null

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return config
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TrackViewHolder(UserItemBinding.inflate(layoutInflater, parent))
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.run {
            val book = getItem(position)
            val trackData = AppHelpers.copyTrackData(this@TrackAdapter.trackData)
            // The listener is read at bind time, so a listener set later only reaches rows bound
            // after that.
            val onBookClick = itemClickListener

            // The follow button shows only for items flagged isChatText.
            binding.followButton.visibility = if (book.isChatText) View.VISIBLE else View.GONE
            // coverWidth comes from the holder, which computes it once per holder as 75 dp in
            // pixels.
            binding.avatarImage.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(book.book.coverUuid, coverWidth))
            binding.avatarImage.setHierarchyBackgroundColor(book.book.coverDominantColor)
            binding.nameText.text = book.book.name

            // Uses bindingAdapterPosition, the holder's position within this adapter, rather than
            // the position argument.
            trackData.putCollection(book.book, bindingAdapterPosition)
            GlobalCollectionTracker.bindGlobalExposure(binding.statusView, trackData)
            binding.root.setOnClickListener(
                    ShelfClickHandler(trackData, onBookClick, book, 2)
            )
        }
    }
}
