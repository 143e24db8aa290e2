/*
 * Shows full-size previews of media items, one large image view per item, and sends every tap to a
 * single shared click listener. On each bind the view receives the full-resolution request. When
 * imageSize is positive it also receives a resized request for the same uri; when imageSize is
 * zero or negative, null is passed in that slot. getItemAt gives bounds-checked access to items
 * for callers.
 */
package app.ui.mediapicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import adapter.BaseMediaAdapter
import li.etc.mediapicker.entity.Item
import li.etc.widget.largedraweeview.LargeDraweeInfo
import viewbinding.LargeImageBinding

internal class PreviewAdapter internal constructor(private val imageSize: Int) :
    BaseMediaAdapter<Item, RecyclerView.ViewHolder>() {

    override fun getConcatAdapterConfig(): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT

    /**
     * Returns null instead of throwing for positions outside 0 until itemCount, such as -1 or
     * itemCount itself.
     */
    fun getItemAt(position: Int): Item? = if (position in 0 until itemCount) getItem(position) else null

    var clickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LargeImageBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LargeImageViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as LargeImageViewHolder).apply {
            val item = getItem(position)
            // A new InfoHolder is created on each bind, and only its info's uri is set, from the
            // item.
            val info = LargeDraweeInfo.InfoHolder().info.apply { uri = item.uri }
            val request = if (imageSize > 0) {
                with(ImageRequestBuilder.newBuilderWithSource(info.uri)) {
                    setResizeOptions(ResizeOptions(imageSize, imageSize))
                    build()
                }
            } else null
            // ImageRequest.fromUri returns null for a null uri, so the !! makes binding fail for
            // an item without a uri.
            binding.root.setImageRequests(
                ImageRequest.fromUri(info.uri)!!,
                request
            )
            // Set on every bind, so a clickListener assigned later reaches only the rows bound
            // after the assignment.
            itemView.setOnClickListener(clickListener)
        }
    }

}
