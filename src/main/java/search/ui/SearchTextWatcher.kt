/*
 * Keeps the clean, split and search button states in step with the typed text, and clears the view
 * model's keyword when the trimmed text becomes empty.
 */
package search.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.lanravel.fumos.ui.search.SearchActivity

class SearchTextWatcher(
    private val activity: SearchActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val keyword = s?.trim()?.toString() ?: ""
        // Whitespace-only text counts as empty.
        if (keyword.isEmpty()) {
            activity.binding.searchCleanView.isVisible = false
            activity.binding.searchSplitView.isVisible = false
            activity.binding.searchButton.isEnabled = false
            // Only emptying is pushed to the view model here; non-empty text is not sent from this
            // watcher.
            activity.viewModel.searchKeyword.value = ""
        } else {
            activity.binding.searchCleanView.isVisible = true
            activity.binding.searchSplitView.isVisible = true
            activity.binding.searchButton.isEnabled = true
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
