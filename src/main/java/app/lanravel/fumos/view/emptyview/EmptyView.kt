/*
 * Extends a placeholder view with three stubs, for the empty, loading and error states, whose
 * layouts come from attributes with default layouts as fallback. The constructor inflates the
 * stubs, assigns their layouts and inflate listeners, and routes error messages to a toast.
 * setState and setLoadedState set the inherited status and call showState. A theme mode recolors
 * the message text black or white, but only while the default empty or error layout is in use.
 * applyThemeColors sets the main text color on any stub that is already inflated.
 */
package app.lanravel.fumos.view.emptyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.R
import app.context.ContextHelper
import app.ui.binding.ViewStubsBinding
import emptystate.ActionInflateListener
import emptystate.IconMessageInflateListener
import emptystate.OwnerInflateListener
import li.etc.skycommons.view.isInflated
import li.etc.widget.placeholder.BaseEmptyView
import li.etc.widget.placeholder.STATUS_DATA
import li.etc.widget.placeholder.STATUS_ERROR_TOAST
import li.etc.widget.placeholder.STATUS_ERROR_VIEW
import utils.ToastUtils

class EmptyView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEmptyView(context, attributeSet, defStyleAttr) {

    /**
     * Compared with the configured ids to decide whether theme coloring applies. Custom layouts
     * keep their own colors.
     */
    private val defaultEmptyLayout = R.layout.include_emptyview_default_content
    private val defaultErrorLayout = R.layout.include_emptyview_retry_content

    private var emptyLayoutId = R.layout.include_emptyview_default_content
    private var loadingLayoutId = R.layout.include_emptyview_default_loading
    private var errorLayoutId = R.layout.include_emptyview_retry_content

    companion object {
        const val THEME_LIGHT = 0
    }

    /**
     * -1 means no override. THEME_LIGHT gives black text, and any other value gives white.
     */
    private var themeMode = -1

    init {
        // The stub properties are inherited and must be assigned here before they are configured
        // below.
        val binding = ViewStubsBinding.inflate(LayoutInflater.from(context), this)
        emptyViewStub = binding.firstStub
        loadingViewStub = binding.secondStub
        errorViewStub = binding.thirdStub

        context.obtainStyledAttributes(attributeSet, R.styleable.EmptyView, defStyleAttr, 0).apply {
            // Attribute indices 1 to 3 pick the empty, loading and error layouts, and index 0
            // picks the theme mode.
            emptyLayoutId = getResourceId(1, R.layout.include_emptyview_default_content)
            loadingLayoutId = getResourceId(2, R.layout.include_emptyview_default_loading)
            errorLayoutId = getResourceId(3, R.layout.include_emptyview_retry_content)
            themeMode = getInt(0, -1)
        }.recycle()

        // Null or empty messages are dropped instead of showing a blank toast.
        errorMessageAction = { message: String? ->
            if (!message.isNullOrEmpty()) {
                ToastUtils.showToast(message)
            }
        }

        configureStub(emptyViewStub, emptyLayoutId, OwnerInflateListener(this))

        // A resource id of 0 from the attribute leaves the stub's own layout in place.
        if (loadingLayoutId != 0) {
            loadingViewStub.layoutResource = loadingLayoutId
        }

        configureStub(errorViewStub, errorLayoutId, ActionInflateListener(this))
    }

    override fun showMessage(message: String) {
        // Switches back to the default empty layout regardless of emptyLayoutId and installs a
        // listener carrying the message. A ViewStub uses these settings only when it inflates.
        emptyViewStub.layoutResource = R.layout.include_emptyview_default_content
        emptyViewStub.setOnInflateListener(IconMessageInflateListener(message, this))
    }

    override fun bindErrorView(errorView: ViewGroup) {
        // Falls back to msg_empty_error when no error message has been set.
        errorView.findViewById<TextView>(R.id.tv_text_emptyview_error)?.text =
            currentErrorMessage ?: context.getString(R.string.msg_empty_error)

        // Example: themeMode 0 with the default retry layout gives black error text, while a
        // custom error layout is left as it is.
        if (themeMode != -1 && errorLayoutId == defaultErrorLayout) {
            val colorResId = when (themeMode) {
                THEME_LIGHT -> R.color.black
                else -> R.color.white
            }
            errorView.findViewById<TextView>(R.id.tv_text_emptyview_error)
                ?.setTextColor(ContextHelper.getColorCompat(context, colorResId))
        }
    }

    fun applyEmptyTheme(view: View) {
        // Applies the same check as for the error view, here to the empty view the caller passes
        // in.
        if (themeMode != -1 && emptyLayoutId == defaultEmptyLayout) {
            val colorResId = when (themeMode) {
                THEME_LIGHT -> R.color.black
                else -> R.color.white
            }
            view.findViewById<TextView>(R.id.tv_text_emptyview_empty)
                    ?.setTextColor(ContextHelper.getColorCompat(context, colorResId))
        }
    }

    /**
     * Shows a failed load without a bound status source: the error view while nothing is listed,
     * else the message alone.
     */
    fun setState(isEmpty: Boolean, message: String) {
        emptyStatus = if (isEmpty) STATUS_ERROR_VIEW else STATUS_ERROR_TOAST
        // Set before showState, so bindErrorView reads this message when the error view is bound.
        currentErrorMessage = message
        showState()
    }

    /** Shows loaded data without a bound status source: every placeholder is hidden. */
    fun setLoadedState() {
        emptyStatus = STATUS_DATA
        showState()
    }

    fun applyThemeColors() {
        // Only stubs that are already inflated are touched. The color here is colorTextMain,
        // whatever the theme mode or layout.
        if (emptyViewStub.isInflated) {
            // The null-safe chain does nothing when no view with the inflated id exists.
            val view = findViewById<ViewGroup>(emptyViewStub.inflatedId)
            view?.findViewById<TextView>(R.id.tv_text_emptyview_empty)
                ?.setTextColor(ContextHelper.getColorCompat(context, R.color.colorTextMain))
        }

        if (errorViewStub.isInflated) {
            val view = findViewById<ViewGroup>(errorViewStub.inflatedId)
            view?.findViewById<TextView>(R.id.tv_text_emptyview_error)
                ?.setTextColor(ContextHelper.getColorCompat(context, R.color.colorTextMain))
        }
    }

    fun setThemeMode(themeMode: Int) {
        // Repeated calls with the same mode do nothing. Switching to -1 stores the mode but leaves
        // the current text colors as they are.
        if (this.themeMode == themeMode) return
        this.themeMode = themeMode
        if (themeMode == -1) return

        val colorResId = when (themeMode) {
            THEME_LIGHT -> R.color.black
            else -> R.color.white
        }

        // Views that are not yet inflated are not touched here. Example: setThemeMode(0) with the
        // default empty layout already inflated turns its text black.
        if (emptyLayoutId == defaultEmptyLayout && emptyViewStub.isInflated) {
            val view = findViewById<ViewGroup>(emptyViewStub.inflatedId)
            view?.findViewById<TextView>(R.id.tv_text_emptyview_empty)
                ?.setTextColor(ContextHelper.getColorCompat(context, colorResId))
        }

        if (errorLayoutId == defaultErrorLayout && errorViewStub.isInflated) {
            val view = findViewById<ViewGroup>(errorViewStub.inflatedId)
            view?.findViewById<TextView>(R.id.tv_text_emptyview_error)
                ?.setTextColor(ContextHelper.getColorCompat(context, colorResId))
        }
    }

}
