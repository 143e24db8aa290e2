/*
 * Builds a view binding by passing the activity's LayoutInflater to inflateBinding. Each invoke
 * inflates again, so the caller must keep the result.
 */
package li.etc.skycommons.os

import android.view.LayoutInflater
import app.lanravel.fumos.ui.base.BaseActivity
import androidx.viewbinding.ViewBinding

internal class ActivityViewBinding<T : ViewBinding>(
    private val inflateBinding: (LayoutInflater) -> T,
    private val activity: BaseActivity,
) : () -> T {

    override fun invoke(): T {
        val inflater: LayoutInflater = activity.layoutInflater

        return inflateBinding(inflater)
    }
}
