/*
 * Wraps the story-dialog comment endpoints: posting, listing, deleting, fetching replies and
 * liking. Each function builds a request with ApiClient, sends it through SkyHttpClient.fetch and
 * maps the resulting Flow's payload with ApiResponseParser into a typed response. Adding a comment
 * also assembles a view object from the returned user and comment lists.
 */
package app.lanravel.fumos.network.api.comment

import api.ApiClient
import app.comment.Comment
import app.comment.CommentThreadWithDialogsResponse
import app.comment.CommentsOverviewResponse
import app.comment.CurrentCommentResponse
import app.comment.DialogListResponse
import app.composite.AddCommentComposite
import app.mapper.ContentMapper
import app.http.MultipartParams
import app.lanravel.fumos.network.request.JsonRequestParams
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import download.SkyHttpClient
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object CommentApi {
    /**
     * Returns the singleton itself, so callers using `instance` and callers using `CommentApi`
     * directly share the same object.
     */
    val instance: CommentApi get() = this

    suspend fun addDialogComment(dialogUuid: String, content: String, replyCommentUuid: String?) =
        SkyHttpClient.fetch(ApiClient.request("/v1/stories/dialogs/$dialogUuid/comments").post(JsonRequestParams().apply {
            put("text", content)
            // The reply key is sent only for a non-empty uuid, so a top-level comment posts just
            // the text.
            if (!replyCommentUuid.isNullOrEmpty()) {
                put("reply_comment_uuid", replyCommentUuid)
            }
        }.toJSONString())).map {
            val res = ApiResponseParser.parseResponse(it, CommentThreadWithDialogsResponse::class.java)
            val userMap = res.users.associateBy { user -> user.uuid }
            val commentMap = res.comments.associateBy { c-> c.uuid }
            val uuid = res.commentUuid
            // Fails the flow with IllegalArgumentException when the response has no comment uuid
            // or buildCommentView yields null.
            val commentComposite = (if (uuid.isNullOrEmpty()) {
                null
            } else {
                ContentMapper.buildCommentView(uuid, commentMap, userMap)
            }) ?: throw IllegalArgumentException("发送评论异常")

            val addCommentComposite = AddCommentComposite(commentComposite)
            // Picks the dialog matching the new comment's dialogUuid; if none matches,
            // dialogCommentCount ends up null.
            val dialog = res.dialogs.find { dialog -> dialog.uuid == addCommentComposite.commentComposite.data.comment.dialogUuid }

            addCommentComposite.dialogCommentCount = dialog?.commentCount

            addCommentComposite
        }
    suspend fun dialogComments(dialogUuid: String, cursor: String?) =
        SkyHttpClient.fetch(ApiClient.request("/v1/stories/dialogs/$dialogUuid/comments").apply {
            params = MultipartParams().apply {
                // A null or empty cursor is left out of the query entirely.
                if (!cursor.isNullOrEmpty()) {
                    put("cursor", cursor)
                }
            }
        }.get()).map {
            ApiResponseParser.parseResponse(it, CommentsOverviewResponse::class.java)
        }

    suspend fun removeDialogComment(commentUuid: String) =
        SkyHttpClient.fetch(ApiClient.request("/v1/stories/dialogs/comments/$commentUuid").delete()).map {
            val dialogListResponse =
                ApiResponseParser.parseResponse(it, DialogListResponse::class.java)
            // Yields the first returned dialog's comment count, or null when the dialogs list is
            // empty.
            dialogListResponse.dialogs.firstOrNull()?.commentCount
        }

    suspend fun replyComments(commentUuid: String, cursor: String?) =
        SkyHttpClient.fetch(ApiClient.request("/v1/stories/dialogs/comments/$commentUuid/reply-comments").apply {
            params = MultipartParams().apply {
                // The comment uuid travels both in the path and as a query parameter.
                put("comment_uuid", commentUuid)
                if (!cursor.isNullOrEmpty()) {
                    put("cursor", cursor)
                }
            }
        }.get()).map {
            ApiResponseParser.parseResponse(it, CurrentCommentResponse::class.java)
        }

    suspend fun toggleDialogLikeComment(commentUuid: String, currentLiked: Boolean) =
        SkyHttpClient.fetch(ApiClient.request("/v1/stories/dialogs/comments/$commentUuid/liked").run {
            // The current state picks the call: already liked sends DELETE to unlike, otherwise
            // PUT with a null body to like.
            if (currentLiked) {
                delete()
            } else {
                put(null)
            }
        }).map {
            val jsonObject = ApiResponseParser.parseResponse(it, JSONObject::class.java)
            val comments = JSON.parseArray(jsonObject.getString("comments"), Comment::class.java)
            // If several comments share a uuid, associateBy keeps the last. requireNotNull throws
            // IllegalArgumentException when the toggled comment is absent.
            val c = comments.associateBy { c -> c.uuid }[commentUuid]
            requireNotNull(c)
        }
}
