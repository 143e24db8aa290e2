/*
 * Bundles a Comment with its author User for fastjson mapping, and adds helpers kept out of JSON
 * that derive display text, ownership and status flags from them. The no-argument constructor
 * leaves both lateinit fields unset, so every helper below throws until comment and user are
 * assigned.
 */
package app.comment.model

import app.comment.Comment
import app.net.UserSession
import user.User
import app.util.SINGLE_LINE_PATTERN
import com.alibaba.fastjson.annotation.JSONField

class CommentItem {
    @JSONField(name = "comment")
    lateinit var comment: Comment

    @JSONField(name = "user")
    lateinit var user: User

    constructor()

    constructor(comment: Comment, user: User) {
        this.comment = comment
        this.user = user
    }

    @JSONField(serialize = false, deserialize = false)
    fun displaySingleLineText(): String {
        val text = comment.text ?: return ""
        // A null text gives an empty string; otherwise each SINGLE_LINE_PATTERN match becomes one
        // space and the ends are trimmed.
        return SINGLE_LINE_PATTERN.matcher(text).replaceAll(" ").trim()
    }

    @JSONField(serialize = false, deserialize = false)
    fun isCurrentUser(): Boolean {
        // With no signed-in user this is false; otherwise it matches the author by uuid alone.
        val currentUser = UserSession.instance.getCurrentUser() ?: return false
        return user.uuid == currentUser.uuid
    }

    /**
     * These getters are excluded from JSON so they are neither written out nor read back as
     * fields.
     */
    @get:JSONField(serialize = false, deserialize = false)
    val commentUuid: String
        get() = comment.uuid

    @get:JSONField(serialize = false, deserialize = false)
    val topCommentUuid: String?
        get() = comment.topCommentUuid

    @get:JSONField(serialize = false, deserialize = false)
    val isDeleted: Boolean get() {
        // The constant is compared first, so a null status gives false instead of throwing.
        return "deleted" == comment.status
    }

    @get:JSONField(serialize = false, deserialize = false)
    val isInReviewing: Boolean get() {
        return "reviewing" == comment.status
    }
}
