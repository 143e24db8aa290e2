package androidx.lifecycle

import android.view.View
import com.facebook.drawee.view.GenericDraweeView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The minified name (`m0_2`) under which the app calls the helpers of ViewLifecycleKt.kt; each
 * member hands on to the extension there.
 */
object m0_2 {
    @JvmStatic
    fun d(view: SimpleDraweeView, resourceId: Int) = view.setImageFromResource(resourceId)

    @JvmStatic
    fun e(view: GenericDraweeView, colorValue: String?) = view.setHierarchyBackgroundColor(colorValue)

    @JvmStatic
    fun f(view: View, colorValue: String?) = view.setContrastBackground(colorValue)
}
