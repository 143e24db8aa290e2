/*
 * Routes clicks from several screens through one View.OnClickListener class: the integer kind
 * picks a branch, which casts target and argument to the types that branch expects and then hands
 * the click to a callback, adapter or component they hold. No state is kept beyond the three
 * constructor values.
 */
package app.comment.viewholder

import android.view.View
import androidx.core.view.isVisible
import app.dialog.model.DialogComposite
import app.lanravel.fumos.ui.collectionreader.reader.component.StoryReaderBottomBarComponent
import app.lanravel.fumos.ui.self.component.SelfHeaderComponent
import app.ui.binding.ButtonGridBinding
import app.ui.mediapicker.AlbumAdapter
import app.ui.mediapicker.AlbumViewHolder
import user.User

/** Shared click listener; [kind] selects which handler runs on [target] and [argument]. */
class ActionClickListener(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Casts use as, so a target or argument of the wrong type for the kind throws
        // ClassCastException at click time.
        when (kind) {
            0 -> {
                val holder = target as CommentButtonViewHolder
                val composite = argument as DialogComposite
                holder.callback.openDialogComment.invoke(composite, holder.bindingAdapterPosition)
            }

            1 -> {
                val binding = target as ButtonGridBinding
                val component = argument as StoryReaderBottomBarComponent
                // Toggles the color theme panel.
                if (binding.section1.root.isVisible) {
                    component.resetPanels()
                } else {
                    component.resetPanels()
                    binding.section1.root.isVisible = true
                    binding.row3.isSelected = true
                }
            }

            2 -> {
                val listener = target as ((String) -> Unit)?
                val name = argument as String
                listener?.invoke(name)
            }

            3 -> {
                val user = target as User?
                val component = argument as SelfHeaderComponent
                // A null user calls the landing callback; otherwise the editor-name callback
                // receives the user.
                if (user == null) {
                    component.callback.landingClickListener.invoke()
                } else {
                    component.callback.editorNameListener.invoke(user)
                }
            }

            else -> {
                val adapter = target as AlbumAdapter
                val holder = argument as AlbumViewHolder
                adapter.clickListener?.invoke(adapter.getItem(holder.bindingAdapterPosition), holder.bindingAdapterPosition)
            }
        }
    }
}
