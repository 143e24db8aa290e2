/*
 * Hosts activity_playground, passed to the base constructor, with a lazily made ButtonBarBinding
 * and an activity-result launcher whose callback ignores results; onCreate only calls super.
 */
package app.lanravel.fumos.ui.self

import app.lanravel.fumos.R
import android.os.Bundle
import android.view.ViewGroup
import app.lanravel.fumos.ui.base.BaseActivity
import contracts.StartActivityForResultContract
import app.ui.binding.ButtonBarBinding

class PlaygroundActivity : BaseActivity(R.layout.activity_playground) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Binds the first child of the content frame, so it works only after the constructor
        // layout is inflated, and throws when that child is missing.
        val viewRoot = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ButtonBarBinding.bind(viewRoot)
    }

    private val registerForActivityResult = registerForActivityResult(StartActivityForResultContract()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
