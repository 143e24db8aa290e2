/*
 * Loads one page of comment notifications from the notify API and turns each entry into a
 * CommentState. The response arrives as flat lists, so each list is indexed by uuid. Each page
 * entry is then resolved through these maps: the notification, its two users, the dialog comment,
 * the story it targets and that story's collection. An entry with any missing link is dropped.
 */
package app.lanravel.fumos.ui.notify.comment

import app.lanravel.fumos.network.api.notify.NotifyApi
import app.feedstate.FeedItemState.CommentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.ContentMapper
import adapter.batch.PagedResult

class NotifyCommentRepository {
    suspend fun getPageData(cursor: String?): Flow<PagedResult<List<CommentState>>> {
        return NotifyApi.getNotifications(cursor, null, "comment")
            .map { response ->
                val notifyMap = response.notifications.associateBy { it.uuid }
                val userMap = response.users.associateBy { it.uuid }
                val commentMap = response.dialogComments.associateBy { it.uuid }
                val storyMap = response.stories.associateBy { it.uuid }
                val collectionMap = response.collections.associateBy { it.uuid }

                // Output order follows page.list, and a page can yield fewer items than it has
                // uuids.
                val list = response.page.list.mapNotNull { uuid ->
                    val notify = notifyMap[uuid] ?: return@mapNotNull null

                    val toUser = userMap[notify.userUuid] ?: return@mapNotNull null
                    val fromUser = userMap[notify.fromUserUuid] ?: return@mapNotNull null
                    val dialogComment = commentMap[notify.dialogCommentUuid] ?: return@mapNotNull null
                    val story = storyMap[dialogComment.targetUuid] ?: return@mapNotNull null
                    val collection = collectionMap[story.collectionUuid] ?: return@mapNotNull null
                    // Gets the full comment and user maps rather than one comment; a null result
                    // drops the entry.
                    val commentList = ContentMapper.buildCommentView(
                        dialogComment.uuid,
                        commentMap,
                        userMap,
                    ) ?: return@mapNotNull null

                    CommentState(notify, toUser, fromUser, commentList, story, collection)
                }

                // The cursor and hasMore are passed on unchanged, so paging goes on even if every
                // entry on this page was dropped.
                PagedResult(list.toList(), response.page.cursor, response.page.hasMore)
            }
    }
}
