/*
 * Turns each comment overview response into a hottest and a latest page result and emits the pair
 * downstream. Users and comments are indexed by uuid once per response, and each page's id list is
 * resolved against those maps, so a page shows only comments and users delivered in the same
 * response. As a side effect, it stores the comment count of the dialog whose uuid matches the
 * repository's, or null when the response does not list that dialog.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import app.comment.Comment
import app.comment.CommentsOverviewResponse
import app.comment.model.CommentThread
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.ContentMapper
import adapter.batch.PagedResult
import user.User

public class PageDataCollector(
    private val collector: FlowCollector<DialogCommentPageRepository.Companion.CommentResult>,
    private val repository: DialogCommentPageRepository,
) : FlowCollector<CommentsOverviewResponse> {
    override suspend fun emit(response: CommentsOverviewResponse) {
        // If two entries share a uuid, associateBy keeps the last one.
        val usersMap = response.users.associateBy { it.uuid }
        val commentsMap = response.comments.associateBy { it.uuid }
        val replyMap = response.commentHottestReplies
        // The repository keeps the comment count of its own dialog
        val topComment = response.dialogs.find { it.uuid == repository.dialogUuid }
        repository.dialogCommentCount = topComment?.commentCount

        val hottest = PagedResult<List<CommentThread>>(
            data = buildPageComments(
                response.hottestCommentPage.list,
                commentsMap,
                usersMap,
                replyMap
            ),
            cursor = response.hottestCommentPage.cursor,
            hasMore = response.hottestCommentPage.hasMore
        )

        val latest = PagedResult<List<CommentThread>>(
            data = buildPageComments(
                response.latestCommentPage.list,
                commentsMap,
                usersMap,
                replyMap
            ),
            cursor = response.latestCommentPage.cursor,
            hasMore = response.latestCommentPage.hasMore
        )

        collector.emit(DialogCommentPageRepository.Companion.CommentResult(hottest, latest))
    }

    /**
     * Ids with no comment in the map, or whose view cannot be built, are dropped, so the result
     * can be shorter than the page list: for ids a, b, c with b missing, two threads come back.
     * Replies are attached only when the map holds a non-empty list for that comment, and replies
     * that cannot be built are skipped.
     */
    private fun buildPageComments(
        commentIds: List<String>,
        commentsMap: Map<String, Comment>,
        usersMap: Map<String, User>,
        hottestReplyMap: Map<String, List<String>>,
    ): MutableList<CommentThread> =
        commentIds.mapNotNull { commentId ->
            commentsMap[commentId]?.let { comment ->
                val commentPair = ContentMapper.buildCommentView(comment.uuid, commentsMap, usersMap)

                commentPair?.let { pair ->
                    CommentThread(pair).apply {
                        val replies = hottestReplyMap[comment.uuid]
                        if (!replies.isNullOrEmpty()) {
                            val commentReplies = replies.mapNotNull {
                                ContentMapper.buildCommentView(it, commentsMap, usersMap)
                            }
                            addComments(commentReplies)
                        }
                    }
                }
            }
        }.toMutableList()
}
