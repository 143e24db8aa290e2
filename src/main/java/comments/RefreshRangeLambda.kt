/*
 * When the page index changes, every row is marked changed with a null payload; itemCount 3 gives
 * positions 0, 1 and 2.
 */
package comments

public suspend inline fun CommentListAdapter.refreshRange(pageIndex: Int) {
    if (this.pageIndex == pageIndex) return
    this.pageIndex = pageIndex
    val range = IntRange(0, itemCount - 1)
    if (range.isEmpty()) return
    val updater = helper
    updater.notifyItemsChanged(range.toSet(), null, 0)
}
