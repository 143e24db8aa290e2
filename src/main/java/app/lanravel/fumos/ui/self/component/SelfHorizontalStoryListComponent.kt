/*
 * Shows a titled horizontal row of BookListItem entries and hides itself when the list is empty.
 * setupView must run first: it binds the view, attaches the lazily built TrackAdapter and sets up
 * scrolling, spacing and snapping. bindTrack then submits each new list and sets the row click.
 */
package app.lanravel.fumos.ui.self.component

import android.view.View
import utils.AppHelpers
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import book.BookListItem
import app.ui.binding.RecyclerTextBinding
import app.decoration.SpacingItemDecoration
import adapter.batch.PagedResult
import androidx.recyclerview.widget.LinearSnapHelper
import tracklist.TrackAdapter

class SelfHorizontalStoryListComponent(
    val callback: Callback,
    val trackTitle: String,
) : BaseContract.ComponentBinding<RecyclerTextBinding>() {
    interface Callback {
        val itemClickListener: (BookListItem) -> Unit
        val componentClickListener: () -> Unit
    }

    /**
     * Made on first access and given the callback's item listener, so every item click reaches the
     * same Callback.
     */
    private val adapter by lazy {
        TrackAdapter(trackTitle)
            .apply {
                itemClickListener = callback.itemClickListener
            }
    }

    fun bindTrack(title: String, collectionList: List<BookListItem>) {
        val b = binding!!
        b.titleView.text = title
        // An empty list hides the whole component and leaves the adapter's earlier items
        // untouched.
        if (collectionList.isEmpty()) b.root.visibility = View.GONE
        else {
            b.root.visibility = View.VISIBLE
            adapter.submitComposite(PagedResult(collectionList, null, false), true)
            b.root.setOnClickListener { callback.componentClickListener() }
        }
    }

    fun setupView(binding: RecyclerTextBinding, owner: LifecycleOwner) {
        super.bind(binding, owner)
        with(binding.recyclerView) {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Turns off change animations so that resubmitted items are redrawn without a
                // cross-fade.
                supportsChangeAnimations = false
            }

            // Keeps this row out of nested scrolling with the page around it.
            setNestedScrollingEnabled(false)

            layoutManager = LinearLayoutManagerFixed(
                context, RecyclerView.HORIZONTAL, false,
            )

            adapter = this@SelfHorizontalStoryListComponent.adapter

            addItemDecoration(
                SpacingItemDecoration(
                    spacing = AppHelpers.dpToPxInt(15),
                )
            )

            // 添加攫取帮助类
            LinearSnapHelper().apply {
                // When a fling or drag ends, the item nearest the center snaps into place.
                attachToRecyclerView(binding.recyclerView)
            }
        }

    }

}
