/*
 * Renders a comment's text into a single TextView and may add a count badge after it. The badge is
 * a RoundBackgroundSpan over the count characters, with text and background colours looked up from
 * CommentColors by the count. The whole text is rebuilt on each bind, so a recycled holder keeps
 * no stale badge.
 */
package app.comment.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import utils.AppHelpers
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.scene.CommentColors
import app.ui.binding.TextItemBinding
import app.dialog.model.DialogComposite
import app.dialog.list.CollectionDialogAdapter
import span.RoundBackgroundSpan
import ui.animation.TextSpanStyle

class CommentTextViewHolder(
    val binding: TextItemBinding,
    val hideCount: Boolean,
    val callback: CollectionDialogAdapter.DialogCallback,
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Companion

    fun bindComment(dialogComposite: DialogComposite) {
        // SpannedString copies the finished builder into an immutable spanned value for the
        // TextView.
        binding.text.text = SpannedString(SpannableStringBuilder().apply {
            append(dialogComposite.message.text)
            if (!hideCount) {
                // No badge is added when hideCount is set or the count is zero or negative. The
                // separating space is plain text, outside the span.
                dialogComposite.message.commentCount.takeIf { it > 0 }?.let {
                    append(" ")
                    val count = run {
                        // Only the display is capped: 150 shows as "99+" and 42 as "42". The
                        // colour lookups below still use the real count, so 150 and 100 may colour
                        // differently.
                        if (it > 99) {
                            "99+"
                        } else {
                            it.toString()
                        }
                    }
                    val backgroundColor =
                        ContextCompat.getColor(
                            binding.text.context,
                            CommentColors.backgroundColorRes(
                                it.toLong()
                            )
                        )
                    val textColor =
                        ContextCompat.getColor(
                            binding.text.context,
                            CommentColors.textColorRes(it.toLong())
                        )
                    val textStyle = TextSpanStyle.TextSpanStyleData.Builder()
                        .color(textColor) // 设置文字颜色
                        .size(AppHelpers.spToPxInt(10)) // 设置文字大小
                        .build()
                    val background = RoundBackgroundSpan.SpanConfig.Builder()
                        .backgroundColor(backgroundColor)
                        .radius(AppHelpers.dpToPxInt(7)) // 设置圆角半径
                        .padding(AppHelpers.dpToPxInt(3)) // 设置内边距
                        .minWidth(AppHelpers.dpToPxInt(18)) // 设置最小宽度
                        .height(AppHelpers.dpToPxInt(14)) // 设置高度
                        .build()
                    val span = RoundBackgroundSpan(textStyle, background)
                    // start is taken before the count is appended, so the span covers exactly the
                    // count characters. For text "hi " (length 3) and count "42", the span runs
                    // from 3 to 5.
                    val start = length
                    append(count)
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        })
    }
}
