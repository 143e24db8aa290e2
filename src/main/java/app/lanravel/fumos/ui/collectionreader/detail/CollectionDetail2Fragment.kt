/*
 * Renders a collection's detail screen from the activity-scoped CollectionReaderViewModel and the
 * repository it holds. onViewCreated binds five lazily created components to sub-layouts of the
 * view binding. It then styles the cover and registers the scroll, inset, flow and LiveData
 * listeners. Last, it fills in text and images, but only when the repository reports the
 * collection as prepared. The repository field is set at the start of onViewCreated and read again
 * in onStart, which refreshes the bottom bar's entrance text each time the fragment starts.
 */
package app.lanravel.fumos.ui.collectionreader.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2BottomBarComponent
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ChaptersComponent
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2InfoComponent
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetail2ToolbarComponent
import app.lanravel.fumos.ui.collectionreader.detail.component.CollectionDetailIntroductionComponent
import app.action.LayoutFragment
import app.account.bind.DispatchingCallback
import app.click.ViewClickDispatcher
import app.ui.collection.BottomBarFlowCollector
import app.ui.collection.ChaptersFlowCollector
import app.ui.collection.CollectionFlowCollector
import collection.CoverOutlineProvider
import app.ui.collection.PivotLayoutListener
import app.ui.collection.WindowInsetsListener
import app.ui.collection.DominantColorLoader
import com.facebook.imagepipeline.request.ImageRequest
import databinding.FragmentCollectionDetail2Binding
import callbacks2.CallbackDispatcher
import app.lifecycle.flow.collectInFragment
import app.lifecycle.flow.collectWhenStartedFragment
import app.format.CountFormatter
import kotlinx.coroutines.launch
import li.etc.skycommons.os.getDimensionPixelSize
import li.etc.skycommons.view.doOnApplyWindowInsets
import app.collectionreader.coroutine.CollectionReaderViewModel

class CollectionDetail2Fragment : LayoutFragment(R.layout.fragment_collection_detail2) {

    val binding by FragmentViewBindingDelegate(this, FragmentCollectionDetail2Binding::bind)

    val viewModel by activityViewModels<CollectionReaderViewModel>()
    /**
     * Assigned at the top of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: CollectionReaderRepository

    /**
     * Starts as black; nothing in this file reassigns it.
     */
    var defaultColor: Int = Color.BLACK

    // Lazy 初始化组件
    val toolbarComponent by lazy(LazyThreadSafetyMode.NONE) { CollectionDetail2ToolbarComponent(ToolbarCallbacks(this)) }
    val bottomBarComponent by lazy(LazyThreadSafetyMode.NONE) { CollectionDetail2BottomBarComponent(BottomBarCallbacks(this)) }
    val infoComponent by lazy(LazyThreadSafetyMode.NONE) { CollectionDetail2InfoComponent() }
    val introductionComponent by lazy(LazyThreadSafetyMode.NONE) { CollectionDetailIntroductionComponent() }
    /**
     * Each component is built on first access in onViewCreated, and LazyThreadSafetyMode.NONE
     * skips synchronization. Three of them receive a callback object wrapping this fragment.
     */
    val chaptersComponent by lazy(LazyThreadSafetyMode.NONE) { CollectionDetail2ChaptersComponent(ChaptersCallbacks(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        repository = viewModel.repository

        // 初始化各组件
        toolbarComponent.bind(binding.toolbarLayout, viewLifecycleOwner)
        bottomBarComponent.bind(binding.bottomBar, viewLifecycleOwner)
        infoComponent.bind(binding.collectionInfoLayout, viewLifecycleOwner)
        introductionComponent.bind(binding.collectionIntroLayout, viewLifecycleOwner)
        chaptersComponent.bind(binding.collectionChaptersLayout, viewLifecycleOwner)
        // The chapters component gets the view lifecycle owner as a property in addition to the
        // one passed to bind.
        chaptersComponent.lifecycleOwner = viewLifecycleOwner

        // 设置系统栏边距
        binding.root.doOnApplyWindowInsets(WindowInsetsListener(this))

        // 设置封面圆角与阴影
        val cornerRadius = requireContext().getDimensionPixelSize(R.dimen.collection_cover_corner_radius).toFloat()
        // Clips the cover to the outline from CoverOutlineProvider, using the corner radius from
        // the dimension resource. The 10dp elevation is converted to pixels before use.
        binding.coverImage.apply {
            clipToOutline = true
            outlineProvider = CoverOutlineProvider(this, cornerRadius)
            elevation = AppHelpers.dpToPx(10f)
            addOnLayoutChangeListener(PivotLayoutListener.INSTANCE)
        }

        // 初始化视觉元素
        toolbarComponent.updateShareIcon(viewModel.lastScene)
        // Scroll changes are forwarded through CallbackDispatcher with this fragment and the code
        // 4.
        binding.contentScroll.setOnScrollChangeListener(CallbackDispatcher(this, 4))

        // 订阅 ViewModel 事件
        viewModel.sceneEvent.collectInFragment(this, Lifecycle.State.CREATED, CollectionFlowCollector(this))
        viewModel.colorThemeChanged.observe(viewLifecycleOwner, DispatchingCallback(this, 2))

        viewModel.chaptersUpdateEvent.collectInFragment(
            this, Lifecycle.State.CREATED,
            ChaptersFlowCollector(this)
        )

        // Subscription changes are only collected while the fragment is at least started.
        viewModel.collectionSubscribeChangeEvent.collectWhenStartedFragment(
            this,
            BottomBarFlowCollector(this)
        )

        // 仅在 Repository 数据就绪时填充界面
        if (repository.isCollectionPrepared) {
            // 加载图片
            val uri = requireNotNull(
                ImageRequest.fromUri(
                    ApiClient.ImageUrlBuilder.buildUrl(
                        repository.collectionComposite.collection.coverUuid,
                        AppHelpers.dpToPxInt(120)
                    )
                )
            )

            // The coroutine is scoped to the view lifecycle, so the dominant color load is
            // cancelled when the view is destroyed. The request above asks for a cover sized to
            // 120dp, and requireNotNull throws if ImageRequest.fromUri returns null.
            viewLifecycleOwner.lifecycleScope.launch {
                DominantColorLoader(uri, this@CollectionDetail2Fragment)()
            }

            binding.coverImage.setImageRequest(uri)

            // 赋值基础信息
            binding.shareButton.text = repository.collectionComposite.collection.name
            binding.likeButton.text = repository.collectionComposite.collection.displayAuthorName
            // The button is shown with a click handler only when shareUuid is non-empty. Otherwise
            // the listener is set to null, so no earlier handler stays attached. The not-null
            // assertion is reached only inside the non-empty branch.
            binding.followButton.apply {
                isVisible = !repository.collectionComposite.collection.shareUuid.isNullOrEmpty()
                text = repository.collectionComposite.collection.shareUuid
                if (repository.collectionComposite.collection.shareUuid.isNullOrEmpty()) {
                    setOnClickListener(null)
                } else {
                    setOnClickListener(
                        ViewClickDispatcher(repository.collectionComposite.collection.shareUuid!!, 6)
                    )
                }
            }

            toolbarComponent.binding.textView.text = repository.collectionComposite.collection.name

            // The raw click count is formatted by CountFormatter before display.
            infoComponent.binding.fourthButton.text =
                CountFormatter.formatLong(repository.collectionComposite.collection.clickCount)

            // toBeContinued true shows the in_pro string; false shows completed.
            if (repository.collectionComposite.collection.toBeContinued) {
                infoComponent.binding.sixthButton.text = App.context.getString(R.string.in_pro)
            } else {
                infoComponent.binding.sixthButton.text = App.context.getString(R.string.completed)
            }

            // Shows "-" when the composite has no top tag.
            infoComponent.binding.secondButton.text = repository.collectionComposite.topTag ?: "-"

            val description = repository.collectionComposite.collection.desc
            // This local binding shadows the fragment's binding property for the rest of the
            // block.
            val binding = introductionComponent.binding
            // A null or empty description hides the whole introduction layout. When a description
            // exists, the layout is shown with the title and the expandable text set to it.
            if (description.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
                if (description.isNullOrEmpty()) {
                    binding.titleView.visibility = View.GONE
                    binding.expandableText.visibility = View.GONE
                } else {
                    binding.titleView.visibility = View.VISIBLE
                    binding.expandableText.visibility = View.VISIBLE
                    binding.expandableText.text = description
                }
            }

            // The chapter count and the bottom bar entrance and subscribe state are all derived
            // from the same prepared repository.
            chaptersComponent.updateChapterCount(repository)

            bottomBarComponent.updateEntranceText(repository)
            bottomBarComponent.updateSubscribeButton(repository.collectionComposite.collection)
        }
    }

    /**
     * Runs after onViewCreated on every start, so the entrance text is recomputed from the
     * repository each time the screen becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        bottomBarComponent.updateEntranceText(repository)
    }
}
