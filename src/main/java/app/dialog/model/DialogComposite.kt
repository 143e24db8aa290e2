/*
 * Pairs a dialog with its speaker for one reader row. A row built from a dialog takes its role
 * type from the speaker and starts with a position equal to the dialog's index. The inserted row
 * is built from a role type alone and leaves message and sender unset, so reading them throws.
 */
package app.dialog.model

import app.dialog.CommentDialog
import model.CharacterBean

/**
 * A row of the story reader: one dialog of the story with the character who says it. The row's
 * layout follows [roleType] (the character's: 0 narration, 1 the protagonist, 2 the others);
 * -9 is the empty row the reader inserts under a selected dialog.
 */
class DialogComposite(val roleType: Int) {

    /** The dialog as the server sends it (text or image, comment and like counts). */
    lateinit var message: CommentDialog

    /** The character who says the dialog. */
    lateinit var sender: CharacterBean

    /** The dialog's index in its story, which is what the read index counts. */
    var floor: Int = -1

    /** The row's position in the reader's list; -1 for the inserted row. */
    var position: Int = -1

    constructor(message: CommentDialog, sender: CharacterBean, floor: Int) : this(sender.roleType) {
        this.message = message
        this.sender = sender
        this.floor = floor
        // Example: the dialog at index 3 starts at position 3.
        this.position = floor
    }

    /** Whether the row is a chat bubble (a character speaks), not narration or the inserted row. */
    fun isChatRoleType(): Boolean = roleType > 0
}
