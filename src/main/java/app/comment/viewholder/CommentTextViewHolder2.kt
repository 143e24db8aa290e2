/*
 * Renders a dialog message as one styled text: the message indented by two full-width spaces,
 * followed, when counts are shown and positive, by an inline rounded badge holding the count
 * capped at 99+.
 */
package app.comment.viewholder

import android.text.SpannableStringBuilder
import android.text.SpannedString
import utils.AppHelpers
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import app.dialog.model.DialogComposite
import app.dialog.list.CollectionDialogAdapter
import app.scene.CommentColors
import app.ui.binding.EmptyTextBinding
import span.RoundBackgroundSpan
import ui.animation.TextSpanStyle

class CommentTextViewHolder2(
    val binding: EmptyTextBinding,
    val hideCount: Boolean,
    val callback: CollectionDialogAdapter.DialogCallback,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(bean: DialogComposite) {
        binding.text.let { tw ->
            val builder = SpannableStringBuilder()
            // U+3000 is the ideographic space, giving a two-character full-width indent.
            builder.append("\u3000\u3000${bean.message.text}")
            if (!hideCount) {
                val count = bean.message.commentCount
                if (count > 0) {
                    builder.append(" ")
                    val countStr = if (count > 99) {
                        "99+"
                    } else {
                        count.toString()
                    }
                    // ContextCompat resolves the count's color resources to ARGB ints, since the
                    // span takes color values rather than resource ids.
                    val color = androidx.core.content.ContextCompat.getColor(tw.context, CommentColors.backgroundColorRes(count.toLong()))
                    val fontColor = androidx.core.content.ContextCompat.getColor(tw.context, CommentColors.textColorRes(count.toLong()))
                    // Badge metrics: 10 sp text, 7 dp corner radius, 3 dp padding, at least 18 dp
                    // wide and 14 dp tall, each converted to whole pixels.
                    val span = RoundBackgroundSpan(
                        TextSpanStyle.TextSpanStyleData.Builder()
                            .color(fontColor)
                            .size(AppHelpers.spToPxInt(10))
                            .build(),
                        RoundBackgroundSpan.SpanConfig.Builder()
                            .backgroundColor(color)
                            .radius(AppHelpers.dpToPxInt(7))
                            .padding(AppHelpers.dpToPxInt(3))
                            .minWidth(AppHelpers.dpToPxInt(18))
                            .height(AppHelpers.dpToPxInt(14))
                            .build()
                    )
                    // Only countStr falls inside the span, so the message and the separating space
                    // keep the TextView's plain style.
                    builder.inSpans(span) {
                        append(countStr)
                    }
                }
            }
            tw.text = SpannedString(builder)
        }
    }

    companion object
}
