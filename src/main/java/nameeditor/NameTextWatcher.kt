/*
 * After each edit to the name field, enables and shows the message view only for a changed,
 * non-blank name, and refreshes the length counter.
 */
package nameeditor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog

/**
 * 名称文本监听器
 * 
 * @param dialog 名称编辑对话框
 * @param oldName 旧名称
 */
class NameTextWatcher(
    private val dialog: ProfileEditorNameDialog,
    private val oldName: String
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    
    override fun afterTextChanged(editable: Editable?) {
        val newName = editable?.trim()?.toString() ?: ""
        // Both checks use the trimmed text, so "Ann " against an old name of "Ann" counts as
        // unchanged.
        val valid = newName.isNotEmpty() && newName != oldName
        this@NameTextWatcher.dialog.binding.messageText.isEnabled = valid
        // This condition also hides the view when oldName is empty, so with no old name it stays
        // hidden even while enabled.
        this@NameTextWatcher.dialog.binding.messageText.visibility =
            if (oldName.isEmpty() || newName.isEmpty() || newName == oldName)
                View.GONE
            else
                View.VISIBLE
        // The counter shows the trimmed length over 12, so " abc " becomes "3/12". Nothing here
        // limits the input to 12.
        this@NameTextWatcher.dialog.binding.titleText.text = "${editable?.toString()?.trim()?.length ?: 0}/12"
    }
}
