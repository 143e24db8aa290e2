/*
 * A single-method interface, so a screen can pass a lambda as its page loader.
 */
package recycler

/** The screen that loads one page for a pager: [cursor] is null for the first page. */
fun interface CommentPageLoader {
    fun loadPage(cursor: String?)
}
