/*
 * A FrameLayout whose child views act as tabs, with each click switching the shown fragment
 * through a SkyFragmentTabDelegate. Callers register tabs with addTab and set the fragment manager
 * and container with setFragmentManager. The delegate's fragmentManager is read in
 * onAttachedToWindow, so it must be set before the view attaches. On attach the host picks the
 * initial tab, detaches the other fragments and commits the switch in one transaction. The
 * delegate's tabStateListener keeps each tab view's activated state in step with the selection.
 * Saved state wraps the delegate's bundle so the selected tab survives recreation.
 */
package li.etc.tabhost

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import tabdelegate.SkyFragmentTabDelegate

class SkyFragmentTabHost
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // Created on first access without synchronization, which relies on views being used from one
    // thread.
    private val delegateLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            SkyFragmentTabDelegate<SkyFragmentTabDelegate.TabInfo>().apply {
                tabStateListener = { tabs, selectedTabId ->
                    tabs.forEach {
                        // Only the selected tab's view ends up activated. The `!!` throws if a tab
                        // id isn't found under this host.
                        findViewById<View>(it.tabId)!!.isActivated = it.tabId == selectedTabId
                    }
                }
            }
        }

    private val delegate by delegateLazy

    val isTabEmpty get() = delegate.isEmpty

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.attached = true

        // Order of choice: the delegate's current tag, else the tag of the default tab, else the
        // first tab's tag. The result is null when there are no tabs or the default id matches
        // none.
        val initTag =
            delegate.currentTag.let { currentTag ->
                if (currentTag.isNullOrEmpty()) {
                    if (delegate.defaultTabId != null) {
                        delegate.tabs.find { it.tabId == delegate.defaultTabId }?.tag
                    } else {
                        delegate.tabs.firstOrNull()?.tag
                    }
                } else {
                    currentTag
                }
            }

        // With no tag nothing is detached or committed.
        if (initTag.isNullOrBlank()) return

        // The transaction is started lazily, so no transaction is begun when no fragment needs
        // detaching.
        var transaction: FragmentTransaction? = null

        // Detach every attached fragment other than the one about to be shown
        delegate.tabs.forEach {
            delegate.fragmentManager.findFragmentByTag(it.tag)?.let { fragment ->
                if (!fragment.isDetached && it.tag != initTag) {
                    if (transaction == null) {
                        transaction = delegate.fragmentManager.beginTransaction().also {
                            it.setReorderingAllowed(true)
                        }
                    }
                    transaction?.detach(fragment)
                }
            }
        }

        // switchTab may receive null and returns the transaction to commit, which may extend the
        // one started above.
        transaction = delegate.switchTab(initTag, transaction)
        transaction?.commit()
    }

    override fun onClick(v: View) {
        // The tab switch happens before the click listener runs.
        setCurrentTab(v.id)
        delegate.tabClickListener?.onTabClick?.invoke(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.attached = false
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), delegate.saveState)

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable !is SavedState) {
            super.onRestoreInstanceState(parcelable)
            return
        }

        super.onRestoreInstanceState(parcelable.superState)

        val bundle = parcelable.bundle
        // A missing or empty tag leaves the current tab unchanged.
        val tag = bundle.getString("SkyFragmentTabDelegate.FRAGMENT_TAG")

        if (!tag.isNullOrEmpty()) {
            delegate.setCurrentTab(tag)
        }
    }

    fun addTab(tabInfo: SkyFragmentTabDelegate.TabInfo): SkyFragmentTabHost {
        // The `!!` throws if the tab view isn't a descendant yet, so tabs must be added after the
        // child views exist.
        findViewById<View>(tabInfo.tabId)!!.setOnClickListener(this)
        delegate.tabs.add(tabInfo)
        return this
    }

    fun setFragmentManager(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
    ): SkyFragmentTabHost =
        apply {
            delegate.fragmentManager = fragmentManager
            delegate.containerId = containerId
        }

    fun setOnTabChangeListener(listener: (tabId: Int) -> Unit): SkyFragmentTabHost =
        apply {
            delegate.tabChangeListener = listener
        }

    fun setOnTabClickListener(listener: SkyFragmentTabDelegate.TabClickListener): SkyFragmentTabHost =
        apply {
            delegate.tabClickListener = listener
        }

    fun clearTabStateListener(): SkyFragmentTabHost =
        apply {
            delegate.tabStateListener = null
        }

    fun setCurrentTab(tabId: Int) = delegate.setCurrentTab(tabId)

    // _state is handed to BaseSavedState and is also written explicitly in writeToParcel.
    class SavedState(
        var _state: Parcelable?,
        var bundle: Bundle,
    ) : BaseSavedState(_state) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) = with(parcel) {
            // The write order (parcelable, then bundle) must match the read order in
            // createFromParcel.
            writeParcelable(_state, flags)
            writeBundle(bundle)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {

            /**
             * The `!!` throws if the parcel holds no bundle where one is expected.
             */
            override fun createFromParcel(parcel: Parcel) =
                SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readBundle(SavedState::class.java.classLoader)!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)
        }
    }
}
