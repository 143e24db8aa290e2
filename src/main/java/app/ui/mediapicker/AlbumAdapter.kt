/*
 * Binds albums into picker rows: each row shows a resized cover, a title, a count subtitle for
 * ordinary albums, and a marker on the row whose position equals selectedIndex. albumSelect
 * changes the selection inside launchUpdate: it stores the index and then resubmits the current
 * list so the rows rebind. submitAlbums replaces the list outright. Row clicks are handed to
 * ActionClickListener along with the adapter, the holder and kind 4.
 */
package app.ui.mediapicker

import com.facebook.imagepipeline.common.ResizeOptions
import adapter.batch.AsyncListAdapter
import android.view.View
import kotlinx.coroutines.Job
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.viewholder.ActionClickListener
import app.lanravel.fumos.R
import com.facebook.imagepipeline.request.ImageRequestBuilder
import li.etc.mediapicker.entity.Album

class AlbumAdapter : AsyncListAdapter<Album, RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected, because no adapter position ever equals it.
     */
    var selectedIndex = -1
    var clickListener : ((Album, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        val album = getItem(position) as Album

        // The selection is read once, so the marker check below uses a single value for the whole
        // bind.
        val selectedPosition = selectedIndex

        val builder = ImageRequestBuilder.newBuilderWithSource(album.coverUri)
        // The cover is decoded at thumbSize by thumbSize pixels instead of at its full size.
        builder.resizeOptions = ResizeOptions(viewHolder.thumbSize, viewHolder.thumbSize)
        val request = builder.build()
        viewHolder.binding.photo
            .setImageRequest(
                request
            )

        // for 'All'
        if (album.isAll()) {
            // The 'All' album shows a fixed string and hides the subtitle. The other branch sets
            // the subtitle back to VISIBLE because a recycled holder may still be GONE from an
            // earlier 'All' bind.
            viewHolder.binding.titleText.setText(viewHolder.binding.titleText.context.getString(R.string.all))
            viewHolder.binding.subtitleText.visibility = View.GONE
        } else {
            viewHolder.binding.titleText.text = album.displayName
            viewHolder.binding.subtitleText.visibility = View.VISIBLE
            // The album's count is formatted into the msg_selected_count string.
            viewHolder.binding.subtitleText.text = viewHolder.binding.subtitleText.context.getString(R.string.msg_selected_count, album.count)
        }

        // For example, with selectedIndex 2 only the row at position 2 shows the marker, and with
        // -1 no row shows it.
        viewHolder.binding.imageView.visibility = when (position == selectedPosition) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        // A new listener is set on every bind. It receives the holder rather than the album, with
        // kind 4.
        viewHolder.itemView.setOnClickListener(
            ActionClickListener(this, viewHolder, 4)
        )
    }

    /** Marks the album at [index] as the selected one and rebinds the rows. */
    fun albumSelect(index: Int): Job = launchUpdate { AlbumSelectCoroutine(this, index).run() }

    /** Shows [albums] in place of the current list. */
    fun submitAlbums(albums: List<Album>): Job = submitList(albums)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder.create(parent)
    }
}
