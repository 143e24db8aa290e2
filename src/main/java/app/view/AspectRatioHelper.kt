/*
 * Keeps the drawing state of one view: measured width, aspect ratio, foreground drawable, eight
 * corner radii, bounds and clip path. It has no logic besides enabling drawing when the view is a
 * ViewGroup.
 */
package app.view

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

internal class AspectRatioHelper(val targetView: View) {
    @JvmField
    var measuredWidth: Float = 0.0f

    var aspectRatio: Float = 0.0f

    @JvmField
    var foregroundDrawable: Drawable? = null

    @JvmField
    var cornerRadii: FloatArray = FloatArray(8)

    @JvmField
    val bounds: RectF = RectF()

    @JvmField
    var clipPath: Path = Path()

    init {
        // ViewGroup 默认不走 draw，需要打开才能绘制
        if (targetView is ViewGroup) {
            targetView.setWillNotDraw(false)
        }
    }
}
