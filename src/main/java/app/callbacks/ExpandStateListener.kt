/*
 * Serves two unrelated callbacks through one object. What owner and holder mean depends on which
 * interface method is invoked, and each method casts them to its own types. An instance built for
 * one callback fails with ClassCastException if the other is called.
 */
package app.callbacks

import android.widget.TextView
import comments.CommentAdapter
import comments.CommentViewHolder
import app.callbacks.f_2
import li.etc.skywidget.ExpandableTextView
import o1.d_2

// Shared callback: scrolls back to a collapsed comment, or binds arguments to a compiled statement
class ExpandStateListener(private val owner: Any?, private val holder: Any?) : m.a_2<Any?, Any?>, ExpandableTextView.OnExpandStateChangeListener {
    override fun onExpandStateChanged(text: TextView, expanded: Boolean) {
        val adapter = owner as CommentAdapter
        val viewHolder = holder as CommentViewHolder
        if (!expanded) {
            // Only collapsing triggers the call; expanding does nothing, and a null layoutManager
            // skips it.
            adapter.layoutManager?.A0(viewHolder.absoluteAdapterPosition)
        }
    }

    override fun apply(obj: Any?): Any? {
        val statementSource = owner as f_2.b_2
        val binder = holder as m.a_2<Any?, Any?>
        val statement = (obj as d_2).C(statementSource.a)
        // Bind positions are 1-based
        statementSource.b.toTypedArray().forEachIndexed { index: Int, any: Any? ->
            when (any) {
                // Each argument's runtime type picks the binder method. For example, [5L, null,
                // "a"] binds 5 at position 1, null at 2 and "a" at 3. Values of any other type,
                // such as Int, match no branch and leave their position unbound.
                null -> statement.F(index + 1)
                is Long -> statement.c0(index + 1, any)
                is Double -> statement.J(index + 1, any)
                is String -> statement.s(index + 1, any)
                is ByteArray -> statement.j0(index + 1, any)
            }
        }
        // The statement goes to binder only after every argument has been processed.
        return binder.apply(statement)
    }
}
