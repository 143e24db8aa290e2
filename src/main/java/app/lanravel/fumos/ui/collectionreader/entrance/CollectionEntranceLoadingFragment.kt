/*
 * Shows a loading screen while collection data loads, sharing the activity-scoped
 * CollectionReaderViewModel. Once the view exists it pads the root for window insets, follows the
 * model's color theme and scene events, and wires the back and retry buttons to their handlers.
 */
package app.lanravel.fumos.ui.collectionreader.entrance

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentCollectionEnteranceLoadingBinding
import app.action.LayoutFragment
import app.click.ClickHandler
import entrance.ui.EntranceStateCollector
import entrance.ui.InsetsPaddingListener
import app.lifecycle.flow.collectInFragment
import li.etc.skycommons.view.doOnApplyWindowInsets
import app.account.bind.ViewClickDispatcher
import app.callbacks.ResultCallback
import app.collectionreader.coroutine.CollectionReaderViewModel

/**
 * 用于提示加载数据的界面
 */
class CollectionEntranceLoadingFragment : LayoutFragment(R.layout.fragment_collection_enterance_loading) {

    val binding by FragmentViewBindingDelegate(this, FragmentCollectionEnteranceLoadingBinding::bind)
    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * this state outlives the fragment being replaced.
     */
    val viewModel by activityViewModels<CollectionReaderViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.doOnApplyWindowInsets(InsetsPaddingListener)

        with(viewModel) {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // even if the fragment lives on.
            colorThemeChanged.observe(viewLifecycleOwner, ResultCallback(this@CollectionEntranceLoadingFragment, 5))
            sceneEvent.collectInFragment(this@CollectionEntranceLoadingFragment,
                Lifecycle.State.CREATED,
                EntranceStateCollector(this@CollectionEntranceLoadingFragment)
            )
        }

        binding.backButton.setOnClickListener(ClickHandler(this, 5))
        binding.retryButton.setOnClickListener(ViewClickDispatcher(this, 7))
    }
}
