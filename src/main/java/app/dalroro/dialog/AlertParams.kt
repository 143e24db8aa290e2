/*
 * Collects a dialog's settings as plain mutable fields that the builders fill and DialogController
 * reads. Every field starts empty, null, zero or false, except cancelable, which starts true.
 */
package app.dalroro.dialog

import android.content.DialogInterface
import android.view.View
import androidx.annotation.LayoutRes

/**
 * What a dialog builder has been given. DialogController lays the dialog out from it: title,
 * message, items, custom view (with optional spacing), the two buttons and the close button; the
 * builders apply cancelability and the cancel and dismiss listeners.
 */
class AlertParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
    /** 0: the message is not limited in height. */
    var maxMessageHeight: Int = 0

    var items: List<DialogItem>? = null
    /**
     * Nullable, unlike customViewLayoutResId, which uses 0 when unset.
     */
    @LayoutRes
    var itemLayoutRes: Int? = null
    var itemClickListener: DialogInterface.OnClickListener? = null
    /** 0: the item list is not limited in height. */
    var maxTotalItemHeight: Int = 0

    var customView: View? = null
    @LayoutRes
    var customViewLayoutResId: Int = 0
    /** When set, the custom layout is padded by the four values below. */
    var customViewSpace: Boolean = false
    var customViewSpaceLeft: Int = 0
    var customViewSpaceTop: Int = 0
    var customViewSpaceRight: Int = 0
    var customViewSpaceBottom: Int = 0

    var positiveButtonText: CharSequence? = null
    var positiveButtonListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: CharSequence? = null
    var negativeButtonListener: DialogInterface.OnClickListener? = null

    var showCloseButton: Boolean = false
    var cancelable: Boolean = true
    var cancelListener: DialogInterface.OnCancelListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
}
