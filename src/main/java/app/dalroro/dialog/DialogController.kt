package app.dalroro.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.R
import app.lanravel.dalroro.button.AppStyleButton
import androidx.appcompat.app.AppCompatDialog
import li.etc.skycommons.os.getDimensionPixelSize2
import li.etc.skycommons.view.ViewUtils
import li.etc.skywidget.button.SkyStateButton
import java.lang.ref.WeakReference

/**
 * Builds the body of a dialog from an AlertParams instance: it finds the views in the dialog's
 * window, shows or hides each section, and routes button clicks through a main-looper handler so
 * that the listener runs before the dismiss. alertParams must be assigned and the dialog's content
 * view must already be in the window before setupViews is called.
 */
class DialogController(
    private val context: Context,
    val dialog: AppCompatDialog,
    private val window: Window
) {

    /**
     * Read only when setupViews runs or a button is clicked, so it must be assigned before either
     * of these happens, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var alertParams: AlertParams

    private lateinit var titleView: TextView
    /**
     * Nullable because the layout may lack a close button, so every use goes through a safe call.
     */
    private var closeButton: View? = null
    private lateinit var messageLayout: View
    private lateinit var messageView: TextView
    private lateinit var recyclerView: RecyclerView
    lateinit var customLayout: FrameLayout
    private lateinit var bottomGuideLine: View
    private lateinit var positiveButton: AppStyleButton
    private lateinit var negativeButton: TextView

    companion object {
        /**
         * Depth-first search that visits the children of each group from the last to the first and
         * stops at the first view reporting itself as a text editor; a plain non-editor view
         * returns false.
         */
        fun containsTextEditor(root: View): Boolean {
            if (root.onCheckIsTextEditor()) return true
            if (root is ViewGroup) {
                var i = root.childCount
                while (i > 0) {
                    i--
                    val child = root.getChildAt(i)
                    if (containsTextEditor(child)) return true
                }
            }
            return false
        }
    }

    /**
     * The handler is bound to the main looper whatever thread builds the controller, so queued
     * clicks and dismisses always run on the UI thread.
     */
    private val handler = DialogHandler(dialog)

    /**
     * A window feature has to be requested before the dialog's content is set, which is why this
     * runs at construction.
     */
    init { dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE) }

    /**
     * Both messages join the same main-looper queue in order. The listener message, if any, is
     * therefore handled before the dismiss message, and both run only after the current click
     * handler returns.
     */
    fun postButtonMessage(what: Int, listener: DialogInterface.OnClickListener?) {
        if (listener != null) {
            handler.obtainMessage(what, listener).sendToTarget()
        }
        handler.obtainMessage(DialogHandler.MSG_DISMISS_DIALOG, dialog).sendToTarget() // 要让它退出
    }

    /** The custom view area is shown (setupViews has run and a custom view was given). */
    fun isCustomLayoutVisible(): Boolean = customLayout.visibility == View.VISIBLE

    fun setupViews() {
        // Each required view is unwrapped with !!, so a layout missing one of these ids fails here
        // with a NullPointerException.
        titleView = window.findViewById<TextView>(R.id.app_dialog_title_view)!!
        titleView = window.findViewById<TextView>(R.id.app_dialog_title_view)!!
        closeButton = window.findViewById<View>(R.id.app_dialog_close_button)
        messageLayout = window.findViewById<View>(R.id.app_dialog_message_layout)!!
        messageView = window.findViewById<TextView>(R.id.app_dialog_message_view)!!
        recyclerView = window.findViewById<RecyclerView>(R.id.app_dialog_recycler_view)!!
        customLayout = window.findViewById<FrameLayout>(R.id.app_dialog_custom_layout)!!
        positiveButton = window.findViewById<AppStyleButton>(R.id.app_dialog_button_positive)!!
        negativeButton = window.findViewById<TextView>(R.id.app_dialog_button_negative)!!
        bottomGuideLine = window.findViewById<View>(R.id.app_dialog_bottom_guide_line)!!

        if (alertParams.showCloseButton) {
            closeButton?.visibility = View.VISIBLE
            closeButton?.setOnClickListener { dialog.dismiss() }
        } else {
            closeButton?.visibility = View.GONE
        }

        if (alertParams.title.isNullOrEmpty().not()) {
            titleView.visibility = View.VISIBLE
            titleView.text = alertParams.title
            if (alertParams.message.isNullOrEmpty()) {
                if (alertParams.items.isNullOrEmpty()) {
                    // Reached only when the title is the sole content: no message, no items, and
                    // neither customView nor a nonzero layout id.
                    if (alertParams.customView == null && alertParams.customViewLayoutResId == 0) {
                        // 只有标题时, 让标题直接贴在底部引导线之上
                        val lp = titleView.layoutParams as ConstraintLayout.LayoutParams
                        // Anchoring the title's bottom to the guideline's top, spaced by the
                        // divider width, stops the title from floating where the missing sections
                        // would have been.
                        lp.bottomMargin = context.getDimensionPixelSize2(R.dimen.app_dialog_define_divider_width)
                        lp.bottomToTop = R.id.app_dialog_bottom_guide_line
                        titleView.requestLayout()
                    }
                }
            }
        } else {
            titleView.visibility = View.GONE
        }

        if (alertParams.message.isNullOrEmpty().not()) {
            messageLayout.visibility = View.VISIBLE
            messageView.text = alertParams.message
            // 设置messageLayout的maxHeight, 而不是messageView的
            if (alertParams.maxMessageHeight > 0) {
                val lp = messageLayout.layoutParams as ConstraintLayout.LayoutParams
                // Example: with maxMessageHeight 300, the whole message area is capped at 300px
                // while the text stays inside it; 0 or less keeps the height from the constraints.
                lp.matchConstraintMaxHeight = alertParams.maxMessageHeight
                messageLayout.layoutParams = lp
            }
        } else {
            messageLayout.visibility = View.GONE
        }

        val items = alertParams.items
        // A non-empty message takes precedence, so items are ignored whenever a message is
        // present.
        if (!items.isNullOrEmpty() && alertParams.message.isNullOrEmpty()) {
            val layoutRes = alertParams.itemLayoutRes ?: R.layout.app_dialog_action_item
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = ButtonAdapter(dialog, items, layoutRes, alertParams.itemClickListener)
            val itemHeight: Int = ViewUtils.getDimensionPixelSize(context, R.dimen.app_dialog_define_item_height)
            val totalItemHeight = items.size * itemHeight
            // Example: 5 items at a 48px item height give 240px. A cap of 200 lies in 1 until 240,
            // so the list is fixed at 200px and scrolls to the first selected item. A cap of 0, or
            // of 240 or more, leaves the list at its natural height.
            if (alertParams.maxTotalItemHeight in 1 until totalItemHeight) {
                recyclerView.layoutParams.height = alertParams.maxTotalItemHeight
                val firstSelectedIndex = items.indexOfFirst { it.selected }
                if (firstSelectedIndex >= 0) {
                    recyclerView.scrollToPosition(firstSelectedIndex)
                }
            }
        } else {
            recyclerView.visibility = View.GONE
        }

        val customViewLayoutResId = alertParams.customViewLayoutResId
        val customView = when {
            // A ready-made view takes precedence over the layout id. The inflation uses
            // customLayout only for layout params and does not attach the result.
            alertParams.customView != null -> alertParams.customView
            customViewLayoutResId != 0 -> LayoutInflater.from(context).inflate(customViewLayoutResId, customLayout, false)
            else -> null
        }
        if (customView != null) {
            (customView.parent as? ViewGroup)?.removeView(customView)
            customLayout.addView(customView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            if (alertParams.customViewSpace) {
                // Padding is applied only when customViewSpace is set; otherwise customLayout
                // keeps its existing padding.
                customLayout.setPadding(
                    alertParams.customViewSpaceLeft,
                    alertParams.customViewSpaceTop,
                    alertParams.customViewSpaceRight,
                    alertParams.customViewSpaceBottom)
            }
            customLayout.visibility = View.VISIBLE
        } else {
            customLayout.visibility = View.GONE
        }

        // The click listeners are attached even to buttons that end up hidden. Each one dismisses
        // the dialog, and calls its listener first if one exists.
        positiveButton.setOnClickListener {
            this.postButtonMessage(DialogInterface.BUTTON_POSITIVE, alertParams.positiveButtonListener)
        }

        negativeButton.setOnClickListener {
            this.postButtonMessage(DialogInterface.BUTTON_NEGATIVE, alertParams.negativeButtonListener)
        }

        val hasPos = alertParams.positiveButtonText.isNullOrEmpty().not()
        val hasNeg = alertParams.negativeButtonText.isNullOrEmpty().not()
        // Text is only assigned to visible buttons. The guideline stays visible whenever at least
        // one button is shown.
        when {
            hasPos && hasNeg -> {
                bottomGuideLine.visibility = View.VISIBLE
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.VISIBLE
                positiveButton.text = alertParams.positiveButtonText
                negativeButton.text = alertParams.negativeButtonText
            }
            hasPos -> {
                bottomGuideLine.visibility = View.VISIBLE
                positiveButton.visibility = View.VISIBLE
                negativeButton.visibility = View.GONE
                positiveButton.text = alertParams.positiveButtonText
            }
            hasNeg -> {
                bottomGuideLine.visibility = View.VISIBLE
                positiveButton.visibility = View.GONE
                negativeButton.visibility = View.VISIBLE
                negativeButton.text = alertParams.negativeButtonText
            }
            else -> {
                // 没有按钮时, 把底部引导线移到最底部并隐藏
                (bottomGuideLine.layoutParams as ConstraintLayout.LayoutParams).let {
                    // A guideEnd of 0 moves the guideline to the bottom edge, so any views
                    // constrained to it take up no space for a button row.
                    it.guideEnd = 0
                    bottomGuideLine.requestLayout()
                }
                bottomGuideLine.visibility = View.GONE
            }
        }
    }

    class ButtonHolder(root: View): RecyclerView.ViewHolder(root)

    /**
     * Renders each DialogItem as one button in the item list and attaches a fresh click listener
     * on every bind.
     */
    class ButtonAdapter(
        val dialog: AppCompatDialog,
        private val arrays: List<DialogItem>,
        @LayoutRes private val itemLayoutRes: Int,
        val itemClickListener: DialogInterface.OnClickListener?
    ): RecyclerView.Adapter<ButtonHolder>() {

        override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
            // The root view of itemLayoutRes must be a SkyStateButton, otherwise this cast throws
            // ClassCastException.
            val button = holder.itemView as SkyStateButton
            val item = arrays[position]
            button.text = item.text
            // Selection comes only from the item's selected flag, so the button state follows the
            // list data on each rebind.
            button.isSelected = item.selected
            button.setOnClickListener(ItemClickListener(this, holder, item))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder
                = ButtonHolder(LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false))

        override fun getItemCount(): Int = arrays.size
    }

    /**
     * Holds the dialog only weakly, so queued messages do not keep it alive. A listener can
     * therefore receive null if the dialog has already been collected.
     */
    private class DialogHandler(dialog: DialogInterface): Handler(Looper.getMainLooper()) {

        companion object {
            /**
             * The platform button constants are negative (-1, -2, -3), so the value 1 cannot
             * collide with them in the when.
             */
            const val MSG_DISMISS_DIALOG = 1
        }

        private val dialogRef: WeakReference<DialogInterface> = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // For button messages, obj must be the OnClickListener passed to postButtonMessage
                // and what is the button id handed back to it.
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> {
                    (msg.obj as DialogInterface.OnClickListener).onClick(dialogRef.get(), msg.what)
                }
                // The dismiss message carries the dialog itself in obj rather than reading
                // dialogRef.
                MSG_DISMISS_DIALOG -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }
}
