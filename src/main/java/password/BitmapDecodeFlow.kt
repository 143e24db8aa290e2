/*
 * ActionMode callback that vetoes the mode: returning false from onCreateActionMode cancels it, so
 * the prepare and item-click callbacks are not reached.
 */
package password

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Selection action mode callback of PasswordEditText: refuses to start the action mode, so no
 * copy, cut or paste menu appears on the password field.
 */
class BitmapDecodeFlow : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
