/*
 * Copies an adapter's title into the section header text; an adapter that is not a SectionAdapter
 * leaves the header empty.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.SectionAdapter

public class FeedResponse(
    private val fragment: DialogCommentPageFragment
) : Function1<RecyclerView.Adapter<*>, Unit> {
    override fun invoke(adapter: RecyclerView.Adapter<*>) {
        fragment.binding.sectionView.root.text = (adapter as? SectionAdapter)?.title.orEmpty()
    }
}
