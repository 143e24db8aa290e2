/*
 * Builds the user's own profile page from a toolbar, a header, a VIP card and two horizontal story
 * rows, all fed from one SelfRepository that the fragment creates in onCreate. onViewCreated
 * attaches each component to its layout and wires scroll and click events, then bindRepository
 * pushes the repository's current fields into every view. A user-change flow and onResume both
 * reset the per-user fields and redraw. onResume then awaits loadSelf and redraws again. Inner
 * listener classes turn clicks into fragment, activity or deep-link navigation, and a VIP action
 * that needs login goes through the landing screen first.
 */
package app.lanravel.fumos.ui.self

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentSelfBinding
import app.lanravel.fumos.databinding.ToolbarBinding
import app.ui.binding.VipCardBinding2 as VipCardBinding
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.profile.editor.ProfileEditorNameDialog
import app.lanravel.fumos.ui.self.component.SelfHeaderComponent
import app.lanravel.fumos.ui.self.component.SelfHorizontalStoryListComponent
import app.lanravel.fumos.ui.self.component.SelfToolbarComponent
import app.lanravel.fumos.ui.self.component.SelfVipComponent
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment
import avatar.AvatarPreviewFragment
import app.action.LayoutFragment
import book.BookListItem
import contracts.StartActivityForResultContract
import app.net.DeepLinkRouter
import app.net.UserSession
import app.lifecycle.flow.collectWhenStartedFragment
import kotlinx.coroutines.launch
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.FragmentViewBindingDelegate
import li.etc.skycommons.view.setWindowInsetsListener
import utils.FragmentLauncher
import selberio.SelfRepository
import user.User
import nameeditor.UserChangeViewModel
import vip.VipAction

class SelfFragment : LayoutFragment(R.layout.fragment_self) {

    /**
     * Assigned in onCreate, so it must not be read earlier. Because onCreate does not rerun when
     * only the view is recreated, cached data here outlives a destroyed view.
     */
    lateinit var repository: SelfRepository

    private val binding by FragmentViewBindingDelegate(this, FragmentSelfBinding::bind)

    /**
     * The components are built on first access from the main thread without locking. Each gets an
     * inner listener, so each holds a reference to this fragment.
     */
    val toolbarComponent: SelfToolbarComponent by lazy(LazyThreadSafetyMode.NONE) { SelfToolbarComponent(ToolbarListenerImpl()) }
    val headerComponent: SelfHeaderComponent by lazy(LazyThreadSafetyMode.NONE) { SelfHeaderComponent(HeaderListenerImpl()) }
    private val vipComponent: SelfVipComponent by lazy(LazyThreadSafetyMode.NONE) { SelfVipComponent(VipListenerImpl()) }
    private val readLogComponent: SelfHorizontalStoryListComponent by lazy(LazyThreadSafetyMode.NONE) { SelfHorizontalStoryListComponent(ReadLogListenerImpl(), "\u6211\u7684_\u9605\u8bfb\u8bb0\u5f55") }
    private val likeComponent: SelfHorizontalStoryListComponent by lazy(LazyThreadSafetyMode.NONE) { SelfHorizontalStoryListComponent(LikeListenerImpl(), "\u6211\u7684_\u6211\u7684\u70b9\u8d5e") }

    private val viewModel by activityViewModels<UserChangeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top padding equals the status-bar inset, so the content starts below the status bar.
        binding.root.setWindowInsetsListener { insets: WindowInsetsCompat ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        }

        // The toolbar views are found inside this fragment's root layout. Both buttons call
        // through the component's callback, which is the ToolbarListenerImpl given at
        // construction.
        ToolbarBinding.bind(binding.root).apply {
            toolbarComponent.bind(this, viewLifecycleOwner)

            landingButton.setOnClickListener { toolbarComponent.callback.landingClickListener() }
            settingButton.setOnClickListener { toolbarComponent.callback.settingClickListener() }
        }

        headerComponent.bind(binding.headerLayout, viewLifecycleOwner)
        vipComponent.bind(binding.vipLayout, viewLifecycleOwner)
        readLogComponent.setupView(binding.readLogLayout, viewLifecycleOwner)
        likeComponent.setupView(binding.likeLayout, viewLifecycleOwner)

        // Only the vertical offset is passed on to the toolbar component.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            toolbarComponent.onScrollChanged(scrollY)
        }

        // Both footer buttons open the same landing screen.
        binding.footer.leftButton.setOnClickListener { LandingActivity.start(requireActivity()) }
        binding.footer.rightButton.setOnClickListener { LandingActivity.start(requireActivity()) }

        // Runs for each user emitted while the fragment is started. VIP info and the liked list
        // belong to the previous user, so they are dropped. The read list is kept as it is.
        viewModel.userChanged.collectWhenStartedFragment(this) {
            repository.targetUser = it
            repository.vipEntranceInfo = null
            repository.userLikeCollections.clear()
            bindRepository(repository)
        }

        // Draws at once from whatever the repository already holds, which may be data cached for
        // an earlier view.
        bindRepository(repository)
    }

    /**
     * Each call overwrites every bound view from the repository's current fields, so it can be
     * repeated after any change to them.
     */
    fun bindRepository(repo: SelfRepository) {
        toolbarComponent.bindUser(repo.targetUser)
        headerComponent.bindUser(repo.targetUser)
        readLogComponent.bindTrack(getString(R.string.read_log), repo.userReadCollections)
        likeComponent.bindTrack(getString(R.string.self_like), repo.userLikeCollections)

        val vipInfo = repo.vipEntranceInfo
        (vipComponent.binding as VipCardBinding).apply {
            // With no VIP info, the button is hidden, the title is cleared and the click handler
            // is removed, so an old action cannot fire. Otherwise the handler captures this
            // particular vipInfo's action.
            if (vipInfo == null) {
                actionButton.isGone = true
                titleText.text = null
                root.setOnClickListener(null)
            } else {
                actionButton.isVisible = true
                titleText.text = vipInfo.title
                actionButton.text = vipInfo.action.title
                root.setOnClickListener { vipComponent.callback.actionClickListener(vipInfo.action) }
            }
        }
        // The empty view's visibility follows the repository's flag alone.
        binding.emptyView.root.isVisible = repo.userCollectionsEmpty
    }

    override fun onResume() {
        super.onResume()

        // Drop the cached data when the signed-in user is no longer the one shown
        val currentUser = UserSession.instance.getCurrentUser()
        val targetUser = repository.targetUser
        // The uuids are compared through safe calls. With no user signed in and none shown, null
        // equals null and nothing resets. If the shown user signs out, null differs from the uuid,
        // and the page is reset to a null user.
        if (currentUser?.uuid != targetUser?.uuid) {
            repository.targetUser = currentUser
            repository.vipEntranceInfo = null
            repository.userLikeCollections.clear()
            bindRepository(repository)
        }

        // Tied to the view's lifecycle, so the load is cancelled if the view is destroyed. Every
        // resume starts a new load, and the second bind shows the loaded result.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSelf(repository)
            bindRepository(repository)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fragment instance gets its own repository.
        repository = SelfRepository()
    }

    inner class ToolbarListenerImpl : SelfToolbarComponent.Callback {
        override val landingClickListener: () -> Unit = {
            LandingActivity.start(requireActivity())
        }

        override val settingClickListener: () -> Unit = {
            FragmentLauncher.startFragment(requireContext(), SettingFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        }
    }

    inner class HeaderListenerImpl : SelfHeaderComponent.Callback {
        override val landingClickListener: () -> Unit = {
            LandingActivity.start(requireActivity())
        }

        /**
         * The User argument is ignored. The dialog is shown through the parent fragment manager
         * with false as the final flag.
         */
        override val editorNameListener: (User) -> Unit = {
            DialogUtil.showDialog(ProfileEditorNameDialog(), ProfileEditorNameDialog::class.java, parentFragmentManager, false)
        }

        override val editorAvatarListener: (User) -> Unit = {
            FragmentLauncher.startFragment(requireActivity(), AvatarPreviewFragment::class.java.name, BaseActivity.newSlideArgs(), null)
        }
    }

    inner class ReadLogListenerImpl : SelfHorizontalStoryListComponent.Callback {
        override val componentClickListener: () -> Unit = {
            FragmentLauncher.startFragment(requireActivity(), ReadLogPageFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        }

        /**
         * A tapped book is opened through the intent that the collection reader builds for it.
         */
        override val itemClickListener: (BookListItem) -> Unit = { book ->
            val intent = CollectionReaderRepository.createCollectionIntent(requireContext(), book)
            startActivity(intent)
        }
    }

    inner class LikeListenerImpl : SelfHorizontalStoryListComponent.Callback {
        override val componentClickListener: () -> Unit = {
            FragmentLauncher.startFragment(requireActivity(), StoryLikePageFragment::class.java.name, BaseActivity.newFadeArgs(), null)
        }

        override val itemClickListener: (BookListItem) -> Unit = { book ->
            val intent = CollectionReaderRepository.createCollectionIntent(requireContext(), book)
            startActivity(intent)
        }
    }

    inner class VipListenerImpl : SelfVipComponent.Callback {
        override val actionClickListener: (VipAction) -> Unit = { action ->
            if (action.loginRequired && !UserSession.instance.isLoggedIn()) {
                loginLauncher.launch(LandingActivity.createIntent(requireContext(), "redirect_url", action.url))
            } else {
                // A null URL becomes an empty string before it is parsed.
                val uri = action.url.orEmpty().toUri()
                DeepLinkRouter.handleDeepLink(requireActivity(), uri)
            }
        }
    }

    /**
     * Registered in a property initializer, which runs at construction, before the fragment
     * reaches CREATED. Registration has to happen that early. Only RESULT_OK is handled. The URL
     * is read back from the "redirect_url" extra, and if the extra is missing, an empty string is
     * parsed instead.
     */
    val loginLauncher = registerForActivityResult(StartActivityForResultContract()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val action = it.data?.getStringExtra("redirect_url").orEmpty()
            DeepLinkRouter.handleDeepLink(requireActivity(), Uri.parse(action))
        }
    }
}
