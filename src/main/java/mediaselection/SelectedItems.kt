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
	val items = LinkedList<Item>()
	
	/**
	 * Returns the backing list itself, so readers see later changes.
	 */
	val data: List<Item>
		get() = items
	
	/**
	 * 判断是否已选择目标item
	 */
	fun containsItem(item: Item) = items.contains(item)

	/**
	 * Adds [item] at the end unless it is already selected or [limit] items are.
	 */
	fun append(item: Item) {
		if (items.contains(item) || items.size >= limit) return
		items.add(item)
	}

	/** Returns whether [item] was selected. */
	fun remove(item: Item): Boolean = items.remove(item)
}
