/*
 * Adapts an overview response flow into a flow of page results, doing no work until it is
 * collected.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import app.comment.CommentsOverviewResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every overview response of the upstream flow to a CommentResult.
public class PageDataFlow(
    private val flow: Flow<CommentsOverviewResponse>,
    private val repository: DialogCommentPageRepository,
) : Flow<DialogCommentPageRepository.Companion.CommentResult> {
    /**
     * Each call wraps the downstream collector in a new PageDataCollector, which also writes the
     * repository's dialog comment count.
     */
    override suspend fun collect(collector: FlowCollector<DialogCommentPageRepository.Companion.CommentResult>) {
        flow.collect(PageDataCollector(collector, repository))
    }
}
