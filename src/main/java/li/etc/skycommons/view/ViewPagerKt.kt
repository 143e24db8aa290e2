/*
 * Attaches a PagerAdapter to a ViewPager and can jump to a starting page. setupWithAdapter is a
 * second name for the same call.
 */
package li.etc.skycommons.view

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** Sets the adapter and, when an index is given, shows that page without scrolling to it. */
fun ViewPager.setupAdapter(adapter: PagerAdapter, selectedIndex: Int?) {
    this.adapter = adapter
    if (selectedIndex != null) {
        setCurrentItem(selectedIndex, false)
    }
}

fun ViewPager.setupWithAdapter(adapter: PagerAdapter, selectedIndex: Int?) = setupAdapter(adapter, selectedIndex)
