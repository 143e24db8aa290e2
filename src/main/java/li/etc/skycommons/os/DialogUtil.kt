/*
 * Shows dialog fragments using the class name as the fragment tag, so showDialog never adds a
 * second fragment under a tag already present. isDialogShowing only checks that the fragment under
 * that tag is a DialogFragment.
 */
package li.etc.skycommons.os

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object DialogUtil {

    @JvmStatic
    fun isDialogShowing(tag: Class<*>, manager: FragmentManager): Boolean {
        return manager.findFragmentByTag(tag.name) is DialogFragment
    }

    @JvmOverloads
    @JvmStatic
    fun showDialog(dialogFragment: DialogFragment, tag: Class<*>, manager: FragmentManager?, allowStateLost: Boolean = false) {
        manager ?: return
        // Skips once state is saved, since a plain commit would throw IllegalStateException.
        if (manager.isStateSaved || (manager.findFragmentByTag(tag.name) != null)) {
            return
        }
        manager.beginTransaction().apply {
            this.add(dialogFragment, tag.name)
            if (allowStateLost) {
                commitAllowingStateLoss()
            } else {
                commit()
            }
        }
    }
}
