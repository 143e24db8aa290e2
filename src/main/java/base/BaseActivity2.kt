/*
 * Passes either constructor straight to AppCompatActivity; with the layout-id form, a subclass has
 * its content view inflated from that layout.
 */
package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity every screen of the app extends, directly or through BaseActivity.
 */
open class BaseActivity2 : AppCompatActivity {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
