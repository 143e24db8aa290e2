/*
 * Binds to the layout the activity has already set: it takes the first child of the
 * android.R.id.content container and passes it to bindingFactory. It throws
 * IllegalArgumentException while that container is still empty.
 */
package li.etc.skycommons.os

import android.view.View
import android.view.ViewGroup
import app.lanravel.fumos.ui.base.BaseActivity
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingRes<T : ViewBinding> (
    private val activity: BaseActivity,
    private val bindingFactory: (View) -> T,
) : () -> T {

    override fun invoke(): T {
        val container = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val root = container.getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")

        return bindingFactory(root)
    }
}
