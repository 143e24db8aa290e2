/*
 * Base fragment for a comment dialog panel that reads a CommentDialog from its JSON arguments,
 * wires click listeners, a theme observer and count-event collectors, and hosts a
 * DialogCommentPageFragment in the container. A reply page in the footer is dismissed by
 * hideReplyPage, which the back-press callback calls once that callback is enabled. The callback
 * starts disabled, and hideReplyPage disables it again. State shared across the code is the parsed
 * dialog, two activity-scoped view models and the companion pendingArgs, which is consumed once on
 * resume. Subclasses supply mainBinding and may override applyBottomInset and applyTheme.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.action.LayoutFragment
import utils.OnceBundle
import app.account.bind.DispatchingClickListener
import app.account.bind.ViewClickDispatcher
import com.alibaba.fastjson.JSON
import app.ui.binding.ActionBarBinding2
import app.ui.binding.LikeButtonBinding
import app.ui.binding.ReplyPanelBinding
import dialogcomment.CommentCountCollector
import dialogcomment.DialogCommentLoader
import dialogcomment.syncDialogLike
import dialogcomment.InsetsListener
import dialogcomment.ReplyCountCollector
import dialogcomment.ReplyDetailObserver
import app.lifecycle.flow.collectWhenStartedOwner
import app.format.CountFormatter
import kotlinx.coroutines.launch
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.view.bindInsets
import li.etc.skycommons.view.doOnClick
import app.click.ClickHandler
import app.dialog.CommentDialog
import app.collectionreader.coroutine.CollectionReaderViewModel
import app.collectionreader.coroutine.ObserverDispatcher
import app.net.UserSession
import app.viewmodel.EventViewModel

abstract class BaseDialogCommentFragment(@param:LayoutRes layoutId: Int) :
    LayoutFragment(layoutId) {
    /**
     * Subclasses provide this binding; bottomBarBinding and toolbarBinding are getters that read
     * through it on every access, so it must be ready before onViewCreated runs.
     */
    abstract val mainBinding: ReplyPanelBinding
    val bottomBarBinding: LikeButtonBinding get() = mainBinding.replyBar
    val toolbarBinding: ActionBarBinding2 get() = mainBinding.actions
    /**
     * Assigned in onViewCreated; calling updateCommentCount or updateLikeState before that throws
     * because the property is still uninitialized.
     */
    lateinit var dialog: CommentDialog
    /**
     * Both view models are scoped to the activity, so other fragments of the same activity see the
     * same instances and events.
     */
    val dialogCommentViewModel: EventViewModel by activityViewModels()
    val themeViewModel: CollectionReaderViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was created without arguments.
        dialog = JSON.parseObject(requireArguments().getString("bundle_json"), CommentDialog::class.java)
        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed; while
        // disabled, back presses fall through to other handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        mainBinding.root.bindInsets(InsetsListener(this))

        mainBinding.avatar.setOnClickListener(ClickHandler(this, 4))
        toolbarBinding.separator.setOnClickListener(ViewClickDispatcher(this, 6))
        bottomBarBinding.titleText.setOnClickListener(DispatchingClickListener(this, 5))

        themeViewModel.colorThemeChanged.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))

        // Runs only once the view lifecycle reaches CREATED and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { ReplyDetailObserver(this@BaseDialogCommentFragment).observe() }

        dialogCommentViewModel.updateDialogCommentCountEvent.collectWhenStartedOwner(
            viewLifecycleOwner, CommentCountCollector(this)
        )
        dialogCommentViewModel.updateReplyCommentCountEvent.collectWhenStartedOwner(
            viewLifecycleOwner, ReplyCountCollector(this)
        )

        val fragmentHelper = FragmentHelper.create(childFragmentManager)
        val containerId = mainBinding.container.id
        // The page fragment learns which dialog to show only through this uuid argument.
        val pageFragment = DialogCommentPageFragment()
        pageFragment.arguments = Bundle().apply {
            putString("bundle_dialog_uuid", dialog.uuid)
        }
        fragmentHelper.show(FragmentHelper.withFragment(containerId, pageFragment))

        // The pending bundle is read only once and then cleared
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Clearing before use means a later resume, or another instance reading the shared
            // companion, will not replay the same reply-detail request.
            val pendingBundle = pendingArgs.bundle
            pendingArgs.bundle = null
            pendingBundle?.getString("CollectionReaderRepository.BUNDLE_MAIN_COMMENT_UUID")?.let {
                dialogCommentViewModel.emitShowReplyDetail(it)
            }
        }

        // Launched in the view's scope, so loading is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { DialogCommentLoader(this@BaseDialogCommentFragment).load() }
    }

    /**
     * Keeps the existing left, top and right padding and replaces only the bottom; a bottom inset
     * of 48 px gives the bottom bar 48 px of bottom padding.
     */
    open fun applyBottomInset(insets: Insets) {
        bottomBarBinding.root.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
        }
    }

    open fun applyTheme() {
        // The colour is resolved again on each call, so a theme change picks up the current
        // background.
        val bgColor = ContextCompat.getColor(requireContext(), CollectionReaderResource.BackgroundColorResolver.backgroundResId)

        mainBinding.cardLayout.setBackgroundColor(bgColor)
        toolbarBinding.apply {
            firstButton.refreshState()
            secondButton.refreshState()
            thirdButton.refreshState()

            separator.setImageDrawable(ContextCompat.getDrawable(separator.context, R.drawable.ic_baseline_more_vert_24))
        }
        bottomBarBinding.root.setBackgroundColor(bgColor)
        bottomBarBinding.likeAnimatedView.refreshImage()
        bottomBarBinding.likeButton.refreshState()

        val avatar = mainBinding.avatar
        ImageViewCompat.setImageTintList(avatar, ContextCompat.getColorStateList(avatar.context, R.color.colorTextAndroidKey))
    }

    fun updateCommentCount() {
        val commentCount = dialog.commentCount
        // A count of 12 shows "12", while 0 or any negative count shows an empty label.
        toolbarBinding.firstButton.text = commentCount.run { if (this > 0) toString() else "" }
    }

    fun updateLikeState(animated: Boolean) {
        val dialogLiked = dialog.liked
        val textLabel = CountFormatter.formatInt(dialog.likeCount)

        // The button is hidden whenever CountFormatter returns an empty string for the like count.
        bottomBarBinding.likeButton.apply {
            text = textLabel
            isActivated = dialogLiked
            visibility = if (textLabel.isEmpty()) View.GONE else View.VISIBLE
        }
        // The click handler is registered again on each call; users who are not logged in are sent
        // to LandingActivity instead of syncing the like.
        bottomBarBinding.contentLayout.doOnClick {
            if (!UserSession.getInstance().isLoggedIn()) LandingActivity.start(requireActivity())
            else viewLifecycleOwner.lifecycleScope.launch { syncDialogLike() }
        }
        // The animation plays only when animation is requested and the dialog is liked; otherwise
        // the state is set directly without animating.
        if (animated && dialogLiked) bottomBarBinding.likeAnimatedView.startAnimation()
        else bottomBarBinding.likeAnimatedView.setLiked(dialogLiked)
    }

    fun hideReplyPage() {
        val footer = mainBinding.footer
        val manager = FragmentHelper.create(childFragmentManager)
        // Returns when no fragment is in the footer, so the call does nothing when no reply page
        // is showing.
        if (manager.isFragmentAbsent(footer.id)) return
        setReplyMode(false)
        // Slides the footer down by the container's height over 200 ms. At the end, it hides the
        // footer, resets the translation so the next show starts in place, and removes the reply
        // fragment.
        footer.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mainBinding.footer.apply {
                    visibility = View.GONE
                    translationY = 0f
                }
                FragmentHelper.create(childFragmentManager).removeFragment(mainBinding.footer.id)
            }
        }).translationY(mainBinding.container.height.toFloat()).setDuration(200L).start()
        // Back presses go to default handling again once the reply page is closing.
        backPressedCallback.isEnabled = false
        bottomBarBinding.contentLayout.visibility = View.VISIBLE
        bottomBarBinding.titleText.text = getString(R.string.fragment_reader_reply_author)
    }

    /**
     * True shows the footer and switches the toolbar to secondGroup. False only switches back to
     * firstGroup; the footer is hidden by hideReplyPage's animation.
     */
    fun setReplyMode(animated: Boolean) {
        if (animated) {
            mainBinding.footer.visibility = View.VISIBLE
            toolbarBinding.apply {
                firstGroup.visibility = View.GONE
                secondGroup.visibility = View.VISIBLE
            }
        } else {
            toolbarBinding.apply {
                secondGroup.visibility = View.GONE
                firstGroup.visibility = View.VISIBLE
            }
        }
    }

    inner class BackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hideReplyPage()
        }
    }

    /**
     * This is a property initializer, so it runs at construction and exists before onViewCreated
     * registers it.
     */
    val backPressedCallback = BackPressedCallback()

    companion object {
        // The companion holds one value for every instance; it must be set before a fragment
        // resumes for its main-comment uuid to be used.
        var pendingArgs: OnceBundle = OnceBundle()
    }
}
