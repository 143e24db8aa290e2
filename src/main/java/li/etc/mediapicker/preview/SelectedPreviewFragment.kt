/*
 * Shows the currently selected media items as a horizontal, page-by-page preview, with a top bar
 * for confirming and going back and a bottom bar for checking items. onViewCreated takes the
 * picker state from the hosting PickerActivity, sets up the adapter, snap helper and scroll
 * listener, attaches both bar controllers, starts collecting the view model's check-confirm
 * events, and then fills the adapter with the selected list. The scroll listener reports each
 * snapped page to the bottom bar. The check callback reads the same listener's position. The bars
 * are shown again on every resume.
 */
package li.etc.mediapicker.preview

import app.ui.mediapicker.PreviewAdapter
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.lifecycle.flow.collectWhenStartedOwner
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import app.lanravel.fumos.R
import li.etc.mediapicker.databinding.MpFragmentPickerMultiPreviewBinding
import li.etc.mediapicker.entity.Item
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.setEdgeToEdge
import li.etc.skycommons.view.setOnApplyInsets
import adapter.batch.PagedResult
import app.picker.ui.MediaPickerViewModel
import app.picker.ui.PickerState
import preview.ConfirmButtonController
import preview.MultiSelectController
import preview.SelectedPreviewCollector
import preview.SelectedPreviewInsetsListener
import app.recyclerview.snap.SnapPositionScrollListener

class SelectedPreviewFragment : Fragment(R.layout.mp_fragment_picker_multi_preview) {
    internal val binding by FragmentViewBindingDelegate(this, MpFragmentPickerMultiPreviewBinding::bind)
    private val viewModel by activityViewModels<MediaPickerViewModel>()

    /**
     * Assigned only in onViewCreated, and the controller callbacks read it, so those callbacks
     * must not run before the view is created.
     */
    lateinit var repository: PickerState

    internal lateinit var previewAdapter: PreviewAdapter
    private val snapHelper = PagerSnapHelper()
    /**
     * Holds the last snapped page position, which the check callback uses as the current page.
     */
    private var pageChangeCallback = PageChangeCallback()

    val toolbarController = ConfirmButtonController(object : ConfirmButtonController.ConfirmCallback {
        override val confirmClickListener: () -> Unit = { viewModel.multiConfirm() }
        override val navigationClickListener: () -> Unit = { requireActivity().onBackPressed() }
    })

    val bottomBarController = MultiSelectController(object : MultiSelectController.MultiSelectCallback {
        override val checkClickListener: () -> Unit = {
            val position = pageChangeCallback.currentPosition
            val item = previewAdapter.getItemAt(position)
            if (item != null) {
                // The Boolean from remove is taken as "was checked", and mediaCheck gets its
                // negation: true from remove reports the item as unchecked, false reports it as
                // checked.
                val checked = repository.multiSelectedStore.remove(item)
                viewModel.mediaCheck(!checked, item, position)
            }
        }
        override val itemClickListener: (Item) -> Unit = { item ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Scans every adapter position and compares items with ==. For example, with three
                // pages whose last one equals the item, position is 2 and the list jumps to that
                // page.
                val position = (0 until previewAdapter.itemCount).indexOfFirst { previewAdapter.getItemAt(it) == item }
                // indexOfFirst gives -1 when the adapter does not hold the item, and then nothing scrolls.
                if (position >= 0) {
                    binding.recyclerView.scrollToPosition(position)
                }
            }
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws a ClassCastException if the fragment is hosted by any other activity.
        repository = (requireActivity() as PickerActivity).repository
        binding.root.setOnApplyInsets(SelectedPreviewInsetsListener(fragment = this))

        previewAdapter = PreviewAdapter(repository.thumbSize)
        // Tapping a page toggles the toolbar and bottom bar
        previewAdapter.clickListener = View.OnClickListener { setBarsVisible(false) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = previewAdapter
        }
        // The snap helper makes each fling settle on exactly one page, which the scroll listener
        // then reports.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(pageChangeCallback)

        toolbarController.attachBinding(binding.mpToolbarLayout)
        bottomBarController.attachBinding(binding.mpBottomBar)
        viewModel.mediaCheckConfirmEvent.collectWhenStartedOwner(
            owner = viewLifecycleOwner,
            collector = SelectedPreviewCollector(fragment = this)
        )

        toolbarController.bindConfig(repository)
        bottomBarController.bindRepository(repository)
        // The adapter starts with exactly the selected list; the item click handler looks up
        // positions in the adapter itself.
        previewAdapter.submitComposite(
            result = PagedResult(
                data = repository.multiSelectedStore.data,
                failure = null,
                hasMore = false),
            replace = true
        )
    }

    fun setBarsVisible(visible: Boolean) {
        // Returns before binding is read when AppHelpers.hasView reports false.
        if (!AppHelpers.hasView(this)) return
        val toolbar = binding.mpToolbarLayout
        val bottomBar = binding.mpBottomBar

        // Example: with visible false and the toolbar at translationY -120, makeVisible is true
        // and both bars slide back to 0. With the toolbar at 0, the toolbar moves up by its height
        // and the bottom bar moves down by its height.
        val makeVisible = visible || toolbar.root.translationY != 0f

        toolbar.root.animate()
            .translationY(if (makeVisible) 0f else -toolbar.root.height.toFloat())
            .setDuration(200)
            .start()
        bottomBar.root.animate()
            .translationY(if (makeVisible) 0f else bottomBar.root.height.toFloat())
            .setDuration(200)
            .start()

        // The window's system bars follow the same decision, so the preview goes edge-to-edge only
        // while the bars are hidden.
        if (makeVisible) {
            requireActivity().window
                .applySystemBarsWithDefaults()
        } else {
            requireActivity().window
                .setEdgeToEdge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this fragment always brings the bars back into view.
        setBarsVisible(true)
    }

    companion object

    private inner class PageChangeCallback : SnapPositionScrollListener() {
        override fun onPositionChanged(position: Int) {
            // Each newly snapped page updates the bottom bar's state for that page's item, using
            // the shared repository.
            val item = previewAdapter.getItemAt(position)
            bottomBarController.toggleItem(item, repository)
        }
    }
}
