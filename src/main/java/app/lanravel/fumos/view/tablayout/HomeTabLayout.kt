/*
 * Animates a strip of Category tabs as pages scroll, changing scale, background width and text
 * color together. As positionOffset grows, the tab at index shrinks from selectedScale to 1 and
 * fades from selectedColor to unselectedColor, while the tab after it does the reverse. Every
 * other tab is reset to scale 1 and unselectedColor. The strip is then scrolled to keep the moving
 * selection near its middle.
 */
package app.lanravel.fumos.view.tablayout

import android.animation.ArgbEvaluator
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import utils.AppHelpers
import app.lanravel.fumos.R
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.core.content.ContextCompat
import model.Category
import androidx.core.view.ViewCompat
import androidx.core.view.MarginLayoutParamsCompat
import ui.tabs.TabStripBase
import kotlin.math.roundToInt

class HomeTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int= 0
) :  TabStripBase<Category>(context, attrs, defStyle) {

    private val colorEvaluator = ArgbEvaluator()
    /**
     * The color blend follows this curve rather than positionOffset directly, so color does not
     * change at the same rate as scale, which stays linear.
     */
    private val interpolator = FastOutSlowInInterpolator()
    private val unselectedColor = ContextCompat.getColor(context, R.color.textColor_4)
    private val selectedColor = ContextCompat.getColor(context, R.color.textColor_1)
    /**
     * At 1.25 over the 16sp base, a fully selected title is drawn at 20sp.
     */
    private var selectedScale :Float = 1.25f
    private val textSize = AppHelpers.spToPx(16f)
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var paddingOffset = AppHelpers.dpToPxInt(10)

    override fun onPageScrolled(index: Int, positionOffset: Float) {
        val count = tabContainer.childCount
        if (count == 0 || index <0 || index>=count)return
        var currentTab:View? = null
        for(j in 0 until  count){
            tabContainer.getChildAt(j)?.let {
                val title = it.findViewById<TextView>(R.id.titleView)!!
                var bg = it.findViewById<View>(R.id.bgView)!!
                var scale:Float
                var width:Float
                var color:Int

                textPaint.textSize = textSize
                val textWidth =
                    textPaint.measureText(title.text, 0, title.text.length)
                title.pivotX = textWidth / 2
                val fontMetrics = textPaint.fontMetrics
                val textHeight = fontMetrics.descent - fontMetrics.ascent
                val baselineOffset = textHeight / 2 - fontMetrics.descent
                title.pivotY = textHeight - baselineOffset + baselineOffset
                when(j){
                    index->{
                        scale = selectedScale - (selectedScale - 1) * positionOffset
                        width = textWidth * scale + bg.paddingLeft + bg.paddingRight
                        // Example at positionOffset 0.5: both tabs reach scale 1.125, and each
                        // color is blended at the interpolated fraction between the two text
                        // colors.
                        color = colorEvaluator.evaluate(interpolator.getInterpolation(positionOffset),selectedColor,unselectedColor) as Int
                        currentTab = tabContainer.getChildAt(index)
                    }
                    index+1->{
                        scale =   1 + (selectedScale - 1) * positionOffset
                        width = textWidth * scale + bg.paddingLeft+ bg.paddingRight
                        color = colorEvaluator.evaluate(interpolator.getInterpolation(positionOffset),unselectedColor,selectedColor) as Int
                    }
                    else->{
                        scale = 1f
                        width = textWidth + bg.paddingLeft+ bg.paddingRight
                        color = unselectedColor
                    }
                }
                title.scaleX = scale
                title.scaleY = scale
                title.setTextColor(color)
                val layoutParams = bg.layoutParams
                layoutParams.width = width.toInt()
                bg.layoutParams = layoutParams
            }
        }
        if(currentTab == null)return

        var marginStart:Int
        var marginEnd:Int
        currentTab!!.layoutParams.let {
            it as ViewGroup.MarginLayoutParams
            marginStart = MarginLayoutParamsCompat.getMarginStart(it)
            marginEnd = MarginLayoutParamsCompat.getMarginEnd(it)
        }

        // The full shift is the tab's margin-box width times the fraction. Strictly between pages
        // it is swapped for the center-to-center distance to the next tab, which may be narrower
        // or wider.
        var scrollX = ((currentTab!!.width+marginStart+marginEnd) * positionOffset).toInt()
        if (0f < positionOffset && positionOffset < 1f) {
            val currentItemRight = currentTab!!.width / 2 + marginEnd
            val nextItemLeft: Int = tabContainer.getChildAt(index + 1)?.let {
                var nextItemMarginStart = MarginLayoutParamsCompat.getMarginStart(it.layoutParams as ViewGroup.MarginLayoutParams)
                val nextItemRight = it.width / 2+nextItemMarginStart
                nextItemRight
            }?:0
            scrollX = ((currentItemRight + nextItemLeft) * positionOffset).roundToInt()
        }

        // Puts the current tab's margin-box center plus scrollX at half the strip width, corrected
        // by both start paddings.
        scrollTo(
            ViewCompat.getPaddingStart(currentTab!!) + currentTab!!.left-marginStart + scrollX + (currentTab!!.width+marginStart+marginEnd)/2- this.width/2+ViewCompat.getPaddingStart(this),
            0
        )
    }

    /**
     * The negative left and positive right offsets widen the fading-edge area of View.draw by
     * paddingOffset px on each side.
     */
    override fun isPaddingOffsetRequired()=true
    override fun getLeftPaddingOffset() = -paddingOffset
    override fun getRightPaddingOffset() = paddingOffset
    override fun getTitle(data: Category) = data.name
}
