/*
 * Loads reply pages for one dialog comment whose uuids come from the launching Bundle. Each
 * response becomes comment views via uuid lookup maps; a first page also rebuilds the main comment
 * and clears the filter set.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail

import android.os.Bundle
import app.comment.model.CommentReplyPair
import app.mapper.ContentMapper
import app.lanravel.fumos.network.api.comment.CommentApi
import adapter.batch.PagedResult
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommentReplyDetailPageRepository(bundle: Bundle) {

    /**
     * Construction throws IllegalArgumentException if either uuid key is missing.
     */
    val dialogUuid = requireNotNull(
        bundle.getString("bundle_dialog_uuid")
    )
    private val commentUuid = requireNotNull(
        bundle.getString("bundle_comment_uuid")
    )

    var mainComposite: CommentReplyPair? = null
        private set

    /**
     * 记录当前列表中评论数据中 item 的 uuid
     * 后续重复的评论数据不会加入到列表中
     */
    val addCommentSet = Collections.synchronizedSet<String>(HashSet(40))

    /**
     * A null or empty cursor marks the first page. Uuids already in addCommentSet are skipped and
     * ones the mapper can't build are dropped, so data may be shorter than page.list.
     */
    suspend fun getPageData(cursor: String?): Flow<PagedResult<List<CommentReplyPair>>> {
        return CommentApi.instance.replyComments(commentUuid, cursor).map { response ->
            val commentMap = response.comments.associateBy { it.uuid }
            val userMap = response.users.associateBy { it.uuid }
            if (cursor.isNullOrEmpty()) {
                addCommentSet.clear()
                // 查询子评论信息，包含主评论
                mainComposite = requireNotNull(
                    ContentMapper.buildCommentView(commentUuid, commentMap, userMap)
                )
            }
            val pageData = response.page.list.filter {
                !addCommentSet.contains(it)
            }.mapNotNull {
                ContentMapper.buildCommentView(it, commentMap, userMap)
            }
            PagedResult(
                data = pageData,
                cursor = response.page.cursor,
                hasMore = response.page.hasMore,
            )
        }
    }

    companion object
}
