/*
 * Open Fragment subclass that only forwards to Fragment's constructors, with or without a content
 * layout.
 */
package app.action

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * 便捷的子类
 */
open class LayoutFragment : Fragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
