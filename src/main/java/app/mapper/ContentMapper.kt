/*
 * Each builder looks up one uuid in the answer's maps, then the records that entry points to, and
 * returns null at the first missing required record; the maps are only read. Optional parts, such
 * as tags and the replied comment, are dropped rather than failing the whole entry.
 */
package app.mapper

import app.comment.Comment
import app.comment.model.CommentItem
import app.comment.model.CommentReplyPair
import app.dialog.CommentDialog
import app.dialog.model.DialogComposite
import book.BookListItem
import collection.Collection2
import model.CharacterBean
import tag.TagBean
import user.User

/**
 * Builds the list models from the uuid maps of an API answer; an entry whose parts are missing
 * gives null, so callers drop it.
 */
object ContentMapper {

    /**
     * The collection [uuid] with its author and tags (in tag_uuids order, missing tags skipped);
     * null when the collection or its author is missing.
     */
    fun buildCollectionView(
        uuid: String,
        collectionsById: Map<String, Collection2>,
        usersById: Map<String, User>,
        tagsById: Map<String, TagBean>
    ): BookListItem? {
        val collection = collectionsById[uuid] ?: return null
        val author = usersById[collection.authorUuid] ?: return null
        // Tag order follows tagUuids: with tagUuids [a, b, c] and only a and c in the map, the
        // list is [a, c]; an empty tagUuids gives no tags.
        val tags = collection.tagUuids.mapNotNull { tagsById[it] }
        return BookListItem(collection, author, tags)
    }

    /**
     * The comment [uuid] with its author, and the comment it replies to with that one's author when
     * both are present; null when the comment or its author is missing.
     */
    fun buildCommentView(
        uuid: String,
        commentsById: Map<String, Comment>,
        usersById: Map<String, User>
    ): CommentReplyPair? {
        val comment = commentsById[uuid] ?: return null
        val author = usersById[comment.authorUuid] ?: return null
        // A missing replied comment or replied author only clears reply; the pair is still
        // returned, with reply null.
        val reply = comment.replyCommentUuid?.let { replyUuid ->
            val replied = commentsById[replyUuid] ?: return@let null
            val repliedAuthor = usersById[replied.authorUuid] ?: return@let null
            CommentItem(replied, repliedAuthor)
        }
        return CommentReplyPair(CommentItem(comment, author), reply)
    }

    /**
     * The reader row of [dialog] with the character who says it, at the dialog's index; null when
     * the character is missing.
     */
    fun buildDialogView(dialog: CommentDialog, charactersById: Map<String, CharacterBean>): DialogComposite? {
        val character = charactersById[dialog.characterUuid] ?: return null
        // The index comes from the dialog itself, not from any position in a map.
        return DialogComposite(dialog, character, dialog.index)
    }
}
