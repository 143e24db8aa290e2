/*
 * Fetches one page of like notifications and joins each listed notification uuid with the users,
 * dialog comment, story and collection sent alongside it in the same response, producing a paged
 * list of LikeState. Each response the API flow emits is mapped on its own through uuid-keyed
 * lookup maps, and no state is kept between calls.
 */
package app.lanravel.fumos.ui.notify.like

import app.lanravel.fumos.network.api.notify.NotifyApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import adapter.batch.PagedResult
import app.feedstate.FeedItemState
import app.comment.model.CommentItem

/**
 * 点赞通知数据仓库
 *
 * 负责从 API 获取点赞通知数据，并转换为 UI 渲染所需的数据结构
 * 通过 UUID 组合关联实体，构建 LikeState
 */
class NotifyLikeRepository {

    /**
     * 获取点赞通知分页数据
     *
     * 从 API 响应中提取数据，构建 UUID-Entity 映射表，
     * 然后遍历通知列表，将 UUID 引用组合为完整的 LikeState 实体；
     * 任一关联实体缺失的条目会被跳过
     *
     * @param cursor 分页游标，用于加载下一页数据
     * @return 包含点赞状态列表的分页数据流
     */
    suspend fun getPageData(cursor: String?): Flow<PagedResult<List<FeedItemState.LikeState>>> {
        return NotifyApi.instance
            .getNotifications(cursor, null, "like")
            .map { response ->
                val notif = response.notifications.associateBy { it.uuid }
                val user = response.users.associateBy { it.uuid }
                val comment = response.dialogComments.associateBy { it.uuid }
                val story = response.stories.associateBy { it.uuid }
                val collection = response.collections.associateBy { it.uuid }

                // Page order is kept, but dropped entries can leave the list shorter than the
                // page, even empty.
                val list = response.page.list.mapNotNull { item ->
                    val notifItem = notif[item] ?: return@mapNotNull null
                    val notifUser = user[notifItem.userUuid] ?: return@mapNotNull null
                    val fromUser = user[notifItem.fromUserUuid] ?: return@mapNotNull null
                    val commentItem = comment[notifItem.dialogCommentUuid] ?: return@mapNotNull null
                    // The comment is paired with the notification's userUuid user, not with
                    // fromUser.
                    val commentDetail = CommentItem(commentItem, notifUser)
                    // The lookup chain runs notification to comment to story to collection, so a
                    // break at any link drops the item.
                    val storyItem = story[commentItem.targetUuid] ?: return@mapNotNull null
                    val collectionItem = collection[storyItem.collectionUuid] ?: return@mapNotNull null

                    FeedItemState.LikeState(
                        notify = notifItem,
                        user = notifUser,
                        formUser = fromUser,
                        commentModel = commentDetail,
                        story = storyItem,
                        collection = collectionItem
                    )
                }

                // cursor and hasMore come from the raw page, not the filtered list, so paging
                // continues after skipped items.
                PagedResult(
                    data = list,
                    cursor = response.page.cursor,
                    hasMore = response.page.hasMore
                )
            }
    }
}
