/*
 * Turns each collected JSON string into an ApiActionDialog and shows it on the activity's fragment
 * manager.
 */
package app.action

import android.os.Bundle
import app.lanravel.fumos.ui.base.BaseActivity
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.DialogUtil

internal class ActionRequiredCollector(private val activity: BaseActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        DialogUtil.showDialog(
            ApiActionDialog().apply {
                arguments = Bundle().apply {
                    // The dialog parses this string when it builds itself, and a missing value
                    // becomes an empty string there.
                    putString(ApiActionDialog.ARGUMENTS_KEY_JSON_STRING, value)
                }
            },
            ApiActionDialog::class.java,
            activity.supportFragmentManager,
            false
        )
    }

}
