/*
 * getOutline reads the size of the view it is called with, so the rounded rectangle follows every
 * resize, with corners of cornerRadius pixels.
 */
package collection

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the corners of the collection cover, so its clip and shadow follow the rounded shape.
 */
class CoverOutlineProvider(private val view: View, private val cornerRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
    }
}
