/*
 * Arguments pass unchanged to DialogUtil, so the behaviour, a null manager included, is whatever
 * DialogUtil does.
 */
package li.etc.skycommons.os

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/* Function forms of [DialogUtil]. */

fun isShowDialogFragment(tag: Class<*>, manager: FragmentManager): Boolean =
    DialogUtil.isDialogShowing(tag, manager)

/**
 * The false default applies to Kotlin callers only; Java passes all four arguments.
 */
fun showDialogFragment(dialogFragment: DialogFragment, tag: Class<*>, manager: FragmentManager?, allowStateLost: Boolean = false) =
    DialogUtil.showDialog(dialogFragment, tag, manager, allowStateLost)
