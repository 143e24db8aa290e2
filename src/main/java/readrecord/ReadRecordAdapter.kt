/*
 * Binds reading-record book entries into cards for a paged, tracked list shown in a grid. Each
 * bind fills cover, name, last-read time and an optional subtitle card, then registers exposure
 * tracking and a click handler with per-row track data. The nested span lookup relies on
 * getItemViewType returning the card layout id.
 */
package readrecord

import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.lifecycle.setContrastBackground
import androidx.lifecycle.setHierarchyBackgroundColor
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.track.TrackData
import book.BookListItem
import app.shelf.ShelfClickHandler as TrackClickListener
import adapter.batch.AdapterConfigs
import api.ApiClient
import app.ui.paging.DispatchedTrackedAdapter
import app.track.GlobalCollectionTracker

class ReadRecordAdapter : DispatchedTrackedAdapter<BookListItem, ReadRecordViewHolder>()
{
	var itemClickListener: ((BookListItem) -> Unit)? = null
	
	/**
	 * 返回*多布局配置*而不是默认的*布局优化*
	 */
	override fun getConcatAdapterConfig(): ConcatAdapter.Config = AdapterConfigs.MULTI_TYPE_CONCAT_ADAPTER_CONFIG
	
	init
	{
		// Base track data; each bind copies it before adding that row's book and position.
		setTrackData(TrackData("阅读记录"), null)
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReadRecordViewHolder.create(parent)
	
	override fun getItemViewType(pos: Int) = R.layout.detail_card_book
	
	override fun onBindViewHolder(holder: ReadRecordViewHolder, pos: Int)
	{
		val item = getItem(pos)
		
		val track = AppHelpers.copyTrackData(trackData)
		// Read once and captured by the click handler, so a later change to itemClickListener only
		// reaches rows bound afterwards.
		val listener = itemClickListener
		
		holder.binding.run {
			
			followButton.visibility = if (item.isChatText) View.VISIBLE else View.GONE
			avatarView.apply {
				
				setImageURI(ApiClient.ImageUrlBuilder.buildUrl(item.book.coverUuid, holder.cornerRadius.toInt()))
				setHierarchyBackgroundColor(item.book.coverDominantColor)
			}
			nameView.text = item.book.name
			descView.text = item.lastReadTime()
			
			val subStyle = item.subStyle
			// A null or empty subStyle hides the card; otherwise it is tinted against the cover
			// colour.
			if (subStyle.isNullOrEmpty())
			{
				cardLayout.visibility = View.GONE
			}
			else
			{
				cardLayout.visibility = View.VISIBLE
				cardLayout.setContrastBackground(item.book.coverDominantColor)
				titleView.text = item.subStyle
			}
			
			track.putCollection(item.book, holder.bindingAdapterPosition)
			GlobalCollectionTracker.bindGlobalExposure(contentView, track)
			
			root.setOnClickListener(TrackClickListener(track, listener, item, 1))
		}
	}
	
	/**
	 * 阅读记录卡片占一列，其他条目占满整行
	 */
	class ReadRecordSpanSizeLookup(val adapter: ConcatAdapter, val spanCount: Int) : GridLayoutManager.SpanSizeLookup()
	{
		/**
		 * With spanCount 3, each book card takes 1 column, three per row, while any other view
		 * type in the concat adapter takes all 3.
		 */
		override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == R.layout.detail_card_book) 1 else spanCount
	}
}
