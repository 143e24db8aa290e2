/*
 * Handles the keyboard's search action by passing the trimmed edit text to the activity as the new
 * keyword and consuming the event. Other actions fall through unhandled.
 */
package search.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lanravel.fumos.ui.search.SearchActivity

class SearchEditorActionListener(
    private val activity: SearchActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                // Null text becomes an empty keyword.
                activity.updateKeyword(activity.binding.searchEditText.text?.trim()?.toString() ?: "")
                true
            }
            else -> false
        }
    }
}
