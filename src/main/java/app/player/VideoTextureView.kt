/*
 * A TextureView subclass usable from code or XML through the overloaded constructors, measuring
 * exactly as TextureView does.
 */
package app.player

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class VideoTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    private val matrix = Matrix()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object
}
