/*
 * Carries one loaded page from the pager to the adapters.
 */
package adapter.batch

/**
 * One loaded page: its items ([data]), the cursor of the next page and whether there is one.
 * [failure] is set when the page stands for a failed load.
 */
class PagedResult<T>(
    val data: T,
    val cursor: String? = null,
    val hasMore: Boolean = false,
    val failure: Throwable? = null,
) {
    /**
     * Success depends on failure alone, not on data or hasMore.
     */
    val success: Boolean
        get() = failure == null
}
