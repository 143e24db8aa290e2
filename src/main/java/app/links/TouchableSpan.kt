/*
 * Base for a clickable text span that paints in its own color or the paint's link color,
 * optionally underlined, and keeps a pressed flag; clicks reach onSpanClicked only while the
 * widget is attached.
 */
package app.links

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.ViewCompat

abstract class TouchableSpan(@JvmField val color: Int?, @JvmField val underlined: Boolean = true) : ClickableSpan(), Pressable {
  @JvmField
  var pressed = false

  final override fun updateDrawState(ds: TextPaint) {
    ds.color = color ?: ds.linkColor
    ds.isUnderlineText = underlined
  }

  fun isPressed(): Boolean = pressed

  override fun setPressed(value: Boolean) {
    pressed = value
  }

  final override fun onClick(widget: View) {
    if (ViewCompat.isAttachedToWindow(widget)) {
      onSpanClicked(widget)
    }
  }

  abstract fun onSpanClicked(view: View)
}
