/*
 * Pages horizontally through the picker's media one item at a time and lets the user check items
 * from the bottom bar. On view creation it takes the shared PickerState and media adapter from
 * PickerActivity, sets up a horizontal RecyclerView with a PagerSnapHelper and a
 * PageChangeListener, and seeds the preview through MediaPickerAdapter with the media adapter's
 * current list, cursor and has-more flag. A one-shot listener then scrolls to the position passed
 * in the arguments. Check, confirm and paging requests go to the activity-scoped
 * MediaPickerViewModel, whose append and check events are collected while the view is started.
 */
package li.etc.mediapicker.preview

import app.lanravel.fumos.R
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import adapter.batch.AsyncListDiffer
import app.lifecycle.flow.collectWhenStartedOwner
import app.picker.ui.MediaPickerViewModel
import app.picker.ui.PickerState
import app.recyclerview.snap.SnapPositionScrollListener
import app.title.PositiveClickListener
import app.ui.mediapicker.LoadStateProgressAdapter
import app.ui.mediapicker.MediaAdapter
import app.ui.mediapicker.PreviewAdapter
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import li.etc.mediapicker.databinding.MpFragmentPickerMultiPreviewBinding
import li.etc.mediapicker.entity.Item
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.view.applyWindowInsets
import media.MediaPickerAdapter
import preview.ConfirmButtonController
import preview.MultiSelectController
import preview.PreviewInsetsListener
import preview.PreviewItemCollector
import preview.PreviewSelectionCollector
import recycler.CommentPageLoader

class MultiPreviewFragment :
  Fragment(R.layout.mp_fragment_picker_multi_preview),
  CommentPageLoader {
    lateinit var repository: PickerState

    internal lateinit var previewAdapter: PreviewAdapter

    private lateinit var mediaAdapter: MediaAdapter

    /**
     * Read from the arguments in onViewCreated before positionTracker can fire.
     */
    private var initialPosition: Int = 0

    internal val binding: MpFragmentPickerMultiPreviewBinding by FragmentViewBindingDelegate(this, MpFragmentPickerMultiPreviewBinding::bind)

    private val viewModel by activityViewModels<MediaPickerViewModel>()

    private val snapHelper = PagerSnapHelper()

    val adapterWrapper = MediaPickerAdapter()

    /**
     * When the list grows and the snapped view sits at absolute position newSize, the first slot
     * after the preview items, it jumps to oldSize, the first new item. For example, with 20 items
     * growing to 40 and the snapped view at 40, it scrolls to 20. It removes itself after any
     * update, even one that shrinks the list.
     */
    val positionRestorer: AsyncListDiffer.UpdatedListener = AsyncListDiffer.UpdatedListener { oldSize, newSize ->
      if (oldSize < newSize) {
        val firstPosition = snapHelper.findSnapView(binding.recyclerView.layoutManager)
        if (firstPosition?.let(binding.recyclerView::findContainingViewHolder)?.absoluteAdapterPosition == newSize) {
          binding.recyclerView.scrollToPosition(oldSize)
        }
      }

      // One-shot: stop listening after the first update
      previewAdapter.removeListener(positionRestorer)
    }

    /**
     * Scrolls only if the start position fits the new list. For example, a start of 30 with 20
     * items leaves the list where it is. The listener is removed either way, so a short first list
     * never gets a second try.
     */
    private val positionTracker: AsyncListDiffer.UpdatedListener = AsyncListDiffer.UpdatedListener { _, newSize ->
      if (initialPosition < newSize) {
        binding.recyclerView.scrollToPosition(initialPosition)
      }

      // One-shot: stop listening after the first update
      previewAdapter.removeListener(positionTracker)
    }

    val toolbarController = ConfirmButtonController(
      object : ConfirmButtonController.ConfirmCallback {
        override val confirmClickListener: () -> Unit = {
          viewModel.multiConfirm()
        }
        override val navigationClickListener: () -> Unit = {
          @Suppress("DEPRECATION")
          requireActivity().onBackPressed()
        }
      },
    )

    private var pageChangeListener = PageChangeListener()

    val bottomBarController = MultiSelectController(
      object : MultiSelectController.MultiSelectCallback {
        override val checkClickListener: () -> Unit = {
          val postion = pageChangeListener.currentPosition
          previewAdapter.getItemAt(postion)?.let { item ->
            val selected = repository.multiSelectedStore.containsItem(item)
            viewModel.mediaCheck(!selected, item, postion)
          }
        }
        override val itemClickListener: (Item) -> Unit = {
          viewLifecycleOwner.lifecycleScope.launch { scrollMultiPreviewTo(it) }
        }
      },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      initialPosition = requireArguments().getInt(BUNDLE_POSITION)

      repository = (requireActivity() as PickerActivity).repository

      mediaAdapter = (requireActivity() as PickerActivity).mediaAdapter

      binding.root.applyWindowInsets(PreviewInsetsListener(this))

      previewAdapter = PreviewAdapter(repository.thumbSize)

      previewAdapter.clickListener = PositiveClickListener(this, 5)

      with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        adapter = adapterWrapper.concatAdapter(
          previewAdapter, LoadStateProgressAdapter()
        )

        // Snaps one page per fling; positionRestorer depends on findSnapView from this helper.
        snapHelper.attachToRecyclerView(this)

        addOnScrollListener(pageChangeListener)
      }

      toolbarController.attachBinding(binding.mpToolbarLayout)

      bottomBarController.attachBinding(binding.mpBottomBar)

      viewModel.itemsAppendEvent.collectWhenStartedOwner(viewLifecycleOwner,
        PreviewItemCollector(this))

      viewModel.mediaCheckConfirmEvent.collectWhenStartedOwner(viewLifecycleOwner,
        PreviewSelectionCollector(this))

      // set config
      toolbarController.bindConfig(repository)
      bottomBarController.bindRepository(repository)

      // Scroll to the initial position once the list has been filled
      previewAdapter.addListener(positionTracker)

      val latest = mediaAdapter.getCurrentList()

      adapterWrapper.bindData(
        this, latest, mediaAdapter.currentCursor, mediaAdapter.currentHasMore
      )
    }

    fun setBarsVisible(visible: Boolean) {
      if (!AppHelpers.hasView(this)) return

      binding.run {
        // Bars are also shown when the toolbar is not at rest
        val newVisibility = visible || mpToolbarLayout.root.translationY != 0f

        // Hidden means the toolbar moves up by its own height and the bottom bar down by its own
        // height, both over 200 ms.
        mpToolbarLayout.root.animate()
          .translationY(
            if (newVisibility) 0f
            else -mpToolbarLayout.root.height.toFloat()
          )
          .setDuration(200)
          .start()

        mpBottomBar.root.animate()
          .translationY(
            if (newVisibility.not()) mpBottomBar.root.height.toFloat()
            else 0f
          )
          .setDuration(200)
          .start()

        // Shown bars bring back the default system bars; hidden bars switch the window to
        // edge-to-edge.
        if (newVisibility) {
          WindowStyler.applySystemBarsWithDefaults(requireActivity().window)
        } else {
          WindowStyler.setEdgeToEdge(requireActivity().window)
        }
      }
    }

    /**
     * The cursor is ignored; the ViewModel does the paging.
     */
    override fun loadPage(cursor: String?) {
      viewModel.loadNextPage()
    }

    override fun onResume() {
      super.onResume()

      // Each return to the foreground starts with the bars visible.
      setBarsVisible(true)
    }

    private inner class PageChangeListener : SnapPositionScrollListener() {
      override fun onPositionChanged(position: Int) {
        val item = previewAdapter.getItemAt(position)
        repository.currentAlbum?.let { album ->
          if (item != null) {
            // For example, position 0 in an album of 57 shows "1 / 57". The title stays unchanged
            // when there is no album or no item.
            binding.mpToolbarLayout.titleText.text =
              "${position + 1} / ${album.count}"
          }
        }

        // Called even when the item is null.
        bottomBarController.toggleItem(item, repository)
      }
    }

    companion object {
      const val BUNDLE_POSITION = "BUNDLE_POSITION"

      /** Opens the preview over the picker at the item in [position]; back closes it. */
      fun show(context: FragmentActivity, position: Int) {
        context.supportFragmentManager.beginTransaction()
          .add(android.R.id.content, MultiPreviewFragment().apply {
            arguments = Bundle().apply { putInt(BUNDLE_POSITION, position) }
          })
          .addToBackStack(null)
          .commit()
      }
    }
}
