/*
 * Shows discovery tags as grid cards, each with the tag's name and up to three thumbnails. Binding
 * picks the image uuids from the item, stores them on the TagViewHolder and then loads all three
 * views at a size taken from the screen width. A click hands this adapter and the item to
 * ClickHandler with mode 4. TagSpanSizer gives these cards one grid span and every other row in
 * the surrounding ConcatAdapter the whole row, as ShelfAdapter does for its cards.
 */
package app.tagcard

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.ui.paging.DispatchedTrackedAdapter
import comments.ClickHandler
import adapter.batch.AdapterConfigs
import discovery2.DiscoveryTagComposite
import api.ApiClient
import li.etc.skycommons.os.getScreenMetrics

class TagAdapter : DispatchedTrackedAdapter<DiscoveryTagComposite, RecyclerView.ViewHolder>() {
    var itemClickListener: ((DiscoveryTagComposite) -> Unit)? = null
    private val concatConfig: ConcatAdapter.Config = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG

    override fun getConcatAdapterConfig(): ConcatAdapter.Config {
        return concatConfig
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TagViewHolder
        val item = getItem(position) as DiscoveryTagComposite
        val tagBean = item.tagBean
        val imageView = item.imageUuids
        viewHolder.binding.textView.text = tagBean.name
        val screenMetrics = getScreenMetrics(viewHolder.binding.root.context)
        // Each thumbnail is requested at 14% of the screen width: a 1080 px screen gives 151.2,
        // which is truncated to 151.
        val i = (screenMetrics.screenWidth * 0.5f * 0.28F).toInt()
        // With 0 or more than 3 uuids every slot is given an empty value, so no image is shown.
        when (imageView.size) {
            1 ->{
                viewHolder.firstImageUuid = imageView[0]
                viewHolder.secondImageUuid = Uri.EMPTY.toString()
                viewHolder.thirdImageUuid = Uri.EMPTY.toString()
            }
            2 -> {
                viewHolder.firstImageUuid = imageView[0]
                viewHolder.secondImageUuid = imageView[1]
                viewHolder.thirdImageUuid = Uri.EMPTY.toString()
            }
            3 -> {
                viewHolder.firstImageUuid = imageView[0]
                viewHolder.secondImageUuid = imageView[1]
                viewHolder.thirdImageUuid = imageView[2]
            }
            else -> {
                viewHolder.firstImageUuid = Uri.EMPTY.toString()
                viewHolder.secondImageUuid = Uri.EMPTY.toString()
                viewHolder.thirdImageUuid = Uri.EMPTY.toString()
            }
        }
       // All three views are loaded on every bind, so a recycled holder never keeps images from
       // its earlier item.
       viewHolder.binding.image
           .setImageURI(ApiClient.ImageUrlBuilder.buildUrl(viewHolder.firstImageUuid,i))
        viewHolder.binding.secondImage.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(
                viewHolder.secondImageUuid,
                i
            )
        )
        viewHolder.binding.thirdImage.setImageURI(
            ApiClient.ImageUrlBuilder.buildUrl(
                viewHolder.thirdImageUuid,
                i
            )
        )
        viewHolder.itemView.setOnClickListener(ClickHandler(this, item, 4))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.card
    }
    /**
     * With spanCount 2, a card takes 1 span, so two share a row, while any other view type in the
     * ConcatAdapter takes both spans.
     */
    class TagSpanSizer(
        private val concatAdapter: ConcatAdapter,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = concatAdapter.getItemViewType(position)
            return when (viewType) {
                R.layout.card -> 1
                else -> spanCount
            }
        }
    }
    companion object {
        /**
         * TagViewHolder uses this as the left and top of its rounded outline.
         */
        const val ZERO = 0
    }

}
