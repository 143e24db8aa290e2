/*
 * Immutable value holder for one Comment, compared by value.
 */
package app.composite

import app.comment.Comment

data class LikeCommentComposite(val comment: Comment)
