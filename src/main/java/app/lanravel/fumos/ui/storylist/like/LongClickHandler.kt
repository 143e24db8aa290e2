/*
 * Long-press handler for a list item: it opens a FumosAlertDialog with one entry, labelled by the
 * delete_like_collection string, whose click runs DeleteLikeAction for the pressed item.
 */
package app.lanravel.fumos.ui.storylist.like

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import book.BookListItem
import app.dalroro.dialog.DialogItem
import app.dalroro.dialog.FumosAlertDialog

class LongClickHandler(
    private val fragment: StoryLikePageFragment,
) : (BookListItem) -> Unit {
    override fun invoke(it: BookListItem) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the long press arrives.
        FumosAlertDialog
            .Builder(
                fragment.requireContext(),
            ).setItems(
                listOf(
                    DialogItem(
                        text =
                            App.context.getString(
                                R.string.delete_like_collection,
                            ),
                        clickListener = DeleteLikeAction(this@LongClickHandler.fragment, it),
                    ),
                ),
                null,
            ).show()
    }
}
