/*
 * A RecyclerView adapter for a single-choice media grid: each cell loads its image resized to a
 * square of imageSize and shows a pink stroke when its id equals selectedId. Tapping a cell that
 * is not already selected stores its id and reports the item to itemClickListener. The adapter
 * requires a LinearLayoutManager and keeps a reference to it only while attached.
 */
package app.ui.mediapicker

import android.view.ViewGroup

import adapter.batch.AsyncListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.imagepipeline.common.ResizeOptions

import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.lanravel.fumos.R
import li.etc.mediapicker.entity.Item

class PickerAdapter : AsyncListAdapter<Item, PickerViewHolder>() {
    var layoutManager: LinearLayoutManager? = null
    var imageSize = 0
    var selectedId: Long? = null

    var itemClickListener: ((item: Item) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Any other layout manager makes require throw IllegalArgumentException when the adapter
        // is attached.
        require(recyclerView.layoutManager is LinearLayoutManager) { "layoutManager must instanceof LinearLayoutManager" }
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        return PickerViewHolder.create(parent)
    }

    override fun onBindViewHolder(vh: PickerViewHolder, position: Int) {
        val item = getItem(position)
        // With no selection (null) every cell is unselected.
        val isSelected = selectedId?.let { item.id == it } ?: false
        vh.binding.root.setCardStyleRes(
            colorRes = android.R.color.transparent,
            strokeColorRes = if (isSelected) R.color.pink500 else android.R.color.transparent,
        )
        // Resize options make the image pipeline decode at imageSize by imageSize rather than the
        // full source resolution.
        val request = ImageRequestBuilder.newBuilderWithSource(item.uri)
            .setResizeOptions(ResizeOptions(imageSize, imageSize))
            .build()
        vh.binding.photo.setImageRequest(request)
        vh.itemView.setOnClickListener {
            // The item is the one captured at bind time; tapping the row that is already selected
            // does nothing.
            if (selectedId != null && item.id == selectedId) {
                return@setOnClickListener
            }

            selectedId = item.id
            itemClickListener?.invoke(item)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared so the adapter holds no manager after detaching.
        layoutManager = null
    }

}
