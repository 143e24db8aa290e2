/*
 * Pairs a comment item with an optional reply item and decides whether the reply needs showing.
 */
package app.comment.model

import com.alibaba.fastjson.annotation.JSONField

class CommentReplyPair {
    @JSONField(name = "data")
    lateinit var data: CommentItem

    @JvmField
    @JSONField(name = "reply")
    var reply: CommentItem? = null

    constructor()

    constructor(data: CommentItem, reply: CommentItem?) {
        this.data = data
        this.reply = reply
    }

    @JSONField(serialize = false, deserialize = false)
    fun needShowReply(): Boolean {
        if (reply == null) {
            return false
        }
        // The reply is hidden when it is the thread's top comment, e.g. topCommentUuid "a" and
        // reply uuid "a" gives false; a null top uuid always shows it.
        return data.topCommentUuid != reply!!.commentUuid
    }

    @get:JSONField(serialize = false, deserialize = false)
    val topCommentUuid: String?
        get() = data.topCommentUuid
}
