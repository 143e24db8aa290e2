/*
 * Wraps one FragmentHelper, made from the given manager when the navigator is built, and forwards
 * each call to it; the companion builds the FragmentHelper.Builder that navigate or commit then
 * takes.
 */
package li.etc.skycommons.os

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * [FragmentHelper] under the names the app's navigation code uses: each member hands on to the
 * FragmentHelper member of the same job.
 */
class FragmentNavigator(fragmentManager: FragmentManager?) {
    private val helper = FragmentHelper.create(fragmentManager)

    /**
     * isContainerEmpty and isEmpty both report true when the helper finds no fragment in that
     * container.
     */
    fun isContainerEmpty(containerViewId: Int): Boolean = helper.isFragmentAbsent(containerViewId)

    fun isEmpty(containerViewId: Int): Boolean = helper.isFragmentAbsent(containerViewId)

    /**
     * navigate and commit both call helper.show, so they behave alike and return its Boolean.
     */
    fun navigate(builder: FragmentHelper.Builder): Boolean = helper.show(builder)

    fun commit(builder: FragmentHelper.Builder): Boolean = helper.show(builder)

    fun remove(containerViewId: Int): Boolean = helper.removeFragment(containerViewId)

    companion object {
        @JvmStatic
        fun newBuilder(containerViewId: Int, fragment: Fragment): FragmentHelper.Builder =
            FragmentHelper.withFragment(containerViewId, fragment)

        @JvmStatic
        fun add(containerViewId: Int, classLoader: ClassLoader, fragmentClass: Class<*>): FragmentHelper.Builder =
            FragmentHelper.withFragmentClass(containerViewId, classLoader, fragmentClass)
    }
}

/**
 * Each call builds a new navigator, and with it a new FragmentHelper, for this manager.
 */
fun FragmentManager.fragmentNavigator(): FragmentNavigator = FragmentNavigator(this)
