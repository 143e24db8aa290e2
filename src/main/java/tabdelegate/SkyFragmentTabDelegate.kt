/*
 * Switches a tab host's fragments by tag within one FragmentManager. switchTab adds the detach,
 * add or attach steps to a transaction and updates currentTag, the state every method shares. Once
 * the host is attached, the setCurrentTab overloads commit that transaction; before then they only
 * record the choice. saveState packs currentTag under FRAGMENT_TAG.
 */
package tabdelegate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * The fragment switching behind [li.etc.tabhost.SkyFragmentTabHost] (maker's tab-host library):
 * each tab shows one fragment in [containerId]; switching detaches the current tab's fragment and
 * attaches the new one's, creating it the first time. Only the current tab's tag is saved.
 */
class SkyFragmentTabDelegate<T : SkyFragmentTabDelegate.TabInfo> {

    /** A tab: the view that selects it and the fragment it shows, tagged by the class name. */
    open class TabInfo(
        val tabId: Int,
        val fragmentClass: Class<*>,
        val args: Bundle?,
    ) {
        /**
         * The tag is the class name, so two tabs with one fragment class share a tag, and lookups
         * by tag find the first of them.
         */
        val tag: String = fragmentClass.name
    }

    interface TabClickListener {
        val onTabClick: ((View) -> Unit)?
    }

    val tabs: MutableList<T> = mutableListOf()
    lateinit var fragmentManager: FragmentManager
    var containerId: Int = 0
    /**
     * Until this is true, setCurrentTab only records the wanted tab and commits nothing.
     */
    var attached = false
    var currentTag: String? = null
    var defaultTabId: Int? = null

    /**
     * It is called after each switch with all tabs and the chosen tab id, before the transaction
     * is committed.
     */
    var tabStateListener: ((List<T>, Int) -> Unit)? = null
    var tabChangeListener: ((Int) -> Unit)? = null
    var tabClickListener: TabClickListener? = null

    val isEmpty: Boolean
        get() = tabs.isEmpty()

    val saveState: Bundle
        get() = Bundle().apply { putString(FRAGMENT_TAG, currentTag) }

    /**
     * Adds to [transaction] (or to a new one) the work to show the tab tagged [tag], and returns
     * it; returns [transaction] as it was when that tab is already showing or there is no such tab.
     */
    fun switchTab(tag: String, transaction: FragmentTransaction?): FragmentTransaction? {
        // An unknown tag returns the given transaction untouched, which may be null.
        val tab = tabs.find { it.tag == tag } ?: return transaction
        val shown = fragmentManager.findFragmentByTag(tag)
        if (tag == currentTag && shown != null && !shown.isDetached) {
            return transaction
        }
        // A new transaction is not committed here; the caller commits it, as setCurrentTab does.
        val ft = transaction ?: fragmentManager.beginTransaction().also { it.setReorderingAllowed(true) }
        // Example: going from tab A to a new tab B detaches A and creates and adds B; going back
        // to A then only attaches it again.
        currentTag?.takeIf { it != tag }?.let { fragmentManager.findFragmentByTag(it) }?.let { current ->
            if (!current.isDetached) ft.detach(current)
        }
        if (shown == null) {
            val fragment = fragmentManager.fragmentFactory.instantiate(tab.fragmentClass.classLoader!!, tab.fragmentClass.name)
            fragment.arguments = tab.args
            ft.add(containerId, fragment, tag)
        } else if (shown.isDetached) {
            ft.attach(shown)
        }
        currentTag = tag
        tabStateListener?.invoke(tabs, tab.tabId)
        tabChangeListener?.invoke(tab.tabId)
        return ft
    }

    /** Before the host is attached this only chooses the tab it will open with. */
    fun setCurrentTab(tabId: Int) {
        val tab = tabs.find { it.tabId == tabId } ?: return
        if (!attached) {
            defaultTabId = tabId
            return
        }
        // The result is null only when this tab is already showing, and then nothing is committed.
        switchTab(tab.tag, null)?.commit()
    }

    fun setCurrentTab(tag: String) {
        if (!attached) {
            // The tag is not checked against the tabs here; a later switchTab ignores an unknown
            // tag.
            currentTag = tag
            return
        }
        switchTab(tag, null)?.commit()
    }

    companion object {
        const val FRAGMENT_TAG = "SkyFragmentTabDelegate.FRAGMENT_TAG"
    }
}
