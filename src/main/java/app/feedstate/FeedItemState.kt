/*
 * Models the two kinds of notification feed entries, a comment and a like, as a sealed hierarchy,
 * so a when over FeedItemState must cover both. Each variant carries the notification, two users,
 * the comment payload, the story and the collection. Each also hand-writes value equality, hashing
 * and string output over all six fields, as a data class would.
 */
package app.feedstate

import app.story.StoryCollection
import user.User
import collection.Collection2
import app.comment.model.CommentItem
import app.comment.model.CommentReplyPair
import app.notification.NotificationItem

sealed class FeedItemState{
    class CommentState(val notify: NotificationItem,
                       val user: User,
                       val formUser: User,
                       val commentComposite: CommentReplyPair,
                       val story: StoryCollection,
                       val collection: Collection2) : FeedItemState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check means a LikeState is never equal to a CommentState, even with the
            // same values.
            if (other !is CommentState) return false

            if (notify != other.notify) return false
            if (user != other.user) return false
            if (formUser != other.formUser) return false
            if (commentComposite != other.commentComposite) return false
            if (story != other.story) return false
            if (collection != other.collection) return false

            return true
        }

        /**
         * Combines the six field hashes with the multiplier 31, in the same order that equals
         * compares them, so equal states hash equally; a field added to equals must be added here
         * too.
         */
        override fun hashCode(): Int {
            var result = notify.hashCode()
            result = 31 * result + user.hashCode()
            result = 31 * result + formUser.hashCode()
            result = 31 * result + commentComposite.hashCode()
            result = 31 * result + story.hashCode()
            result = 31 * result + collection.hashCode()
            return result
        }

        override fun toString(): String {
            return "Comment(notify=$notify, user=$user, formUser=$formUser, commentComposite=$commentComposite, story=$story, collection=$collection)"
        }

    }

    /**
     * Same shape as CommentState, but holds a single CommentItem rather than a CommentReplyPair;
     * its toString is prefixed with Like rather than Comment.
     */
    class LikeState(val notify: NotificationItem,
                    val user: User,
                    val formUser: User,
                    val commentModel: CommentItem,
                    val story: StoryCollection,
                    val collection: Collection2) : FeedItemState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LikeState) return false

            if (notify != other.notify) return false
            if (user != other.user) return false
            if (formUser != other.formUser) return false
            if (commentModel != other.commentModel) return false
            if (story != other.story) return false
            if (collection != other.collection) return false

            return true
        }

        override fun hashCode(): Int {
            var result = notify.hashCode()
            result = 31 * result + user.hashCode()
            result = 31 * result + formUser.hashCode()
            result = 31 * result + commentModel.hashCode()
            result = 31 * result + story.hashCode()
            result = 31 * result + collection.hashCode()
            return result
        }

        override fun toString(): String {
            return "Like(notify=$notify, user=$user, formUser=$formUser, commentModel=$commentModel, story=$story, collection=$collection)"
        }

    }
}
