/*
 * Builds a themed popup menu that keeps the reader view model for its item callbacks.
 */
package app.reader.guide

import app.lanravel.fumos.R
import android.app.Activity
import app.ui.popup.ThemedPopupMenu
import li.etc.skycommons.view.ViewUtils
import reader.coroutines.StoryReaderViewModel

/**
 * 阅读引导弹窗
 * 
 * @param context 上下文
 * @param viewModel 故事阅读ViewModel
 */
class ReadingGuidePopup(
    context: Activity,
    val viewModel: StoryReaderViewModel
) : ThemedPopupMenu(context) {

    init {
        // Width comes from a dimension resource and is converted to pixels for the current
        // display.
        setPopupWindowWidth(ViewUtils.getDimensionPixelSize(context, R.dimen.reader_more_menu_width))
    }
}
