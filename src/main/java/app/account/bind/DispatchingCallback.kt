/*
 * Routes activity results and observed values to one of several screens or helpers, using an
 * integer code fixed at construction, so that one class can be registered either as an
 * ActivityResultCallback or as an Observer. The result path covers phone binding, cropping, a
 * QuareRex refresh, a permission step and photo capture. The observer path re-applies colors after
 * a reader theme change. The code must match the target's type, because each branch casts target
 * with as and throws ClassCastException otherwise. Any code a method does not list falls to that
 * method's last branch.
 */
package app.account.bind

import app.lanravel.fumos.R
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import kotlinx.coroutines.launch
import app.comment.ui.ApplyColorThemeLambda
import app.crop.launcher.CropLauncher
import app.quarerex.QuareRexFragment
import app.splash.legal.PermissionFragment
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import app.lanravel.fumos.ui.collectionreader.dialogcomment.page.DialogCommentPageFragment
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.ui.binding.ButtonGridBinding2
import app.ui.binding.DualButtonBarBinding
import app.ui.binding.ExpandableTextBinding
import app.ui.binding.ImageTextBinding2
import comments.refreshRange
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.view.RecyclerViewUtils
import li.etc.widget.largedraweeview.TransitionLayout
import media.PhotoCapture

/*
 * Callback shared by several screens: [kind] picks the handler and [target]
 * is the screen or helper it acts on. Activity results arrive through [a],
 * observed values through [d].
 */
class DispatchingCallback(
    private val target: Any,
    private val kind: Int,
) : androidx.activity.result.ActivityResultCallback<Any?>, Observer<Any?> {

    /**
     * Codes 0, 5, 6 and 8 have their own branches. Every other code, including the observer codes
     * 1 to 3, is handled as a photo capture result. o must be an ActivityResult for codes 0, 5 and
     * 6, and a nullable Boolean in the last branch.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AccountPhoneNumberActivity
                val result = o as ActivityResult
                // Only RESULT_OK passes OK back to the caller and closes the screen;
                // RESULT_CANCELED, for example, leaves the activity open and untouched.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            // The whole ActivityResult goes to the crop launcher, whatever its result code.
            5 -> (target as CropLauncher).onPickerResult(
                o as ActivityResult
            )
            6 -> {
                val fragment = target as QuareRexFragment
                val result = o as ActivityResult
                // The fragment refreshes only after RESULT_OK; any other code is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.refreshState()
                }
            }
            // o is not read, so the fragment proceeds on any result delivered here.
            8 -> (target as PermissionFragment).proceed()
            else -> {
                val capture = target as PhotoCapture
                val success = o as Boolean?
                val uri = capture.photoUri
                // The callback fires only when the capture reported true and a photo URI is set;
                // false, null or a missing URI drops the result without notice.
                if (success == true && uri != null) {
                    capture.onResult.invoke(uri)
                }
            }
        }
    }

    /**
     * Codes 1, 2 and 3 have their own branches, and any other code is handled as the comment reply
     * page. Codes 1 and 2 ignore o. Code 3 and the last branch require o to be a non-null Int
     * color theme.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            1 -> {
                val activity = target as CollectionReaderActivity
                // The theme is read from CollectionReaderResource, not from o. A theme carrying
                // the night flag gives lightBars false, and any other theme gives true.
                val isDark = CollectionReaderResource.hasNightFlag(CollectionReaderResource.colorTheme)
                val window = activity.window
                val lightBars = !isDark
                // The status bar and the navigation bar get the same lightBars value, so both
                // always switch together.
                WindowStyler.applyStatusBarAppearance(window, lightBars)
                WindowStyler.applyNavigationBarColor(activity.window, 0, lightBars)
            }
            2 -> {
                val fragment = target as CollectionDetail2Fragment
                val root = fragment.binding.root
                // Every color in this branch is resolved again from resources through a view
                // context, so the screen takes whatever values that context now resolves,
                // independent of o.
                root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(root.context, R.color.v5_window_background))
                fragment.binding.coverImage.hierarchy.setBackgroundImage(ColorDrawable(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.cover_placeholder)))
                // The backdrop is reset to the fragment's default color.
                fragment.binding.backgroundView.setDominantColor(fragment.defaultColor)

                val titleBar = fragment.toolbarComponent
                // Each component's viewBinding is forced with !!, so this branch requires every
                // component to have its binding set before a change is delivered, or it throws.
                val tint = androidx.core.content.ContextCompat.getColorStateList((titleBar.viewBinding!! as ImageTextBinding2).root.context, R.color.colorIconTint)
                val background = androidx.core.content.ContextCompat.getDrawable((titleBar.viewBinding!! as ImageTextBinding2).root.context, R.drawable.title_bar_icon_background)
                val imageView = (titleBar.viewBinding!! as ImageTextBinding2).imageView
                androidx.core.widget.ImageViewCompat.setImageTintList(imageView, tint)
                imageView.background = background
                androidx.core.widget.TextViewCompat.setTextAppearance((titleBar.viewBinding!! as ImageTextBinding2).textView, R.style.v5_text_appearance_title_bar)

                val actionBar = fragment.bottomBarComponent
                val actionBarRoot = (actionBar.viewBinding!! as DualButtonBarBinding).root
                // After the bar background is set, both buttons are refreshed so they redraw in
                // the new colors.
                actionBarRoot.setBackgroundColor(androidx.core.content.ContextCompat.getColor(actionBarRoot.context, R.color.action_bar_background))
                (actionBar.viewBinding!! as DualButtonBarBinding).rightButton.refreshState()
                (actionBar.viewBinding!! as DualButtonBarBinding).leftButton.refreshState()

                // All six grid buttons are refreshed in the same way.
                val buttons = fragment.infoComponent
                (buttons.viewBinding!! as ButtonGridBinding2).thirdButton.refreshState()
                (buttons.viewBinding!! as ButtonGridBinding2).fifthButton.refreshState()
                (buttons.viewBinding!! as ButtonGridBinding2).firstButton.refreshState()
                (buttons.viewBinding!! as ButtonGridBinding2).fourthButton.refreshState()
                (buttons.viewBinding!! as ButtonGridBinding2).sixthButton.refreshState()
                (buttons.viewBinding!! as ButtonGridBinding2).secondButton.refreshState()

                val titleView = fragment.binding.titleView
                titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.context, R.color.v5_text_primary))
                val descriptionView = fragment.binding.descView
                descriptionView.setTextColor(androidx.core.content.ContextCompat.getColor(descriptionView.context, R.color.v5_text_secondary))

                // The expandable introduction text is recolored separately because it sits in its
                // own component binding, not in the fragment binding.
                val description = fragment.introductionComponent
                val textView = (description.viewBinding!! as ExpandableTextBinding).expandableText
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(textView.context, R.color.v5_text_primary))
            }
            3 -> {
                val fragment = target as DialogCommentPageFragment
                val colorTheme = o as Int
                val root = fragment.binding.root
                val context = root.context
                // The background resource comes from this resolver, not from o; o is only passed
                // on to the comment adapters.
                val colors = CollectionReaderResource.BackgroundColorResolver
                root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colors.backgroundResId))
                val sectionButton = fragment.binding.sectionView.root
                // The section button is configured through a chained builder, and updateState
                // applies the new text and background colors.
                sectionButton.setTextColors(R.color.v5_text_secondary).setBackgroundColors(colors.backgroundResId).updateState()
                val recyclerView = fragment.binding.list
                RecyclerViewUtils.reset(recyclerView)
                val topCommentAdapter = fragment.hotCommentAdapter
                // Each comment adapter is re-themed in its own coroutine on the view lifecycle
                // scope, so the work is cancelled with the view, and the two adapters do not wait
                // for each other.
                fragment.viewLifecycleOwner.lifecycleScope.launch { ApplyColorThemeLambda(topCommentAdapter, colorTheme).run() }
                val commentAdapter = fragment.latestCommentAdapter
                fragment.viewLifecycleOwner.lifecycleScope.launch { ApplyColorThemeLambda(commentAdapter, colorTheme).run() }
                // Section headers and the loading row are rebound at once, while the
                // coroutine-based adapters may finish later.
                fragment.hotSectionItem.notifyDataSetChanged()
                fragment.latestSectionItem.notifyDataSetChanged()
                fragment.loadingAdapter.notifyDataSetChanged()
                (fragment.parentFragment as? BaseDialogCommentFragment)?.applyTheme()
            }
            else -> {
                // Same steps as code 3, but for one comment with its replies. The comment header
                // and the empty state are rebound at once, and only the reply adapter is re-themed
                // inside a coroutine.
                val fragment = target as CommentReplyDetailPageFragment
                val colorTheme = o as Int
                val root = fragment.binding.root
                val context = root.context
                val colors = CollectionReaderResource.BackgroundColorResolver
                root.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colors.backgroundResId))
                val sectionButton = fragment.binding.sectionView.root
                sectionButton.setTextColors(R.color.v5_text_secondary).setBackgroundColors(colors.backgroundResId).updateState()
                val recyclerView = fragment.binding.recyclerView
                RecyclerViewUtils.reset(recyclerView)
                fragment.commentDetailAdapter.notifyDataSetChanged()
                val replyAdapter = fragment.commentAdapter
                // refreshRange is launched on the view lifecycle scope, so it stops if the view is
                // destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch { replyAdapter.refreshRange(colorTheme) }
                fragment.emptyStateAdapter.notifyDataSetChanged()
                (fragment.parentFragment as? BaseDialogCommentFragment)?.applyTheme()
            }
        }
    }
}
