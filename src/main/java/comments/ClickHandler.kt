/*
 * Routes clicks for many unrelated views through one View.OnClickListener, picking a branch by the
 * integer type and casting first and second to the pair of types that branch expects. Each branch
 * hands the cast objects to a callback, adapter, component or fragment. If the objects do not
 * match the branch, the cast throws when the view is clicked, not when the listener is built.
 */
package comments

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomBarComponent
import app.lanravel.fumos.ui.self.component.SelfHeaderComponent
import app.lanravel.fumos.ui.self.component.SelfVipComponent
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep1Fragment
import li.etc.skywidget.cardlayout.CardLinearLayout

/**
 * Types 0 to 9 each select their own branch, and any other value falls through to the
 * welcome-preferences card selection.
 */
class ClickHandler(val first: Any?, val second: Any, val type: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val callback = this.first as app.comment.ui.CommentAdapter.ClickCallback
        val commentComposite = this.second as app.comment.model.CommentReplyPair
        callback.commentClickListener.invoke(commentComposite)
      }
      1 -> {
        val listener = this.first as app.dialog.list.ActionListener
        val story = this.second as app.story.StoryCollection
        listener.onStoryClick(story)
      }
      2 -> {
        val holder = this.first as app.comment.viewholder.CountButtonAltViewHolder
        val dialogComposite = this.second as app.dialog.model.DialogComposite
        // The position is read when the click happens, so it reflects the holder's current place
        // in the adapter rather than its place when it was bound.
        holder.callback.openDialogComment.invoke(dialogComposite, holder.bindingAdapterPosition)
      }
      3 -> {
        val binding = this.first as app.ui.binding.ButtonGridBinding
        val component = this.second as StoryReaderBottomBarComponent
        // When section2 is already showing, only resetPanels runs; otherwise resetPanels runs
        // first, then section2 is shown and row4 is marked selected.
        if (binding.section2.root.visibility == View.VISIBLE) {
          component.resetPanels()
        } else {
          component.resetPanels()
          binding.section2.root.visibility = View.VISIBLE
          binding.row4.isSelected = true
        }
      }
      4 -> {
        val adapter = this.first as app.tagcard.TagAdapter
        val composite = this.second as discovery2.DiscoveryTagComposite
        // The safe call makes the click a no-op while no item listener is set.
        adapter.itemClickListener?.invoke(composite)
      }
      5 -> {
        val listener = this.first as comment.CommentAdapter.CommentActionListener?
        val collectionBean = this.second as collection.Collection2
        // A null listener, allowed by the nullable cast, makes the click do nothing.
        if (listener != null) {
          listener.onUserSelected(collectionBean.uuid)
        }
      }
      6 -> {
        val component = this.first as SelfHeaderComponent
        val user = this.second as user.User
        component.callback.editorAvatarListener.invoke(user)
      }
      7 -> {
        val component = this.first as SelfVipComponent
        val vipEntranceInfo = this.second as vip.VipEntranceInfo
        component.callback.actionClickListener.invoke(vipEntranceInfo.action)
      }
      8 -> {
        val fragment = this.first as invite.InviteFriendFragment
        val inviteInfo = this.second as invite.InviteInfo
        val clipboard = inviteInfo.inviteCode
        val context = fragment.requireContext()
        // Copies only the invite code and passes a string resource id for the success message.
        utils.AppUtil.copyToClipboard(context, clipboard, app.lanravel.fumos.R.string.str_promote_pop_view_success)
      }
      9 -> {
        val adapter = this.first as app.product.list.ProductListAdapter
        val product = this.second as products.Product
        adapter.launchAction { app.product.list.SelectProductCoroutine(adapter, product).run() }
      }
      else -> {
        val fragment = this.first as WelcomeUserPreferencesStep1Fragment
        val targetView = this.second as CardLinearLayout
        val targetId = targetView.id
        // orEmpty turns a null option list into no iterations, so only the button state below is
        // updated.
        for (it in fragment.optionLayouts.orEmpty()) {
          if (it.id == targetId) {
            fragment.selectedValue = targetId
            // Move the checkbox so that it lines up with the selected card
            val set = ConstraintSet()
            // Cloning the root's current constraints means applyTo changes only the two checkbox
            // connections set next.
            set.clone(fragment.binding.root)
            // In ConstraintSet, 3 and 4 are TOP and BOTTOM, so the checkbox's top and bottom edges
            // are tied to the card's top and bottom.
            set.connect(fragment.binding.checkboxView.id, 3, it.id, 3)
            set.connect(fragment.binding.checkboxView.id, 4, it.id, 4)
            set.applyTo(fragment.binding.root)
            fragment.binding.checkboxView.visibility = View.VISIBLE
            it.setCardStyle(fragment.activeColor, strokeColor = fragment.inactiveColor)
          } else {
            it.setCardStyle(fragment.activeColor)
          }
        }
        // If the clicked id matched no option, selectedValue keeps its earlier value, so the
        // button reflects the previous selection.
        fragment.binding.firstButton.isEnabled = fragment.selectedValue != null
      }
    }
  }
}
