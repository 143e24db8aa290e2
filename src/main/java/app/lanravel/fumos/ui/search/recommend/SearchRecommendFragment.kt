/*
 * Shows the stored search history as a wrapping row of keyword items and handles the clicks on
 * them. Picking an item writes that keyword into the activity-scoped view model, where other
 * screens of the same activity can read it. Removing one item or clearing all goes through the
 * history store, and the list it returns is passed back to the history component to display. The
 * keyword stream and the initial history load are both tied to the view lifecycle, so they stop
 * when the view is destroyed.
 */
package app.lanravel.fumos.ui.search.recommend

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentSearchRecommendBinding
import app.lanravel.fumos.ui.search.recommend.component.SearchHistoryComponent
import app.action.LayoutFragment
import app.click.ViewClickDispatcher
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import app.dalroro.dialog.FumosAlertDialog
import app.lifecycle.flow.collectInFragment
import app.search.history.HistoryLoadJob
import app.search.history.SearchHistoryStore
import app.search.history.SearchKeywordCollector
import kotlinx.coroutines.launch
import search.SearchViewModel

class SearchRecommendFragment : LayoutFragment(R.layout.fragment_search_recommend) {

    /**
     * Scoped to the hosting activity, so this fragment and its sibling fragments share the same
     * searchKeyword.
     */
    private val viewModel: SearchViewModel by activityViewModels()
    private val binding by FragmentViewBindingDelegate(this, FragmentSearchRecommendBinding::bind)
    val historyComponent = SearchHistoryComponent(SearchHistoryListeners())
    val repository = SearchHistoryStore()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val contentBinding = binding.searchRecommendHistoryLayout
        historyComponent.bind(contentBinding, viewLifecycleOwner)
        with(contentBinding.recyclerList) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            isNestedScrollingEnabled = false
            layoutManager =
                FlexboxLayoutManager(context).apply {
                    // Rows run left to right and wrap onto new lines, which suits keyword chips of
                    // varying width.
                    flexDirection = FlexDirection.ROW
                }
            adapter = historyComponent.adapter
        }
        contentBinding.closeIcon.setOnClickListener(
            ViewClickDispatcher(
                historyComponent,
                17,
            ),
        )
        // Collection runs only while the fragment is at least STARTED.
        viewModel.searchKeyword.collectInFragment(
            this,
            Lifecycle.State.STARTED,
            SearchKeywordCollector(this),
        )
        viewLifecycleOwner.lifecycleScope.launch { HistoryLoadJob(this@SearchRecommendFragment) }
    }

    /** Clears the stored search history and shows the emptied list. */
    suspend fun clearSearchHistory() {
        historyComponent.updateHistory(repository.clearHistory())
    }

    private inner class SearchHistoryListeners : SearchHistoryComponent.SearchHistoryCallback {
        override val itemClickListener: (String) -> Unit = { keyword ->
            viewModel.searchKeyword.value = keyword
        }

        override val removeClickListener: (String) -> Unit = { keyword ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The removal is applied to the component's current snapshot, and the resulting
                // list replaces what is shown.
                val updatedList =
                    repository.removeHistory(historyComponent.historySnapshot, keyword)
                historyComponent.updateHistory(updatedList)
            }
        }
        override val removeAllClickListener: () -> Unit = {
            FumosAlertDialog.Builder(activity).apply {
                setMessageRes(R.string.clear_history_message)
                setNegativeButton(R.string.cancel, null)
                setPositiveButton(R.string.clear) { _, _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        val updatedList = repository.clearHistory()
                        historyComponent.updateHistory(updatedList)
                    }
                }
                show()
            }
            Unit
        }
    }
}
