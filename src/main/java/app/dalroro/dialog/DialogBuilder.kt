/*
 * Gathers dialog settings into one AlertParams object through chainable setters, and each setter
 * returns the same builder. Subclasses implement create to turn those parameters into a concrete
 * dialog. show only creates and shows that dialog, and does nothing if create returns null.
 * Setters that take resource ids look up the text through the nullable context, so with no context
 * the stored text is null.
 */
package app.dalroro.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

/**
 * The context may be null, and both builders shown here return null from create in that case.
 */
abstract class DialogBuilder<Dialog : AppCompatDialog>(protected val context: Context?) {
    /**
     * This one mutable holder receives every setter's value, and create passes this same instance
     * to the dialog's controller.
     */
    val alertParams: AlertParams = AlertParams()
    /**
     * Zero means the soft input mode is left unchanged, because create applies it only when it is
     * non-zero.
     */
    internal var softInputMode: Int = 0

    /**
     * 设置对话框的列表项内容。
     *
     * @param items 列表项的集合
     * @param itemLayoutRes 列表项布局资源ID，如果为null，则不修改当前布局
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setItems(items: List<Item>, @LayoutRes itemLayoutRes: Int?): DialogBuilder<Dialog> {
        alertParams.items = items
        // A null layout keeps any layout set earlier. If none was ever set, the bottom sheet
        // builder fills in its default later.
        if (itemLayoutRes != null) {
            alertParams.itemLayoutRes = itemLayoutRes
        }
        return this
    }

    /**
     * 设置标题
     *
     * @param title 标题内容
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setTitle(title: CharSequence?): DialogBuilder<Dialog> {
        alertParams.title = title
        return this
    }

    /**
     * 设置自定义视图及其四周间距
     *
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setView(view: View?, left: Int, top: Int, right: Int, bottom: Int): DialogBuilder<Dialog> {
        alertParams.customView = view
        // This flag marks that the four spacing values apply to the custom view, and the values
        // are stored exactly as given.
        alertParams.customViewSpace = true
        alertParams.customViewSpaceLeft = left
        alertParams.customViewSpaceTop = top
        alertParams.customViewSpaceRight = right
        alertParams.customViewSpaceBottom = bottom
        return this
    }

    /**
     * 设置消息
     *
     * @param messageResId 消息资源ID
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setMessageRes(@StringRes messageResId: Int): DialogBuilder<Dialog> {
        // With a null context the message becomes null instead of failing.
        alertParams.message = context?.getText(messageResId)
        return this
    }

    /**
     * 设置消息
     *
     * @param message 消息内容
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setMessage(message: CharSequence?): DialogBuilder<Dialog> {
        alertParams.message = message
        return this
    }

    /**
     * 设置对话框的负面按钮。
     *
     * @param textResId 文本资源ID
     * @param listener 当用户点击负面按钮时触发的监听器
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setNegativeButton(@StringRes textResId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder<Dialog> {
        alertParams.negativeButtonText = context?.getText(textResId)
        alertParams.negativeButtonListener = listener
        return this
    }

    /**
     * 设置对话框的正面按钮。
     *
     * @param textResId 文本资源ID
     * @param listener 当用户点击正面按钮时触发的监听器
     * @return DialogBuilder<Dialog> 对话框构建器实例
     */
    fun setPositiveButton(@StringRes textResId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder<Dialog> {
        alertParams.positiveButtonText = context?.getText(textResId)
        alertParams.positiveButtonListener = listener
        return this
    }

    /**
     * 设置是否显示关闭按钮
     */
    fun setShowCloseButton(show: Boolean): DialogBuilder<Dialog> {
        alertParams.showCloseButton = show
        return this
    }

    /**
     * 设置对话框的正面按钮（文本）。
     */
    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder<Dialog> {
        // Unlike the resource variant, the text is stored as given, so it can be null.
        alertParams.positiveButtonText = text
        alertParams.positiveButtonListener = listener
        return this
    }

    abstract fun create(): Dialog?

    fun show() {
        // Each call builds a new dialog from the current parameters, and no handle to that dialog
        // is returned to the caller.
        create()?.show()
    }
}
