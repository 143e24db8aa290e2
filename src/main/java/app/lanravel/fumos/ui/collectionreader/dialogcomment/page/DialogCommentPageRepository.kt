/*
 * Loads one cursor-addressed page of a dialog's comments and exposes it as a flow of hottest and
 * latest page results. The dialog uuid is read from the bundle, and collecting the returned flow
 * also fills in the comment count.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import android.os.Bundle
import app.lanravel.fumos.network.api.comment.CommentApi
import app.comment.model.CommentThread
import kotlinx.coroutines.flow.Flow
import adapter.batch.PagedResult

public class DialogCommentPageRepository(bundle: Bundle) {
    public var dialogUuid: String = bundle.getString("bundle_dialog_uuid") ?: ""
    /**
     * Stays null until a collected response lists the dialog whose uuid matches dialogUuid.
     */
    public var dialogCommentCount: Int? = null

    public companion object {
        public data class CommentResult(
            val hottestCommentPages: PagedResult<List<CommentThread>>,
            val latestCommentPages: PagedResult<List<CommentThread>>,
        )
    }

    public suspend fun getPageData(cursor: String?): Flow<CommentResult> {
        val commentsOverviewResponse = CommentApi.dialogComments(dialogUuid, cursor)
        return PageDataFlow(commentsOverviewResponse, this@DialogCommentPageRepository)
    }
}
