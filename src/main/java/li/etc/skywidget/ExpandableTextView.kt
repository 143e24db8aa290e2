/*
 * Switches a text view between a line-limited, ellipsized form and its full text on each tap, and
 * reports every switch to one listener. Whether anything is hidden is judged from the layout's
 * last line.
 */
package li.etc.skywidget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView of the maker's skywidget library that shows at most [setMaxCollapsedLines] lines,
 * ellipsized, and expands to the whole text when tapped; another tap collapses it again. Each
 * change is reported to the [OnExpandStateChangeListener].
 */
open class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView, isExpanded: Boolean)
    }

    /**
     * This stays Int.MAX_VALUE until setMaxCollapsedLines is called, so by default the text is
     * never cut and taps change nothing.
     */
    private var maxCollapsedLines = Int.MAX_VALUE
    private var expanded = false
    private var listener: OnExpandStateChangeListener? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
        // A setOnClickListener call from outside replaces this one, and taps then stop toggling.
        setOnClickListener { toggle() }
    }

    fun setMaxCollapsedLines(lines: Int) {
        maxCollapsedLines = lines
        // While the text is expanded, the new limit is stored but not applied until the next
        // collapse.
        applyMaxLines()
    }

    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener?) {
        this.listener = listener
    }

    private fun toggle() {
        // Collapsed text that is not cut short has nothing more to show.
        if (!expanded && !isTruncated()) {
            return
        }
        expanded = !expanded
        applyMaxLines()
        listener?.onExpandStateChanged(this, expanded)
    }

    private fun isTruncated(): Boolean {
        val textLayout = layout ?: return false
        val lines = textLayout.lineCount
        // With a limit of 3 and five lines of text, the layout holds three lines and the third
        // carries the ellipsis. Before the first layout this returns false, so taps are ignored.
        return lines > 0 && textLayout.getEllipsisCount(lines - 1) > 0
    }

    private fun applyMaxLines() {
        maxLines = if (expanded) Int.MAX_VALUE else maxCollapsedLines
    }
}
