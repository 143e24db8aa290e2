/*
 * Pager adapter for two tabs. Position 0 creates a ZalroZoFragment and any other position creates
 * an IxreDorFragment. Titles loaded from app resources at construction supply both the page count
 * and the tab labels returned by getList. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package app.ui.notify

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.notify.comment.ZalroZoFragment
import app.lanravel.fumos.ui.notify.like.IxreDorFragment

class NotifyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayListOf<String>()

    /**
     * The add order must match getItem: index 0 is reply and index 1 is like.
     */
    init {
        App.getContext().run {
            titles.add(resources.getString(R.string.reply))
            titles.add(resources.getString(R.string.like))
        }
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) ZalroZoFragment() else IxreDorFragment()
    }

    override fun getCount(): Int {
        return titles.size
    }

    fun getList(): List<String> {
        return titles
    }

    companion object {}
}
