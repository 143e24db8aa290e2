/*
 * Displays a locked-story block in the collection reader. It reads lock data from the fragment
 * arguments, shows a horizontal row of products sized to fit three across the screen, and wires
 * several views to either reload the products or start the unlock flow. blockRepository must be
 * set at the start of onViewCreated, before anything reads profitLock or questionId. Theme changes
 * from the activity-scoped view model repaint the buttons. observeStory fetches VIP products on
 * the IO dispatcher, toggles the loading, reconnect and empty views around the request, and passes
 * each result to ProductListUpdater.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentStoryBlockBinding
import app.lanravel.fumos.network.api.purchase.PurchaseApi
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.LayoutFragment
import com.facebook.drawee.generic.GenericDraweeHierarchy
import app.captcha.flow.ClickDispatcher
import app.decoration.SpacingItemDecoration
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import li.etc.skycommons.os.getScreenMetrics
import li.etc.skycommons.view.applyInsets
import reader.lock.BlockInsetsApplier
import reader.lock.ImageVisibilityListener
import reader.lock.ProfitLockArgs
import reader.lock.ProfitLockResultHandler
import app.product.list.ProductListAdapter
import app.collectionreader.coroutine.CollectionReaderViewModel
import utils.ToastUtils

class StoryBlockFragment : LayoutFragment(R.layout.fragment_story_block) {

    val binding: FragmentStoryBlockBinding by FragmentViewBindingDelegate(this, FragmentStoryBlockBinding::bind)
    /**
     * Both view models use activity scope, so this fragment shares their instances with other
     * fragments of the same activity.
     */
    val viewModel: CollectionReaderViewModel by activityViewModels()
    val authViewModel: AuthViewModel by activityViewModels()
    /**
     * Lateinit: any read before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blockRepository: ProfitLockArgs
    lateinit var targetAdapter: ProductListAdapter
    /**
     * Registered while the fragment is being constructed, because registerForActivityResult may
     * only be called before the fragment reaches the created state.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfitLockResultHandler(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException if the fragment was added without an
        // argument bundle.
        blockRepository = ProfitLockArgs(requireArguments())

        binding.root.run {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = AppHelpers.dpToPxInt(56)
            }
            addOnLayoutChangeListener(ImageVisibilityListener(this@StoryBlockFragment))
        }
        binding.root.applyInsets(BlockInsetsApplier(this))

        // Item width uses integer math: (screenWidth - 2·margin - 2·spacing) / 3. For example, a
        // 1080px screen at density 3 gives (1080 - 180 - 90) / 3 = 270px.
        val itemSpacing = AppHelpers.dpToPxInt(15)
        val horizontalMargin = AppHelpers.dpToPxInt(30)
        targetAdapter = ProductListAdapter(
            (requireContext().getScreenMetrics().screenWidth - horizontalMargin * 2 - itemSpacing * 2) / 3
        )
        binding.recyclerView.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(itemSpacing))
            adapter = targetAdapter
        }

        // profitLock is force-unwrapped here and on the next uses, so a bundle without it throws
        // NullPointerException. A null or empty title hides the title view.
        if (!blockRepository.profitLock!!.title.isNullOrEmpty()) {
            binding.titleView.isVisible = true
            binding.titleView.text = blockRepository.profitLock!!.title
        } else {
            binding.titleView.isGone = true
        }
        binding.primaryButton.text = blockRepository.profitLock!!.desc
        binding.primaryButton.setOnClickListener(ClickDispatcher(this, 6))
        // The reconnect view retries by running the whole product load again.
        binding.reconnectView.setOnClickListener { observeStory() }
        // Three separate views start the same unlock flow.
        binding.likeButton.setOnClickListener { unlockStory() }
        binding.timeText.setOnClickListener { unlockStory() }
        binding.titleText.setOnClickListener { unlockStory() }

        val centerTopImageHierarchy: GenericDraweeHierarchy = binding.avatarImage.hierarchy
        // A focus point of (0.5, 0.0) keeps the top center of the avatar visible when the image is
        // cropped.
        centerTopImageHierarchy.setActualImageFocusPoint(PointF(0.5f, 0.0f))

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. If the LiveData already holds a value, it is delivered at once and the theme
        // is applied at startup.
        viewModel.colorThemeChanged.observe(viewLifecycleOwner) {
            updateView()
        }
        authViewModel.userVipStatusChanged.observe(
            viewLifecycleOwner,
            ProfitLockResultHandler(this)
        )

        observeStory()
    }

    private fun updateView() {
        viewModel.colorTheme.run {
            binding.titleView.setFilledButton(
                enabled = true,
                pressed = false,
                container = colorInputBackground,
                content = colorTextPrimary,
                edge = colorInputBackgroundBorder,
            )
            binding.reconnectView.setTextColor(colorFloatingSymbol)
            binding.likeButton.setTextColor(colorFloatingSymbol)

            binding.primaryButton.setFilledButton(
                enabled = true,
                pressed = false,
                container = colorButtonPrimary,
                content = colorTextWhite,
            )
        }
    }

    /**
     * Login is attempted first. The callback receives a block that takes a Context. VIP users run
     * it directly, and everyone else goes through the product helper. agentLevel is true only when
     * questionId is positive.
     */
    private fun unlockStory() {
        ReaderStartLoginHelper.tryLogin(requireContext(), "story_feed_lock_button") {
            if (authViewModel.userVipStatusChanged.value?.isVip == true) {
                it(requireContext())
            } else {
                ReaderProductStartLoginHelper.tryHandle(
                    activity = requireActivity(),
                    storyId = viewModel.repository.readStoryUuid,
                    scene = "question_text_block",
                    agentLevel = blockRepository.questionId > 0,
                    block = it,
                )
            }
        }
    }

    /**
     * Public so the retry click and other callers can restart loading. It launches in the view
     * lifecycle scope, so the request is cancelled when the view is destroyed.
     */
    fun observeStory() {
        val scope = viewLifecycleOwner.lifecycleScope

        scope.launch {
            // flowOn moves only the upstream request to IO. The onStart, onCompletion and error
            // callbacks run in the collector's context, where touching views is allowed.
            PurchaseApi.vipProducts()
                .flowOn(Dispatchers.IO)
                .onStart {
                    binding.loadingView.isVisible = true
                    binding.reconnectView.isGone = true
                    binding.emptyTextView.isGone = true
                    binding.recyclerView.isGone = true
                }
                .onCompletion {
                    // onCompletion runs on success, failure and cancellation, so the loader is
                    // hidden in every case.
                    binding.loadingView.isGone = true
                }
                .catchWithCallback { message ->
                    binding.reconnectView.isVisible = true
                    // On failure the reconnect view becomes visible and the error message is shown
                    // as a toast.
                    ToastUtils.showToast(message)
                }
                .collect {
                    // Each emission launches its own coroutine, so collect does not wait for the
                    // list update to finish.
                    viewLifecycleOwner.lifecycleScope.launch {
                        ProductListUpdater(it, this@StoryBlockFragment).update()
                    }
                }
        }
    }
}
