/*
 * Stores a new color theme and notifies every item position, e.g. {0, 1, 2} for three items. An
 * unchanged theme or an empty adapter does nothing.
 */
package app.comment.ui

class ApplyColorThemeLambda(
    private val adapter: CommentAdapter,
    private val colorTheme: Int,
) {
    suspend fun run() {
        if (adapter.colorTheme == colorTheme) return
        adapter.colorTheme = colorTheme
        val total = adapter.itemCount
        val idx = (0..(total - 1)).toSet()
        if (idx.isEmpty()) return
        adapter.helper.notifyItemsChanged(idx, 0, 0)
    }
}
