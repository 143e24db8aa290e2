/*
 * Turns touches on a TextView whose text is a SpannedString into clicks on the ClickableSpan under
 * the finger. onTouch calls getClickableSpans for both down and up events. A down over a span
 * stores its time in lastDownTime and consumes the event. An up within 300 ms of that time over a
 * span clicks the first span returned.
 */
package app.links

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class SpanTouchListener : View.OnTouchListener {
  @JvmField
  var lastDownTime: Long = 0

  fun getClickableSpans(v: View, event: MotionEvent): Array<ClickableSpan>? {
    val tv = v as? TextView ?: return null
    val string = tv.text as? SpannedString ?: return null
    
    val x = event.x
    val y = event.y
    
    // Shifting by padding and scroll puts the touch point in the layout's own coordinates, so the
    // line and offset lookups match what is drawn.
    val xp = x.toInt() - tv.totalPaddingLeft
    val yp = y.toInt() - tv.totalPaddingTop
    val sx = xp + tv.scrollX
    val sy = yp + tv.scrollY
    val layout: Layout = tv.layout
    // The point is mapped to a line, then to a character offset; querying spans at that single
    // offset returns those covering it.
    val `for` = layout.getOffsetForHorizontal(layout.getLineForVertical(sy), sx.toFloat())
    return string.getSpans(`for`, `for`, ClickableSpan::class.java)
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    val action = event.action
    
    if (action == MotionEvent.ACTION_DOWN) {
        val spans = getClickableSpans(v, event)
        if (spans != null && spans.isNotEmpty()) {
            lastDownTime = System.currentTimeMillis()
            return true
        }
    }
    
    if (action == MotionEvent.ACTION_UP) {
        val spans = getClickableSpans(v, event)
        val currentTime = System.currentTimeMillis()
        // Only a quick tap (within 300 ms of the down event) counts as a click
        if (currentTime - lastDownTime <= 300L && spans != null && spans.isNotEmpty()) {
            spans[0].onClick(v)
            return true
        }
    }
    
    // Other actions, and taps off any span, are left unconsumed.
    return false
  }
}
