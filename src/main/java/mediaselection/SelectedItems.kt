package mediaselection

import java.util.LinkedList
import li.etc.mediapicker.entity.Item

class SelectedItems(
	val limit: Int
)
{
	/**
	 * 选中的Item
	 */
	private val items = LinkedList<Item>()
	
	/**
	 * Returns the backing list itself, so readers see later changes.
	 */
	val data: List<Item>
		get() = items
	
	/**
	 * 判断是否已选择目标item
	 */
	fun containsItem(item: Item) = items.contains(item)
}
