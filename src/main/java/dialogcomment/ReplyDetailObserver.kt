/*
 * Opens the reply detail page each time the view model emits a comment uuid, suspending for as
 * long as that flow is collected.
 */
package dialogcomment

import android.view.View
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail.CommentReplyDetailPageFragment
import utils.AnimationConstants
import li.etc.skycommons.os.FragmentHelper

class ReplyDetailObserver(private val fragment: BaseDialogCommentFragment) {
    suspend fun observe() {
        fragment.dialogCommentViewModel.showReplyDetailFragment.collect { commentUuid ->
            val fm = fragment.childFragmentManager
            // Only open the reply detail while its container holds no fragment
            if (FragmentHelper.create(fm).isFragmentAbsent(fragment.mainBinding.footer.id)) {
                // Before the page is added, back handling is enabled, the footer container is
                // shown and the fragment enters reply mode; an emission while a page already sits
                // in the footer is dropped.
                fragment.backPressedCallback.isEnabled = true
                fragment.mainBinding.footer.visibility = View.VISIBLE
                fragment.setReplyMode(true)
                // The page receives both the dialog uuid and the comment uuid and slides in from
                // the bottom.
                FragmentHelper.create(fm).replace(
                    FragmentHelper.withFragment(
                        fragment.mainBinding.footer.id,
                        CommentReplyDetailPageFragment.newInstance(
                            fragment.dialog.uuid,
                            commentUuid
                        )
                    ).withAnimations(AnimationConstants.SLIDE_FROM_BOTTOM)
                )
                // With the page open, the bottom bar hides its content layout and its title shows
                // the write-reply placeholder.
                fragment.bottomBarBinding.contentLayout.visibility = View.GONE
                fragment.bottomBarBinding.titleText.text =
                    fragment.getString(R.string.dialog_comment_write_reply_placeholder)
            }
        }
    }
}
