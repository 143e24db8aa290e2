/*
 * Binds a grid of media items in which a capture entry shows a placeholder cell and every other
 * item shows a resized thumbnail. When a selection store is set, each thumbnail gets a tinted
 * overlay and its 1-based place in the selection, and its frame toggles selection through
 * ItemClickListener. Taps on the cell itself and on the capture cell go to MediaListener. Paging
 * results pass through submitComposite, which records the cursor and has-more flag before handing
 * the page to the base adapter. After a selection change, updateSelection rebinds the changed row
 * and all selected rows so their numbers stay in step.
 */
package app.ui.mediapicker

import app.lanravel.fumos.R

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.batch.PagedResult
import com.facebook.imagepipeline.common.ResizeOptions
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import mediaselection.SelectedItems
import com.facebook.imagepipeline.request.ImageRequestBuilder
import adapter.batch.AdapterConfigs
import adapter.BaseMediaAdapter
import kotlinx.coroutines.Job
import li.etc.mediapicker.entity.Item
import viewbinding.CardImageBinding

internal class MediaAdapter : BaseMediaAdapter<Item, RecyclerView.ViewHolder>() {

    interface MediaListener {
        public fun onCaptureClicked()
        public fun onItemClicked(item: Item, position: Int)
        public fun onItemSelectionChanged(selected: Boolean, item: Item, position: Int)
    }

    /**
     * When this is null, selection mode is off: the frame is hidden, and no overlay, number or
     * frame click listener is set.
     */
    var multiSelectedStore: SelectedItems? =  null
    /**
     * Edge length in pixels for each thumbnail's decode resize; it is used for both width and
     * height.
     */
    var imageSize: Int = 0
    var mediaListener: MediaListener? = null
    /**
     * Only submitComposite writes these two, so they always mirror the most recently submitted
     * page.
     */
    var currentCursor: String? = null
        private set
    var currentHasMore: Boolean = false
        private set

    override fun getConcatAdapterConfig(): ConcatAdapter.Config = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG
    /**
     * Layout ids serve as view types, so onCreateViewHolder and onBindViewHolder compare against
     * them directly.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).isCapture()) {
        true -> R.layout.layout_empty_view
        else -> R.layout.card_image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == R.layout.layout_empty_view) {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_view, parent, false)
        EmptyViewHolder(v)
    } else {
        val binding = CardImageBinding.inflate(LayoutInflater.from(parent.context), parent)
        MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(getItemViewType(position)) {
            // For the capture cell only a click listener is set; nothing about the item itself is
            // bound.
            R.layout.layout_empty_view -> holder.itemView.setOnClickListener {
                mediaListener?.onCaptureClicked()
            }
            else -> {

                val item = getItem(position)
                with((holder as MediaViewHolder)) {

                    // Local helper that sets the frame and GIF-badge visibility, loads the
                    // thumbnail, and then applies selection state only when a store exists.
                    fun initSelections(
                        selectedStore: SelectedItems?,
                        image: Item,
                        listener: MediaListener?
                    ) {
                        binding.frame.visibility = if (selectedStore == null) View.GONE else View.VISIBLE
                        binding.imageView.visibility = if (image.isGif()) View.VISIBLE else View.GONE

                        // The decode is resized to an imageSize square, so thumbnails are not
                        // decoded at full resolution.
                        val request = (with(ImageRequestBuilder.newBuilderWithSource(item.uri)) {
                            setResizeOptions(ResizeOptions(imageSize, imageSize))
                            build()
                        })
                        binding.photo.setImageRequest(request)

                        if (selectedStore != null) {
                            val isSelected = selectedStore.containsItem(image)
                            val overlayColor =
                                ContextCompat.getColor(binding.root.context, if (isSelected) R.color.mapsg_color_photo_selected else R.color.mapsg_color_photo_default)
                            binding.photo.hierarchy.setOverlayImage(ColorDrawable(overlayColor))
                            binding.titleText.visibility = if (isSelected) View.VISIBLE else View.GONE
                            if (isSelected) {
                                binding.titleText.visibility = View.VISIBLE
                                // find index
                                val k = selectedStore.items.indexOf(image)
                                if (k != -1) {
                                    // indexOf is 0-based, so for store items [A, B, C] cell C gets
                                    // k = 2 and shows "3". When k is -1, the previous text is left
                                    // as it was.
                                    binding.titleText.text = (k + 1).toString()
                                }
                            } else {
                                binding.titleText.visibility = View.GONE
                            }
                            binding.frame.isSelected = isSelected
                            // The listener captures the isSelected value from bind time and
                            // reports its inverse, so the row must be rebound (see
                            // updateSelection) before the next tap reflects the change.
                            binding.frame.setOnClickListener(ItemClickListener(listener, isSelected, image, position))

                        }
                    }

                    initSelections(multiSelectedStore, item, mediaListener)

                    // Taps on the whole cell go to onItemClicked, separately from the frame's
                    // selection toggle.
                    itemView.setOnClickListener {
                        mediaListener?.onItemClicked(item, position)
                    }
                }
            }
        }
    }

    /**
     * Rebinds the row at [position] and every selected row, whose selection numbers may have
     * moved.
     */
    fun updateSelection(position: Int, store: SelectedItems): Job {
        val list = getCurrentList()
        // Each stored item is looked up in the current list and those not loaded (-1) are dropped.
        // For example, a store [X, Y] with Y at index 5 and X absent gives {5}; the tapped
        // position is then added, and the set removes duplicates.
        val positions = store.data.map { list.indexOf(it) }.filter { it >= 0 }.toMutableSet()
        positions.add(position)
        // Returns the Job from invalidatePositions, passing Unit as the payload, so callers can
        // wait on the rebind.
        return invalidatePositions(positions, Unit)
    }

    override fun submitComposite(composite: PagedResult<List<Item>>, replace: Boolean): Job {
        // The cursor and flag are stored before delegating, so they are already updated when the
        // base submission starts.
        currentCursor = composite.cursor
        currentHasMore = composite.hasMore
        return super.submitComposite(composite, replace)
    }

}
