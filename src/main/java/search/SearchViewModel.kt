/*
 * Holds the search keyword that the search screens observe together.
 */
package search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared by the search screen and its recommend and result fragments: the keyword being searched
 * (empty or null shows the recommendations).
 */
class SearchViewModel : ViewModel() {
    /**
     * It starts as null, so the recommendations show until a keyword is set.
     */
    val searchKeyword = MutableStateFlow<String?>(null)
}
