/*
 * Routes several kinds of callbacks to screens across the app through one class: activity and
 * permission results, observed value changes, keyboard content commits, fragment results and
 * nested scrolls. Each instance holds a target object and an integer id. Each callback casts
 * target, and often the value, to the type it expects, so pairing a callback with the wrong target
 * throws ClassCastException. onChanged and onActivityResult switch on id, while the other three
 * callbacks ignore it and expect one fixed target type.
 */
package callbacks2

import app.lanravel.fumos.R
import account.AccountSettingFragment
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryLockFragment
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import app.lanravel.fumos.ui.home.HomeFragment
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.crop.launcher.CropLauncher
import invite.InviteFriendFragment
import li.etc.mediapicker.PickerActivity
import li.etc.skycommons.view.RecyclerViewUtils
import app.collectionreader.listeners.handleDialogResult
import talleto.UserInfoLoader
import kotlinx.coroutines.launch

/**
 * Id numbers are scoped per callback. 6 means StoryLockFragment in onChanged but CropLauncher in
 * onActivityResult. Any unlisted id falls to that method's else branch, which is HomeFragment or
 * PickerActivity.
 */
class CallbackDispatcher(val target: Any, val id: Int) :
    ActivityResultCallback<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    Observer<Any?>,
    NestedScrollView.OnScrollChangeListener {

    override fun onChanged(value: Any?) {
        when (id) {
            5 -> {
                val fragment = target as StoryBlockFragment
                // Items are refreshed before the root is repainted, and the colour resource is
                // read from BackgroundColorResolver each time the observer fires.
                RecyclerViewUtils.refreshItems(fragment.binding.recyclerView)
                fragment.binding.root.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), CollectionReaderResource.BackgroundColorResolver.backgroundResId)
                )
            }
            6 -> {
                // The lock page takes the reader's background colour of the new theme.
                val fragment = target as StoryLockFragment
                fragment.binding.root.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), CollectionReaderResource.BackgroundColorResolver.backgroundResId)
                )
            }
            else -> {
                val fragment = target as HomeFragment
                val status = value as AuthViewModel.UserLoggingStatus
                // No unread-count source exists in this version (no endpoint, no badge view), so a
                // login change here only reaches the home fragment's own collectors.
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        when (id) {
            9 -> {
                val fragment = target as TalleToFragment
                val result = value as ActivityResult
                // Only RESULT_OK triggers a reload. The coroutine runs in the view lifecycle
                // scope, so it is cancelled if the fragment's view is destroyed before the request
                // finishes.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        UserInfoLoader(fragment).load()
                    }
                }
            }
            2 -> {
                val activity = target as LandingActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // The stored bundle fields decide what is returned. With no bundleType the
                    // result is a bare RESULT_OK. Otherwise bundleUrl wins over bundleObject, so
                    // when both are set only the url is sent. If bundleType is set but both others
                    // are empty, no result is set here.
                    if (activity.bundleType.isNullOrEmpty()) {
                        activity.setResult(Activity.RESULT_OK)
                    } else if (!activity.bundleUrl.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("bundle_type", activity.bundleType)
                        intent.putExtra("bundle_url", activity.bundleUrl)
                        activity.setResult(Activity.RESULT_OK, intent)
                    } else if (!activity.bundleObject.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("bundle_type", activity.bundleType)
                        intent.putExtra("bundle_object", activity.bundleObject)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    // The stored fields are cleared before finishing. Any result code other than
                    // RESULT_OK leaves the activity open with the fields untouched.
                    activity.bundleType = null
                    activity.bundleUrl = null
                    activity.bundleObject = null
                    activity.finish()
                }
            }
            3 -> {
                val fragment = target as AccountSettingFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.fetchAccountInfo()
                }
            }
            // The crop launcher receives the raw ActivityResult, whatever its result code.
            6 -> (target as CropLauncher).onPickerResult(value as ActivityResult)
            else -> {
                // Any other id is treated as a permission result. A null value counts as denied,
                // so the user sees a toast and the picker closes. When the permission is granted,
                // capture starts only if a camera directory is configured; otherwise nothing
                // happens and the picker stays open.
                val activity = target as PickerActivity
                val granted = value as Boolean?
                if (granted == true) {
                    val enableCameraDirectory = activity.repository.config.enableCameraDirectory
                    if (!enableCameraDirectory.isNullOrEmpty()) {
                        activity.cameraCapture.capturePhoto(activity, enableCameraDirectory)
                    }
                } else {
                    Toast.makeText(activity, activity.getText(R.string.mp_camera_permission_denied), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
    }

    /**
     * Returns false when the read permission cannot be obtained. Otherwise the committed content
     * goes through the view's receive-content pipeline, and true is returned only if nothing is
     * left over.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val view: View = target as View
        var resultExtras: Bundle? = opts
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = inputContentInfo.unwrap() as InputContentInfo?
            if (resultExtras == null) {
                resultExtras = Bundle()
            } else {
                // The bundle is copied so that the extra added below does not modify the caller's
                // opts.
                resultExtras = Bundle(resultExtras)
            }
            // Receivers of the content can read the InputContentInfo from the extras under this
            // key.
            resultExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val copy = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(resultExtras)
            .build()
        return ViewCompat.performReceiveContent(view, copy) == null
    }

    /**
     * requestKey is not checked. A result is passed on only when it has a dialog uuid and a count
     * of zero or more. The -1 default marks a missing count, while a missing bundle_type reads as
     * false.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = target as StoryReaderFragment
        val dialogUuid = bundle.getString("bundle_dialog_uuid")
        if (dialogUuid != null) {
            val count = bundle.getInt("bundle_count", -1)
            val type = bundle.getBoolean("bundle_type", false)
            if (count > -1) {
                val component = fragment.dialogContainerComponent
                component.handleDialogResult(dialogUuid, count, type)
            }
        }
    }

    /**
     * Fades the view in over the first dividerWidth pixels of vertical scroll. For example, with
     * dividerWidth 200, scrollY 100 gives alpha 0.5 and scrollY 300 is clamped to 1.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as InviteFriendFragment
        fragment.binding.scrollFadeView.alpha =
            Math.max(0.0f, Math.min(1.0f, scrollY / fragment.dividerWidth))
    }
}
