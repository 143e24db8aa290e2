/*
 * Every constructor delegates to DialogFragment, and the layout id form lets a subclass have its
 * view inflated from that layout.
 */
package dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments: a DialogFragment that may be given its content layout.
 */
open class BaseDialogFragment : DialogFragment {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
