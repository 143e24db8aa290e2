/*
 * Shows a loading indicator as a bottom-sheet fragment with a transparent background and no
 * dimming, and hides it from anywhere through the companion dismiss. show adds the fragment under
 * a fixed tag only when none is present and keeps a weak reference to it, and dismiss finds it by
 * that tag or falls back to that reference. If the fragment is not resumed, dismissal is deferred
 * through a flag that onResume checks. A back-key listener is installed only when onCancel was set
 * before the view is created.
 */
package dialog

import app.lanravel.fumos.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.action.AbstractBottomSheetFragment
import app.action.ManagedDialog
import app.action.StyledDialog
import java.lang.ref.WeakReference

class LoadingDialogFragment : AbstractBottomSheetFragment() {

    var onCancel: (() -> Unit)? = null
    /**
     * Set by the companion dismiss while the fragment is not resumed, and cleared and acted on in
     * onResume.
     */
    var pendingDismiss = false

    companion object {
        val TAG = LoadingDialogFragment::class.java.name
        /**
         * Weak, so this static field does not keep a fragment reachable after it goes away; every
         * dismiss call clears it.
         */
        var instance: WeakReference<LoadingDialogFragment>? = null

        fun newInstance(cancelable: Boolean): LoadingDialogFragment {
            return LoadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("LoadingDialogFragment.cancelable", cancelable)
                    putInt("LoadingDialogFragment.layoutRes", R.layout.view_loading_dialog)
                }
            }
        }

        /**
         * With no manager, only the stored reference is cleared and a dialog that is already shown
         * stays up.
         */
        fun dismiss(manager: FragmentManager?) {
            if (manager == null) {
                instance = null
                return
            }
            // Falls back to the last shown instance when no fragment carries the tag yet.
            val fragment = manager.findFragmentByTag(TAG) ?: instance?.get()
            if (fragment != null) {
                if (fragment.isResumed) {
                    (fragment as LoadingDialogFragment).dismiss()
                } else {
                    // Dismissed later in onResume.
                    (fragment as LoadingDialogFragment).pendingDismiss = true
                }
            }
            instance = null
        }
    }

    /**
     * Commits with state loss allowed, so showing after the host saved its state does not throw; a
     * call while a tagged fragment exists does nothing.
     */
    fun show(manager: FragmentManager?) {
        if (manager == null) return
        if (manager.findFragmentByTag(TAG) == null) {
            val transaction = manager.beginTransaction()
            transaction.add(0, this, TAG)
            transaction.commitAllowingStateLoss()
            instance = WeakReference(this)
        }
    }

    override fun getTheme(): Int {
        return R.style.TranslucentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = requireArguments()
        setCancelable(args.getBoolean("LoadingDialogFragment.cancelable"))
        val layoutRes = args.getInt("LoadingDialogFragment.layoutRes", R.layout.view_loading_dialog)
        return inflater.inflate(layoutRes, container, false)
    }

    /**
     * onCancel must be assigned before the view is created, because setting it later installs no
     * back-key handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cancelCallback = onCancel
        if (cancelCallback != null) {
            requireDialog().setOnKeyListener(BackKeyListener(this, cancelCallback))
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingDismiss) {
            pendingDismiss = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ManagedDialog(this, requireContext(), getTheme())
        val window = dialog.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        return dialog
    }

    override fun createConfig(): StyledDialog.DialogConfig {
        return StyledDialog.DialogConfig.DialogConfigBuilder().config.apply {
            transparentBackground = true
            dimAmount = 0.0f
        }
    }
}
