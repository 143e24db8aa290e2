/*
 * Pushes one loaded page result into the fragment's section adapters, waiting for each submit to
 * finish before moving on.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

public class PreviewViewHolder(
    private val fragment: DialogCommentPageFragment,
    private val result: DialogCommentPageRepository.Companion.CommentResult
) {
    public suspend fun update() {
        // The hot section and both visibility flags are touched only while isRest() is true, but
        // the latest list is submitted on every call.
        if (fragment.pagingAdapter.isRest()) {
            fragment.hotSectionItem.shown = !result.hottestCommentPages.data.isNullOrEmpty()
            fragment.hotCommentAdapter.submit(
                result.hottestCommentPages,
                fragment.pagingAdapter.isRest()
            ).join()
            fragment.latestSectionItem.shown = !result.latestCommentPages.data.isNullOrEmpty()
        }
        fragment.latestCommentAdapter.submit(
            result.latestCommentPages,
            fragment.pagingAdapter.isRest()
        ).join()
        // Shown when no latest pages remain and the list holds more than 10 items: with hasMore
        // false, 12 items show it and 8 do not.
        fragment.loadingAdapter.shown = result.latestCommentPages.hasMore.not() && fragment.latestCommentAdapter.itemCount > 10
    }
}
