/*
 * Toggles a one-item report popup under the tapped view. Each call builds a ReadingGuidePopup from
 * the activity and the story view model; if that popup reports it is showing, its window is
 * dismissed and the call returns. Otherwise the items are replaced, the menu layout is matched to
 * one TextView per item and bound, and the window is sized to its content and shown as a
 * drop-down.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.reader.guide.ReadingGuidePopup
import app.reader.guide.ReadingGuideStarter
import listener.PopupMenuInstances
import ui.animation.PopupMenuBase.PopupMenuEntity

class ShowMoreMenuAction(private val value: StoryReaderFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = value
        val reportViewModel = fragment.storyViewModel
        val reportFragment = ReadingGuidePopup(fragment.requireActivity(), reportViewModel)
        // This text color resource from the reader's current style becomes the popup background,
        // so the background follows the reading theme.
        val colorType = CollectionReaderResource.TextColorResolver.textColorResId
        if (reportFragment.isShowing) {
            val popupWindow = reportFragment.popupWindow
            if (popupWindow.isShowing()) {
                popupWindow.dismiss()
            }
            return
        }
        reportFragment.setBackgroundColor(colorType)
        val textColor = ContextCompat.getColor(reportFragment.context, R.color.v5_text_primary)
        val entities2 = ArrayList<PopupMenuEntity>()
        entities2.add(
            PopupMenuEntity(
                1,
                App.getContext().getString(R.string.report),
                null,
                textColor,
            ),
        )
        reportFragment.itemClickListener = ReadingGuideStarter(reportFragment)
        // Clearing first leaves exactly the entries built above, so the report entry is the only
        // item.
        reportFragment.items.clear()
        if (entities2.isNotEmpty()) {
            reportFragment.items.addAll(entities2)
        }
        if (!reportFragment.isShowing) {
            if (reportFragment.items.isNotEmpty()) {
                val size = reportFragment.items.size
                val cacheSize = reportFragment.menuLayout
                val menuLayout = cacheSize.childCount
                // This is the gap between item count and existing children. For example, 1 item
                // with 3 children gives 2, so removeViews(1, 2) drops indices 1 and 2; with 0
                // children one row is inflated.
                val comparison = Math.abs(size - menuLayout)
                // 调整菜单子 View 数量，使其与条目数一致
                if (size < menuLayout) {
                    cacheSize.removeViews(size, comparison)
                } else if (size > menuLayout) {
                    for (i in 0 until comparison) {
                        val inflate = LayoutInflater.from(reportFragment.context).inflate(
                            R.layout.item_popup_menu_text,
                            cacheSize,
                            false,
                        )
                        // Here -1 is the ViewGroup.LayoutParams MATCH_PARENT width and -2 the
                        // WRAP_CONTENT height.
                        cacheSize.addView(inflate, -1, -2)
                    }
                }
                for (i in 0 until size) {
                    val item: PopupMenuEntity = reportFragment.items[i]
                    val childAt = cacheSize.getChildAt(i)
                    // This assumes every child of the menu layout is a TextView; any other child
                    // fails the cast with ClassCastException.
                    val textView = childAt as TextView
                    textView.text = item.title
                    textView.textSize = item.textSize ?: 15f
                    val itemTextColor = item.textColor
                    // An item with no color falls back to the popup's default color list; the
                    // report entry always passes v5_text_primary.
                    val textColorList = if (itemTextColor == null) {
                        reportFragment.getTextColorList()
                    } else {
                        ColorStateList.valueOf(itemTextColor)
                    }
                    textView.setTextColor(textColorList)
                    textView.setCompoundDrawablesWithIntrinsicBounds(item.drawable, null, null, null)
                    // The selected state is set only when given; a null leaves a reused row's
                    // earlier state unchanged.
                    item.selected?.let {
                        textView.isSelected = it
                    }

                    textView.isClickable = true
                    val clickListener = PopupMenuInstances(
                        reportFragment,
                        item,
                        i,
                        1,
                    )
                    textView.setOnClickListener(clickListener)
                }
            }
            val cacheHelpe = reportFragment.popupWindow
            val contentButton = cacheHelpe.contentView
            // A MeasureSpec of 0 is UNSPECIFIED, so the content reports its natural size for the
            // window update.
            contentButton.measure(0, 0)
            // The window is shown unfocusable and made focusable afterwards. PopupWindow applies a
            // focus change on a showing window only through update(), hence the final update()
            // call.
            cacheHelpe.isFocusable = false
            cacheHelpe.update(0, 0, contentButton.measuredWidth, contentButton.measuredHeight)
            PopupWindowCompat.setOverlapAnchor(cacheHelpe, false)
            PopupWindowCompat.showAsDropDown(cacheHelpe, view, 0, 0, Gravity.BOTTOM)
            cacheHelpe.setFocusable(true)
            cacheHelpe.update()
            reportFragment.isShowing
        }
    }
}
