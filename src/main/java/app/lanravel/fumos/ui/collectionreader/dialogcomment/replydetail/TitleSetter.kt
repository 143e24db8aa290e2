/*
 * Function object that puts the given adapter's SectionAdapter title into the fragment's section
 * view, or empty text for other adapters.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail

import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.SectionAdapter

internal class TitleSetter(
    private val fragment: CommentReplyDetailPageFragment
) : (RecyclerView.Adapter<*>) -> Unit {

    override fun invoke(adapter: RecyclerView.Adapter<*>) {
        with(fragment) {
            binding.sectionView.root.text =
                (adapter as? SectionAdapter)?.title ?: ""
        }
    }
}
