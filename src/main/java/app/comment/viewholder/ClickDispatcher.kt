/*
 * Routes a click to one of four behaviours picked by kind, casting owner and payload to the types
 * that branch expects; a mismatch throws ClassCastException. Kinds 0 and 1 pass a comment item and
 * the holder's adapter position to the holder's callback. Kind 2 tells a settings dialog which
 * card was chosen. Every other kind runs a plain listener behind a debounce, whose interval and
 * last-click time are kept as tags on the target view.
 */
package app.comment.viewholder

import android.os.SystemClock
import android.view.View
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment
import app.dialog.model.DialogComposite
import li.etc.skywidget.cardlayout.CardFrameLayout

class ClickDispatcher(
    val owner: Any,
    val payload: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewHolder = owner as CommentTextViewHolder
                val item = payload as DialogComposite

                // The position is read at click time, so it follows moves in the adapter since
                // binding. It can be RecyclerView.NO_POSITION if the holder is no longer bound.
                viewHolder.callback.openDialogComment
                    .invoke(item, viewHolder.bindingAdapterPosition)
            }

            1 -> {
                val viewHolder = owner as CommentCompactAltViewHolder
                val item = payload as DialogComposite
                viewHolder.callback.openDialogComment
                    .invoke(item, viewHolder.bindingAdapterPosition)
            }

            2 -> {
                val dialog = owner as SettingPreferencesDialogFragment
                val view = payload as CardFrameLayout

                // The id comes from the payload card, not from the view that received the click.
                dialog.updateIconSelection(view.id)
            }

            else -> {
                // Debounced click: skipped while the minimum interval since the last click has not passed
                val target = owner as View
                val listener = payload as (View) -> Unit
                val currentClickTime = SystemClock.uptimeMillis()
                var lastClickTime: Long? = null
                if (target.getTag(R.id.view_click_timestamp) != null) {
                    lastClickTime = target.getTag(R.id.view_click_timestamp) as? Long
                }
                var minInterval: Long? = null
                if (target.getTag(R.id.view_min_interval) != null) {
                    minInterval = target.getTag(R.id.view_min_interval) as? Long
                }
                var handler = true
                // With no Long interval tag, no timestamp is stored and every click runs.
                if (minInterval != null) {
                    if (lastClickTime == null) {
                        target.setTag(R.id.view_click_timestamp, currentClickTime)
                    } else {
                        // Example with an interval of 500: last 1000, now 1300 gives 300, so the
                        // click is skipped and the stored time stays 1000. Now 1500 passes and
                        // stores 1500.
                        if (currentClickTime - lastClickTime >= minInterval) {
                            target.setTag(R.id.view_click_timestamp, currentClickTime)
                        } else {
                            handler = false
                        }
                    }
                }
                if (handler) {
                    listener.invoke(target)
                }
            }
        }
    }
}
