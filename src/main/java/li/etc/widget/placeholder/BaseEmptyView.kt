/*
 * A FrameLayout that shows one of three ViewStubs (loading, empty or error), or none, depending on
 * an integer emptyStatus. Subclasses assign the stubs and supply message display and error
 * binding. Callers configure it through EmptyViewConfig, either by binding a StatusSource whose
 * listener then receives status changes, or by calling bindStatus() with no source to show the
 * current state at once. While the view is attached, a lifecycle observer throws if bindStatus was
 * never called. Without a bound source, status and error message survive instance-state save and
 * restore through SaveState.
 */
package li.etc.widget.placeholder

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.ui.emptystate.EmptyViewErrorUpdater
import recycler.StatusSource

/**
 * A reuseable view that show placeholder, we will change its layout according to app state.
 */
abstract class BaseEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These three stubs must be assigned before onFinishInflate, which reads all of them;
     * showState also touches every one.
     */
    lateinit var emptyViewStub: ViewStub

    lateinit var loadingViewStub: ViewStub
    lateinit var errorViewStub: ViewStub
    /**
     * Holds the latest error. It is passed to errorMessageAction for STATUS_ERROR_TOAST and saved
     * across restore when no source is bound.
     */
    internal var currentErrorMessage: String? = null
    var reconnectClickListener: (() -> Unit)? = null
    // error feedback action, message -> error message
    protected var errorMessageAction: ((String?) -> Unit)? = null

    /**
     * Set by bindStatus and checked by hasConfigObserver.
     */
    protected var configured = false
    /**
     * Becomes true once a StatusSource is bound. From then on, instance state keeps only the plain
     * super state and does not save the status.
     */
    private var statusBound = false



    /**
     * Empty status, selects which stub is shown.
     */
    var emptyStatus: Int = STATUS_LOADING

    protected abstract fun showMessage(message: String)
    protected abstract fun bindErrorView(errorWidgetRoot: ViewGroup)


    // throws if EmptyViewConfig.bindStatus was never called
    private val hasConfigObserver = object : DefaultLifecycleObserver {
        // Adding an observer to a lifecycle already past CREATED replays ON_CREATE, so the check
        // also runs, synchronously, when the view attaches after creation.
        override fun onCreate(owner: LifecycleOwner) {
            if (!configured) {
                throw IllegalArgumentException("emptyView not config yet")
            }
        }

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}

        override fun onDestroy(owner: LifecycleOwner) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner in the view tree, the configuration check never runs.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(hasConfigObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(hasConfigObserver)
    }

    inner class EmptyViewConfig {
        @JvmOverloads
        fun bindStatus(statusSource: StatusSource? = null) {
            // With a source, this call does not run showState itself; the view keeps its current
            // stubs until the listener set on the source acts.
            configured = true
            if (statusSource != null) {
                statusBound = true
                statusSource.setStatusListener(EmptyViewErrorUpdater(this@BaseEmptyView))
            } else {
                showState()
            }
        }

        /**
         * The message is shown immediately. Chained calls should end with bindStatus, which
         * returns Unit.
         */
        fun withMessage(@StringRes msgId: Int): EmptyViewConfig {
            val msgString = context.getString(msgId)
            showMessage(msgString)
            return this
        }

        fun withReconnectListener(listener: () -> Unit): EmptyViewConfig {
            reconnectClickListener = listener
            return this
        }
    }

    internal fun configureStub(
        stub: ViewStub,
        @LayoutRes layoutId: Int,
        listener: ViewStub.OnInflateListener
    ) {
        // A layoutId of 0 leaves the stub untouched, and showState then never makes that stub
        // visible because it checks layoutResource != 0.
        if (layoutId != 0) {
            stub.layoutResource = layoutId
            stub.setOnInflateListener(listener)
        }

    }

    /**
     * Every branch of showState calls this first, so at most one stub is visible afterward.
     */
    internal fun hideAllStubs() {
        loadingViewStub.visibility = View.GONE
        emptyViewStub.visibility = View.GONE
        errorViewStub.visibility = View.GONE
    }


    internal fun showState(notifyErrorAction: Boolean = true) {
        when (emptyStatus) {
            STATUS_LOADING -> {
                hideAllStubs()
                // Making a ViewStub VISIBLE inflates its layout the first time.
                if (loadingViewStub.layoutResource != 0) {
                    loadingViewStub.visibility = View.VISIBLE
                }
            }

            STATUS_DATA -> {
                hideAllStubs()
            }

            STATUS_EMPTY -> {
                hideAllStubs()
                if (emptyViewStub.layoutResource != 0) {
                    emptyViewStub.visibility = View.VISIBLE
                }
            }

            STATUS_ERROR_TOAST -> {
                hideAllStubs()
                // This branch shows no stub. Passing false redraws the state without delivering
                // the error message again.
                if (notifyErrorAction) {
                    errorMessageAction?.invoke(currentErrorMessage)
                }
            }

            STATUS_ERROR_VIEW -> {
                hideAllStubs()
                if (errorViewStub.layoutResource != 0) {
                    errorViewStub.visibility = View.VISIBLE
                    // After inflation the layout carries the stub's inflatedId. The !! throws if
                    // no ViewGroup has that id. bindErrorView runs each time this state is shown,
                    // not only on first inflation.
                    bindErrorView(findViewById<ViewGroup>(errorViewStub.inflatedId)!!)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // reading the stubs fails early when one of them was not assigned
        errorViewStub.inflatedId
        emptyViewStub.inflatedId
        loadingViewStub.inflatedId
    }

    override fun onSaveInstanceState(): Parcelable? {
        return if (statusBound) {
            super.onSaveInstanceState()
        } else {
            // Only the unbound case saves status and message, because a bound source supplies them
            // itself.
            SaveState(super.onSaveInstanceState()).also {
                it.emptyStatus = emptyStatus
                it.errorMessage = currentErrorMessage
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (statusBound) {
            super.onRestoreInstanceState(state)
        } else {
            if (state == null) {
                super.onRestoreInstanceState(null)
                return
            }

            // This assumes the state came from the unbound branch of onSaveInstanceState; any
            // other Parcelable makes the cast throw.
            state as SaveState
            super.onRestoreInstanceState(state.superState)

            emptyStatus = state.emptyStatus
            // A null saved message keeps the current message rather than clearing it.
            state.errorMessage?.let { currentErrorMessage = it }
            showState()
        }
    }

    // serializes the emptyStatus and error message with the view state
    private class SaveState : BaseSavedState {
        var emptyStatus = STATUS_LOADING
        var errorMessage: String? = null
        var isShowLoadingAsPlaceHolder = false

        /**
         * The read order must match writeToParcel: status, then the flag stored as an int (1 or
         * 0), then the message.
         */
        constructor(source: Parcel) : super(source) {
            emptyStatus = source.readInt()
            isShowLoadingAsPlaceHolder = source.readInt() != 0
            errorMessage = source.readString()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(emptyStatus)
            out.writeInt(if (isShowLoadingAsPlaceHolder) 1 else 0)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int = 0

        class SaveStateCreator : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcelable: Parcel): SaveState {
                return SaveState(parcelable)
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = SaveStateCreator()
        }
    }
}

/**
 * The values only need to be distinct for the when in showState; any other value matches no branch
 * and changes nothing.
 */
internal const val STATUS_LOADING = 1
internal const val STATUS_DATA = 5
internal const val STATUS_EMPTY = 4
internal const val STATUS_ERROR_TOAST = 3
internal const val STATUS_ERROR_VIEW = 2
