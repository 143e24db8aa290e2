package li.etc.skycommons.view

import android.view.View
import androidx.viewbinding.ViewBinding
import app.lanravel.fumos.ui.base.BaseActivity
import li.etc.skycommons.os.ActivityViewBindingRes

/**
 * Binding of an activity built with a content layout: bound on first use to the layout's root view
 * by [ActivityViewBindingRes].
 */
fun <T : ViewBinding> BaseActivity.viewBindingRes(bind: (View) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, ActivityViewBindingRes(this, bind))
