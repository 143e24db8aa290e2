/*
 * Keeps a tab strip and a ViewPager in step in both directions and remembers the latest selected
 * page.
 */
package tabs

import android.view.View
import androidx.viewpager.widget.ViewPager
import ui.tabs.TabStripBase

/**
 * Joins a tab strip to its pager (the name is the one the tab hosts use): it holds the tab list
 * and the selected index, shows the tabs, follows the pager's scrolling and selection, and turns
 * a tap on a tab into that page.
 */
class KeyValueStore<T> {

    var tabs: List<T> = emptyList()
        private set

    var selectedIndex = 0
        private set

    private var viewPager: ViewPager? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null

    /** Attaching again (a rebuilt pager) replaces the earlier pager listener. */
    fun attach(tabLayout: TabStripBase<T>, viewPager: ViewPager, list: List<T>) {
        // The listener is taken off the old pager, so attaching again leaves only one listener.
        pageListener?.let { this.viewPager?.removeOnPageChangeListener(it) }
        tabs = list
        tabLayout.setTabClickListener(View.OnClickListener { tab ->
            val index = tabLayout.tabContainer.indexOfChild(tab)
            // When the page changes, the pager reports it to the listener below, which updates
            // selectedIndex and the strip.
            if (index >= 0) viewPager.currentItem = index
        })
        tabLayout.setupData(list)
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tabLayout.onPageScrolled2(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // selectedIndex keeps its value across attach and changes only when a page is
                // selected.
                selectedIndex = position
                tabLayout.setPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        viewPager.addOnPageChangeListener(listener)
        this.viewPager = viewPager
        pageListener = listener
    }
}
