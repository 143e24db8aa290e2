/*
 * Drives the search screen from a stream of keywords. Each emitted keyword switches the screen to
 * a recommendation state for empty input, or to a result state showing the results fragment. The
 * text watcher is detached while the edit text is set from code, so those changes don't feed back
 * into the view model.
 */
package search.ui

import app.lanravel.fumos.R
import androidx.core.view.isVisible
import app.lanravel.fumos.ui.search.SearchActivity
import app.lanravel.fumos.ui.search.result.SearchResultFragment
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.view.hideKeyboard

class SearchKeywordCollector<T>(
    private val activity: SearchActivity
) : FlowCollector<T> {

    /**
     * The type parameter is unchecked. A non-null value that isn't a String throws
     * ClassCastException at the cast below.
     */
    override suspend fun emit(keyword: T) {
        keyword as String?
        // detach the watcher so programmatic text changes don't trigger it
        activity.binding.searchEditText.removeTextChangedListener(activity.textWatcher)
        when {
            // Null and empty both mean no search. A whitespace-only keyword is not empty, so it
            // takes the results branch.
            keyword.isNullOrEmpty() -> {
                activity.binding.searchResultContainer.isVisible = false
                activity.binding.searchRecommendContainer.isVisible = true
                activity.binding.searchEditText.setText("")
                activity.binding.searchCleanView.isVisible = false
                activity.binding.searchSplitView.isVisible = false
                activity.binding.searchButton.isEnabled = false
                // The results fragment is detached, not removed, and only if one is present in the
                // container.
                FragmentHelper.create(activity.supportFragmentManager).safeManager {
                    val fragment = findFragmentById(R.id.search_result_container) ?: return@safeManager
                    val transaction = beginTransaction()
                    transaction.detach(fragment)
                    transaction.commit()
                }
            }
            else -> {
                activity.binding.searchResultContainer.isVisible = true
                activity.binding.searchRecommendContainer.isVisible = false
                activity.binding.searchEditText.setText(keyword)
                // Places the cursor after the last character of the keyword.
                activity.binding.searchEditText.setSelection(keyword.length)
                activity.binding.searchCleanView.isVisible = true
                activity.binding.searchSplitView.isVisible = true
                activity.binding.searchButton.isEnabled = true
                // The keyboard is hidden only when showing results; the empty branch leaves it as
                // it is.
                activity.binding.searchEditText.hideKeyboard()
                FragmentHelper.create(activity.supportFragmentManager).show(
                    FragmentHelper.withFragmentClass(
                        R.id.search_result_container,
                        activity.classLoader,
                        SearchResultFragment::class.java
                    )
                )
            }
        }
        // Re-adding the watcher at the end means both branches leave it active for user typing.
        activity.binding.searchEditText.addTextChangedListener(activity.textWatcher)
    }
}
