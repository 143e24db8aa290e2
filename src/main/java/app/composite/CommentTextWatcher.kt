/*
 * Shows the dialog's publish button and character counter only while the input has text, and
 * rewrites the counter as "length/max" after each edit.
 */
package app.composite

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.lanravel.fumos.ui.commentinput.CommentInputDialog

class CommentTextWatcher(val dialog: CommentInputDialog) : TextWatcher {
    /**
     * Only afterTextChanged does any work; these two empty callbacks exist because TextWatcher
     * requires them.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val isEditTextNotEmpty = s != null && s.isNotEmpty()
        dialog.binding.publishView.visibility =
            if (isEditTextNotEmpty) View.VISIBLE else View.GONE
        dialog.binding.countView.visibility =
            if (isEditTextNotEmpty) View.VISIBLE else View.GONE
        // The counter text is not touched when the input is empty, since the counter is hidden
        // then. For example, 12 characters with a maximum of 256 shows "12/256".
        if (!s.isNullOrEmpty()) {
            dialog.binding.countView.text = "${s.length}/${dialog.repository.maxLength}"
        }
    }
}
