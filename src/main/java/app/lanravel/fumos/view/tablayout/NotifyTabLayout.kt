/*
 * Animates a strip of plain String tabs while pages scroll, using each string directly as its
 * title. Titles grow or shrink between 1 and selectedScale, and their background views are resized
 * to match. The strip is then scrolled so the selected position stays near its middle.
 */
package app.lanravel.fumos.view.tablayout

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import utils.AppHelpers
import app.lanravel.fumos.R
import androidx.core.view.ViewCompat
import androidx.core.view.MarginLayoutParamsCompat
import ui.tabs.TabStripBase
import kotlin.math.roundToInt

class NotifyTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int= 0
) :  TabStripBase<String>(context, attrs, defStyle) {

    private var selectedScale :Float = 1.55f
    /**
     * Dividing 28sp by the 1.55 selected scale means a fully selected title is drawn at 28sp,
     * while the base size is about 18sp.
     */
    private val textSize = AppHelpers.spToPx(28f / 1.55f)
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var paddingOffset = AppHelpers.dpToPxInt(10)

    override fun onPageScrolled(index: Int, positionOffset: Float) {
        val count = tabContainer.childCount
        // Returns early for an empty strip or an index with no child, so the loop below always
        // finds a currentTab.
        if (count == 0 || index < 0 || index >= count) return
        var currentTab: View? = null
        for (j in 0 until count) {
            tabContainer.getChildAt(j)?.let {
                val title = it.findViewById<TextView>(R.id.titleView)!!
                val bg = it.findViewById<View>(R.id.bgView)!!
                var scale: Float
                var width: Float
                // Text is measured at the base size each time, so the background width is derived
                // from the scale rather than from the title's current transform.
                textPaint.textSize = textSize
                var textWdith =
                    textPaint.measureText(title.text, 0, title.text.length)
                title.pivotX = textWdith / 2
                val fontMetrics = textPaint.fontMetrics
                val textHeight = fontMetrics.descent - fontMetrics.ascent
                val baselineOffset = textHeight / 2 - fontMetrics.descent
                title.pivotY = textHeight - baselineOffset + baselineOffset

                when (j) {
                    index -> {
                        scale = selectedScale - (selectedScale - 1) * positionOffset
                        width = textWdith * scale + bg.paddingLeft + bg.paddingRight
                        currentTab = tabContainer.getChildAt(index)
                    }
                    index + 1 -> {
                        // The next tab grows as this one shrinks: at positionOffset 0.2 the
                        // current tab is at 1.55 − 0.11 = 1.44 and the next tab at 1.11.
                        scale = 1 + (selectedScale - 1) * positionOffset
                        width = textWdith * scale + bg.paddingLeft + bg.paddingRight
                    }
                    else -> {
                        scale = 1f
                        width = textWdith + bg.paddingLeft + bg.paddingRight
                    }
                }
                title.scaleX = scale
                title.scaleY = scale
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

        // Example: a current tab 100 px wide with 10 px margins, and a next tab 60 px wide with a
        // 10 px start margin, at offset 0.5. The shift is (60 + 40) × 0.5 = 50 instead of the
        // default 120 × 0.5 = 60.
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

        // Centers the shifted point in the strip, allowing for the tab's and the strip's start
        // padding.
        scrollTo(
            ViewCompat.getPaddingStart(currentTab!!) + currentTab!!.left-marginStart + scrollX + (currentTab!!.width+marginStart+marginEnd)/2- this.width/2+ViewCompat.getPaddingStart(this),
            0
        )
    }

    override fun isPaddingOffsetRequired()=true
    override fun getLeftPaddingOffset() = -paddingOffset
    override fun getRightPaddingOffset() = paddingOffset
    override fun getTitle(data: String) = data
}
