/*
 * Runs the story reader screen. It builds a StoryReaderRepository from the fragment arguments,
 * restores the story from saved state, and binds six UI components to parts of the view binding.
 * Each component reports back through a listener object that forwards its events to the fragment
 * or to one of its two view models. loadStory switches to another story by recording the old one,
 * reseeking the repository and resetting the list. updateChrome then redraws the toolbar and
 * bottom bar and collects the repository's UI state flow. readerRepository must be assigned before
 * the lazy dialog container component is first read, so onViewCreated creates it first.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import reader.coroutines.ReaderLifecycleObserver
import reader.coroutines.StoryChangeCollector
import reader.coroutines.StoryLikeChangeObserver
import reader.coroutines.StoryReaderViewModel
import reader.coroutines.DialogStateCollector as ClickNextDialogCollector
import reader.coroutines.ToolbarStateCollector as SubscribeChangeCollector
import storyreader.ProfitLockRefreshCollector
import storyreader.ReportEventCollector
import reader.coroutines.InsetsPaddingApplier

import android.os.Bundle
import android.view.View

import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import anim.SmoothInterpolator

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentStoryReaderBinding
import app.ui.binding.RecyclerBinding
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderAutoReadComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomBarComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomColorThemeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomReadModeComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderDialogContainerComponent
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderToolbarComponent

import base.BaseFragment

import callbacks2.CallbackDispatcher as DispatchingResultCallback

import com.alibaba.fastjson.JSON

import storydialog2.StoryDialogTextCommentFragment

import app.net.KeyValueStore
import app.net.DeepLinkRouter
import app.net.UserSession

import app.error.catchWithCodeCallback

import app.lifecycle.flow.collectWhenStartedFragment
import app.lifecycle.flow.collectInFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.view.WindowInsetsUtil

import app.dialog.model.DialogComposite
import app.story.StoryCollection

import observers.DispatchingObserver

import photocomment.PhotoCommentDialogFragment

import app.startup.DispatchingCallback as DispatchingResultListener

import app.share2.ShareDialogFragment

import analytics.ElapsedTimer

import app.track.StoryReadTracker

import utils.AnimationConstants
import utils.ToastUtils

import app.collectionreader.coroutine.CollectionReaderViewModel

import kotlin.LazyThreadSafetyMode

/**
 * The reader fragment keeps its components and timer as fields, so they outlive a single view.
 * View-bound work is tied to viewLifecycleOwner.
 */
class StoryReaderFragment : BaseFragment(R.layout.fragment_story_reader) {

    /**
     * ViewBinding 代理
     */
    val binding by FragmentViewBindingDelegate(this, FragmentStoryReaderBinding::bind)

    /**
     * 数据存储器
     */
    lateinit var readerRepository: StoryReaderRepository

    /**
     * ViewModel
     */
    val collectionViewModel: CollectionReaderViewModel by activityViewModels()
    /**
     * storyViewModel is scoped to this fragment, while collectionViewModel is shared with the host
     * activity and its other fragments.
     */
    val storyViewModel: StoryReaderViewModel by viewModels()

    // 阅读计时器
    val readTracker: ElapsedTimer = ElapsedTimer()

    //region Component
    // 顶部工具栏
    val toolbarComponent: StoryReaderToolbarComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Components are created on first access and used only from the main thread, which is why
        // the lazy delegates skip synchronization.
        StoryReaderToolbarComponent(ToolbarListener())
    }

    // 剧情/评论/选项
    val dialogContainerComponent: StoryReaderDialogContainerComponent by lazy(LazyThreadSafetyMode.NONE) {
        // The first access reads the lateinit readerRepository, so touching this property before
        // onViewCreated assigns it throws UninitializedPropertyAccessException.
        StoryReaderDialogContainerComponent(
            readerRepository,
            collectionViewModel.repository,
            DialogContainerListener()
        )
    }

    // 底部栏
    val bottomBarComponent: StoryReaderBottomBarComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Builds the bottom bar component, which onViewCreated binds to the included bottom bar
        // layout.
        StoryReaderBottomBarComponent(BottomBarListener())
    }

    // 底部-换色主题
    val colorThemeComponent: StoryReaderBottomColorThemeComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Builds the color theme panel component, which onViewCreated binds to a section inside
        // that same bottom bar layout.
        StoryReaderBottomColorThemeComponent(ColorThemeListener())
    }

    // 底部-阅读模式
    val readModeComponent: StoryReaderBottomReadModeComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Builds the read mode panel component, which onViewCreated binds to another section of
        // the bottom bar layout.
        StoryReaderBottomReadModeComponent(ReadModeListener())
    }

    // 自动阅读
    val autoReadComponent: StoryReaderAutoReadComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Builds the auto-read component, whose root view the container callbacks show and hide.
        StoryReaderAutoReadComponent(AutoReadListener())
    }
    //endregion

    // 生命周期
    private val lifecycleObserver = ReaderLifecycleObserver(this)

    //-------------------------------------------------------------------------------------------//

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化数据存储器
        readerRepository = StoryReaderRepository(requireArguments()).also {
            // 注册保存回调
            savedStateRegistry.unregisterSavedStateProvider("StoryReaderRepository.provider_saved_config")
            // SavedStateRegistry rejects a second registration under the same key. onViewCreated
            // can run again on the same fragment instance, so any earlier provider is unregistered
            // first.
            savedStateRegistry.registerSavedStateProvider("StoryReaderRepository.provider_saved_config", it)

            // 检查缓存
            val bundle = savedStateRegistry.consumeRestoredStateForKey(
                "StoryReaderRepository.provider_saved_config"
            )
            // consumeRestoredStateForKey hands back the bundle only once after a restore and
            // returns null on a fresh start. In that case the repository keeps the story it built
            // from its arguments.
            if (bundle != null) {
                // 恢复上次数据
                it.story = JSON.parseObject(
                    bundle.getString("bundle_story") ?: "",
                    StoryCollection::class.java
                )
            }
        }

        // 添加生命周期观察者
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // region 遍历子组件并关联数据存储器及初始化UI
        toolbarComponent.run {
            // Components are fragment fields, so each time the view is recreated they are bound
            // again to the new binding and the new viewLifecycleOwner.
            bind(this@StoryReaderFragment.binding.toolbarLayout, viewLifecycleOwner)
        }
        bottomBarComponent.run {
            // bottomBarComponent, colorThemeComponent and readModeComponent all bind into the same
            // included bottom bar layout, each taking its own part.
            bind(this@StoryReaderFragment.binding.includeBottomBarLayout, viewLifecycleOwner)
        }
        colorThemeComponent.run {
            bind(this@StoryReaderFragment.binding.includeBottomBarLayout.section1, viewLifecycleOwner)
        }
        readModeComponent.run {
            bind(this@StoryReaderFragment.binding.includeBottomBarLayout.section2, viewLifecycleOwner)
        }
        autoReadComponent.run {
            bind(this@StoryReaderFragment.binding.autoReadLayout, viewLifecycleOwner)
        }
        dialogContainerComponent.run {
            // 绑定列表并初始化剧情/评论/选项
            bind(RecyclerBinding.bind(this@StoryReaderFragment.binding.root), viewLifecycleOwner)
        }
        // endregion

        WindowInsetsUtil.doOnApplyWindowInsets(binding.root, InsetsPaddingApplier(this))

        // region 初始化Fragment
        // 监听评论数变化
        childFragmentManager.setFragmentResultListener(
            "request_key_update_dialog_comment_count",
            viewLifecycleOwner,
            DispatchingResultListener(this, 4)
        )
        // 监听点赞变化
        childFragmentManager.setFragmentResultListener(
            "request_key_update_dialog_liked",
            viewLifecycleOwner,
            DispatchingResultCallback(this, 4)
        )
        // endregion

        // region 初始化StoryViewModel
        storyViewModel.run {
            // 更新阅读仓库
            setupRepository(readerRepository)

            // 监听点击下一页按钮
            clickNextDialogEvent.collectWhenStartedFragment(this@StoryReaderFragment, ClickNextDialogCollector(this@StoryReaderFragment))
        }
        // endregion

        // region 页面切换
        // 监听处理切换色彩主题
        collectionViewModel.colorThemeChanged.observe(viewLifecycleOwner, DispatchingObserver(this, 5))

        // 监听关注状态变化
        collectionViewModel.collectionSubscribeChangeEvent
            .collectWhenStartedFragment(this@StoryReaderFragment, SubscribeChangeCollector(this@StoryReaderFragment))

        // 监听当前剧情变化
        collectionViewModel.sceneEvent
            .collectInFragment(this@StoryReaderFragment, Lifecycle.State.CREATED, StoryChangeCollector(this@StoryReaderFragment))

        // 监听付费锁刷新
        collectionViewModel.profitLockRefreshEvent
            .collectInFragment(this@StoryReaderFragment, Lifecycle.State.CREATED, ProfitLockRefreshCollector(this@StoryReaderFragment))
        // endregion

        // region 监听点击
        storyViewModel.reportEvent
            .collectWhenStartedFragment(this@StoryReaderFragment, ReportEventCollector(this@StoryReaderFragment))

        // 监听点中对象-喜欢
        storyViewModel.storyLikeChangeEvent.collectWhenStartedFragment(this@StoryReaderFragment, StoryLikeChangeObserver(this@StoryReaderFragment))
        // endregion

        updateChrome(isShowChrome = false)
    }

    /**
     * Stops the auto-read job when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The job drives the dialog list, and the list belongs to a view that no longer exists.
        dialogContainerComponent.autoReadProcessor.cancelJob()
    }

    /**
     * 显示分享对话框
     */
    fun showShareDialog() {
        // Sharing needs the collection's cover URL, so nothing is shown until the collection is
        // prepared.
        val repository = collectionViewModel.repository
        if (repository.isCollectionPrepared) {
            // The share parameters are the type and the current story's uuid.
            val params = linkedMapOf(
                "type" to "story_webpage",
                "story_uuid" to readerRepository.story.uuid
            )
            // The share dialog goes on parentFragmentManager rather than the child manager used
            // for comment pages.
            DialogUtil.showDialog(
                ShareDialogFragment.newInstance(params, repository.getShareCoverUrl()),
                ShareDialogFragment::class.java,
                parentFragmentManager,
                false
            )
        }
    }

    /**
     * 显示/隐藏剧情块容器（渐变动画）
     */
    fun toggleStoryBlockContainer(show: Boolean) {
        // On show, the container is made visible at alpha 0 and fades to 1 over 200 ms.
        if (show) {
            binding.storyBlockFragmentContainer.visibility = View.VISIBLE
            binding.storyBlockFragmentContainer.alpha = 0.0f
            binding.storyBlockFragmentContainer.animate().alpha(1.0f).setInterpolator(SmoothInterpolator())
                .setDuration(200L).start()
        } else {
            // On hide, the fade to 0 runs first. Visibility becomes GONE only in the end action,
            // so the fade stays visible.
            binding.storyBlockFragmentContainer.alpha = 1.0f
            binding.storyBlockFragmentContainer.animate().alpha(0.0f).setInterpolator(SmoothInterpolator())
                .withEndAction { binding.storyBlockFragmentContainer.visibility = View.GONE }
                .setDuration(200L).start()
        }
    }

    /**
     * 切换并开始阅读剧情
     */
    fun loadStory(
        story: StoryCollection,
        action: Boolean
    ) {
        // 记录上一个剧情的阅读信息
        StoryReadTracker.trackStoryRead(
            collectionViewModel.repository.collectionComposite.collection.uuid,
            readerRepository.story.uuid,
            readerRepository.localReadIndex,
            readTracker
        )

        // 开始计时阅读时间
        readTracker.start()

        // The auto-read job is cancelled before seekToStory replaces the story, so it cannot keep
        // advancing through the old story's list. The tracking call above must also run before the
        // seek, because it reads the previous story's uuid and localReadIndex.
        dialogContainerComponent.autoReadProcessor.cancelJob()

        // 刷新数据
        readerRepository.seekToStory(story, action)

        // 重置剧情列表
        dialogContainerComponent.resetStory()

        // action also goes to seekToStory. When it is true, updateChrome fades the story block
        // container in and out around loading.
        if (action) {
            // 开始阅读新剧情
            updateChrome(isShowChrome = true)
        } else {
            // 更新阅读状态页面显示
            updateChrome(isShowChrome = false)
        }
    }

    /**
     * 刷新相关新UI
     */
    private fun updateChrome(isShowChrome: Boolean) {
        // 刷新工具栏UI
        toolbarComponent.bindReaderInfo(collectionViewModel.repository, readerRepository)

        // 刷新剧情阅读UI
        bottomBarComponent.updateReadModeVisibility(collectionViewModel.repository)

        // The flow is collected on viewLifecycleOwner's scope, so it is cancelled with the view.
        // flowOn moves only the upstream to the IO dispatcher, while onStart, onCompletion and
        // collect run on the main thread.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            readerRepository.newReaderUIStateFlow()
                .flowOn(Dispatchers.IO)
                .onStart {
                    // With isShowChrome true, for example from loadStory(story, true), the
                    // container fades in before the first value is emitted.
                    if (isShowChrome) {
                        toggleStoryBlockContainer(true)
                    }
                }
                .onCompletion {
                    // onCompletion sits before the catch operator, so it runs on normal end, on an
                    // error and on cancellation. The container fades out in each of these cases.
                    if (isShowChrome) {
                        toggleStoryBlockContainer(false)
                    }
                }
                .catchWithCodeCallback(LockMessageHandler(this@StoryReaderFragment))
                .collect {
                    // Each UI state value is handed to a new DialogStateCollector for this
                    // fragment.
                    DialogStateCollector(this@StoryReaderFragment).emit(it)
                }
        }
    }

    // region Listener
    /**
     * Toolbar回调
     */
    private inner class ToolbarListener : StoryReaderToolbarComponent.ToolbarListener {
        /**
         * Each toolbar button is mapped to an action object that receives this fragment.
         */
        override val closeListener = BackPressAction(this@StoryReaderFragment)

        override val openDetailListener = SyncProgressAction(this@StoryReaderFragment)

        override val subscribeListener = TrackReaderPageAction(this@StoryReaderFragment)

        override val moreListener = ShowMoreMenuAction(this@StoryReaderFragment)

        override val shareListener = InvokeHelperAction(this@StoryReaderFragment)
    }

    /**
     * BottomBar回调
     */
    private inner class BottomBarListener : StoryReaderBottomBarComponent.BottomBarListener {
        /**
         * Each bottom bar button is mapped to an action object built on this fragment.
         */
        override val rereadStoryListener = RefreshStoryAction(this@StoryReaderFragment)

        override val openChaptersListener = OpenChaptersAction(this@StoryReaderFragment)
    }

    /**
     * 阅读器界面回调
     */
    private inner class DialogContainerListener : StoryReaderDialogContainerComponent.StoryReaderCallback {
        override fun onStoryClick(story: StoryCollection) {
            // A tapped story is not loaded here. It is handed to the shared collection view model
            // as the reading story.
            collectionViewModel.updateReadingStory(story)
        }

        override fun onAutoReadStopped() {
            // 隐藏AutoRead
            autoReadComponent.updateAutoReadIcon(false)
            // When auto-read stops, its icon is reset to the non-playing state and the whole
            // auto-read bar is removed from layout.
            autoReadComponent.binding.root.visibility = View.GONE
        }

        override fun onAutoReadAdvanced() {
            // 显示AutoRead并恢复上次的播放速度
            autoReadComponent.binding.root.visibility = View.VISIBLE
            // The stored speed uses the same key that shouldApplySpeed writes to, and falls back
            // to 1.0 when nothing has been saved yet.
            val velocity = KeyValueStore.mmkv.getFloat("story_reader_auto_read_velocity", 1.0f)
            autoReadComponent.binding.velocityView.text = App.context.getString(R.string.reader_start_auto_read_velocity_format, velocity)
            autoReadComponent.updateSpeedConstraints(velocity)
            autoReadComponent.updateAutoReadIcon(true)
        }

        override fun onFooterClick() {
            val store = UserSession.getInstance()
            // A logged-out user is routed to the landing flow instead of liking the story.
            if (!store.isLoggedIn()) {
                collectionViewModel.notifyLanding()
            } else {
                storyViewModel.likeStory()
            }
        }

        /**
         * Tapping the header opens the same share dialog as showShareDialog.
         */
        override fun onHeaderClick() = showShareDialog()

        override fun onEndClick() {
            collectionViewModel.toggleSubscription("\u9605\u8bfb\u9875\u7ed3\u5c3e")
        }

        override fun onAutoReadPaused() {
            // Pausing changes only the icon. The auto-read bar stays visible.
            autoReadComponent.updateAutoReadIcon(false)
        }

        override fun openDialogComment(dialogComposite: DialogComposite, ordinal: Int, command: Bundle?) {
            // 切换顶部工具栏
            toolbarComponent.toggleToolbar(false, true, false)
            // 切换底部工具栏
            bottomBarComponent.toggleBar(false, true, false)

            // A back stack listener is registered on the child manager each time a comment page
            // opens.
            childFragmentManager.addOnBackStackChangedListener(BackStackListener(this@StoryReaderFragment))
            // Making the comment container clickable stops touches from falling through to the
            // list underneath.
            binding.storyCommentFragmentContainer.isClickable = true
            // The list scrolls to the commented dialog at the given ordinal.
            dialogContainerComponent.scrollToDialog(ordinal)

            // 跳转响应页面
            val config = if (dialogComposite.message.type == "image") {
                // 图片评论页
                FragmentHelper.withFragment(
                    binding.storyCommentFragmentContainer.id,
                    PhotoCommentDialogFragment.newInstance(dialogComposite.message)
                ).apply {
                    // An image message gets the photo comment page, and any other message type
                    // gets the text comment page. Both slide in from the bottom.
                    withAnimations(AnimationConstants.SLIDE_FROM_BOTTOM)
                    // The page is placed on the back stack, so back navigation closes it.
                    addToBackStack = true
                    unique = true
                }
            } else {
                // 文本评论页
                FragmentHelper.withFragment(
                    binding.storyCommentFragmentContainer.id,
                    StoryDialogTextCommentFragment.newInstance(dialogComposite)
                ).apply {
                    withAnimations(AnimationConstants.SLIDE_FROM_BOTTOM)
                    addToBackStack = true
                    unique = true
                }
            }
            // The page replaces whatever is already in the comment container.
            FragmentHelper.create(childFragmentManager).replace(config)

            // 传递评论框命令参数
            command?.let { BaseDialogCommentFragment.pendingArgs.bundle = it }
            // The command bundle is written to the shared pendingArgs holder only when it is
            // non-null. Back handling in the collection view model is then switched off while the
            // comment page is open.
            collectionViewModel.setBackPressedEnabled(false)
        }

        override fun updateTopBar(isHide: Boolean, withAnim: Boolean, enabled: Boolean) {
            // Passes the toolbar hide, animation and enabled flags straight to the toolbar
            // component.
            toolbarComponent.toggleToolbar(isHide, withAnim, enabled)
        }

        override fun updateBottomBar(isHide: Boolean, withAnim: Boolean, enabled: Boolean) {
            // Passes the bottom bar hide, animation and enabled flags straight to the bottom bar
            // component.
            bottomBarComponent.toggleBar(isHide, withAnim, enabled)
        }

        override fun onReadModeChanged(mode: Int) {
            // Keeps the read mode panel's selection in step with a mode change that comes from the
            // container.
            readModeComponent.selectReadMode(mode)
        }

        override fun onLoadingClick() {
            // Tapping the loading view opens the discovery deep link.
            DeepLinkRouter.handleDeepLink(requireActivity(), DeepLinkRouter.DiscoveryLinks.buildDiscoveryUri())
        }
    }

    /**
     * 底部色彩主题面板回调
     */
    private inner class ColorThemeListener : StoryReaderBottomColorThemeComponent.ColorThemeListener {
        /**
         * The color theme panel's change and dismiss events are mapped to action objects that
         * receive this fragment.
         */
        override val changeColorThemeListener = ColorStyleChangeAction(this@StoryReaderFragment)

        override val dismissListener = ReloadChromeAction(this@StoryReaderFragment)
    }

    /**
     * 底部阅读模式面板回调
     */
    private inner class ReadModeListener : StoryReaderBottomReadModeComponent.ReadModeListener {
        /**
         * The read mode panel's three events are each mapped to an action object that receives
         * this fragment.
         */
        override val changeReadModeListener = ContainerIndexChangeAction(this@StoryReaderFragment)

        override val startAutoReadListener = ContainerStopAction(this@StoryReaderFragment)

        override val dismissListener = ReloadChromeAltAction(this@StoryReaderFragment)
    }

    /**
     * Handles the auto-read bar's controls by acting on the dialog container's autoReadProcessor.
     */
    inner class AutoReadListener : StoryReaderAutoReadComponent.AutoReadListener {
        //暂停/开始
        override fun onAutoReadStart() {
            val component = dialogContainerComponent
            // Once the local read has reached its end, play and stop only show a toast.
            if (component.readerRepository.localReadEnd) {
                ToastUtils.showToastResId(R.string.story_reader_auto_read_target_scene_finish)
            } else {
                // Otherwise the button toggles: a playing processor is paused, and a stopped or
                // paused one starts through the component.
                if (component.autoReadProcessor.isAutoReadPlaying) {
                    component.autoReadProcessor.pauseAutoRead()
                } else {
                    component.startAutoRead()
                }
            }
        }

        // 停止自动阅读
        override fun onAutoReadStop() {
            val component = dialogContainerComponent
            // Stopping is also refused with the same toast once the read is finished.
            if (component.readerRepository.localReadEnd) {
                ToastUtils.showToastResId(R.string.story_reader_auto_read_target_scene_finish)
            } else {
                component.autoReadProcessor.stopAutoRead()
            }
        }

        // 切换播放速度
        override fun shouldApplySpeed(speed: Float): Boolean {
            // The requested speed is rounded up to the next step of 0.5 between 0.5 and 2.5. For
            // example, 1.2 becomes 1.5, 0.3 becomes 0.5, and 3.0 is capped at 2.5.
            val velocity = dialogContainerComponent.autoReadProcessor
            val it = when {
                speed <= 0.5f -> 0.5f
                0.5f < speed && speed <= 1f -> 1f
                1f < speed && speed <= 1.5f -> 1.5f
                1.5f < speed && speed <= 2f -> 2f
                else -> 2.5f
            }

            // 选定值未变化，不产生回调
            if (it == velocity.readVelocity) {
                // If the rounded step equals the current readVelocity, false is returned and
                // nothing is stored.
                return false
            }

            // The new step is applied to the processor and persisted, so onAutoReadAdvanced
            // restores it the next time. true tells the caller that the speed changed.
            velocity.readVelocity = it
            val value = it
            KeyValueStore.mmkv.putFloat("story_reader_auto_read_velocity", value)
            return true
        }
    }
    //endregion
}
