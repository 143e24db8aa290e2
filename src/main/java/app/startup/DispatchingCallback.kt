/*
 * Routes activity results, observer updates, fragment results and NestedScrollView scrolling to a
 * screen object chosen by the integer kind. One instance takes whichever of the four roles it is
 * registered for, and each method casts target to the class that kind stands for before calling
 * into it. onActivityResult handles kinds 1 and 5 and treats every other kind as a PickerActivity
 * permission result. onChanged handles kinds 2, 3 and 6 and treats the rest as TalleToFragment.
 * onFragmentResult and onScrollChange ignore kind, so target must be a StoryReaderFragment or an
 * InviteInputFragment there.
 */
package app.startup

import androidx.lifecycle.lifecycleScope
import account.AccountSettingFragment
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.collectionreader.listeners.updateDialog
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.notify.like.IxreDorFragment
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.crop.launcher.CropLauncher
import invite.InviteInputFragment
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import li.etc.skycommons.view.RecyclerViewUtils
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * target must match kind for the method actually called; kind is not checked against the interface
 * in use, so a mismatch fails with ClassCastException at the cast.
 */
class DispatchingCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Any?>,
    Observer<Any?>,
    FragmentResultListener,
    NestedScrollView.OnScrollChangeListener {

    override fun onActivityResult(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as AccountSettingFragment
                val result = value as ActivityResult
                // Only RESULT_OK reloads account info; a cancelled or failed settings result
                // leaves the fragment as it was.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.fetchAccountInfo()
                }
            }
            5 -> (target as CropLauncher).onCropResult(value as ActivityResult)
            else -> {
                val activity = target as PickerActivity
                // Any value other than Boolean true, including null, counts as a refused
                // permission, so the picker shows a toast and closes.
                if (value == true) {
                    activity.binding.albumList.loadAlbums(activity.repository.config)
                } else {
                    Toast.makeText(activity, activity.getText(R.string.need_permisson_granted), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as CollectionReaderActivity
                val state = value as AuthViewModel.UserVipStatus
                // Chapter updates are collected only when VIP status is OBSERVE and the collection
                // is already prepared; lifecycleScope cancels the coroutine when the activity is
                // destroyed.
                if (state.status == AuthViewModel.Status.OBSERVE &&
                    activity.repository.isCollectionPrepared
                ) {
                    activity.lifecycleScope.launch {
                        activity.collectChaptersUpdate()
                    }
                }
            }
            3 -> {
                val dialogFragment = target as CollectionChaptersDialogFragment
                // The emitted value is ignored here; every emission repaints the dialog's
                // background, button states, icon tint and list rows.
                val backgroundView = dialogFragment.binding.container
                // 从详情页打开时使用固定背景色，否则跟随阅读器主题
                val colorRes = if (dialogFragment.requireArguments().getBoolean("bundle_from_Detail")) {
                    R.color.v5_background_card
                } else {
                    CollectionReaderResource.BackgroundColorResolver.backgroundResId
                }
                backgroundView.setBackgroundColor(ContextCompat.getColor(backgroundView.context, colorRes))
                dialogFragment.binding.button2.refreshState()
                dialogFragment.binding.menuButton.refreshState()
                dialogFragment.binding.button1.refreshState()
                ImageViewCompat.setImageTintList(
                    dialogFragment.binding.icon,
                    ContextCompat.getColorStateList(dialogFragment.requireContext(), R.color.colorTextHint)
                )
                RecyclerViewUtils.refresh(dialogFragment.binding.recyclerView)
                dialogFragment.adapter.notifyDataSetChanged()
            }
            6 -> {
                val fragment = target as IxreDorFragment
                val state = value as AuthViewModel.UserLoggingStatus
                // A null or empty uuid turns refresh off, hides the empty view and clears
                // listState; otherwise refresh is on and the empty view is shown.
                if (state.userUuid.isNullOrEmpty()) {
                    fragment.refreshHelper.setEnabled(false)
                    fragment.binding.emptyView.visibility = View.GONE
                    fragment.listState.clear()
                } else {
                    fragment.refreshHelper.setEnabled(true)
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
            else -> {
                val fragment = target as TalleToFragment
                val state = value as AuthViewModel.UserVipStatus
                // Only the OBSERVE status rebuilds the header; other statuses are ignored.
                if (state.status == AuthViewModel.Status.OBSERVE) {
                    fragment.updateHeader()
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as StoryReaderFragment
        val dialogUuid = result.getString("bundle_dialog_uuid")
        // Both a dialog uuid and a count are needed; getInt's -1 default marks a missing count, so
        // 0 passes but an absent key is skipped. Example: uuid "a" with count 3 calls
        // updateDialog("a", 3).
        if (dialogUuid != null) {
            val count = result.getInt("bundle_count", -1)
            if (count > -1) {
                fragment.dialogContainerComponent.updateDialog(dialogUuid, count)
            }
        }
    }

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as InviteInputFragment
        // The toolbar background fades in over the first contentPadding units of scrollY: with
        // contentPadding 200f, scrollY 50 gives alpha 0.25, scrollY 300 gives 1.5 clamped to 1,
        // and negative overscroll clamps to 0.
        fragment.binding.toolbarBackgroundView.alpha = max(
            0f,
            min(1f, scrollY / fragment.contentPadding)
        )
    }
}
