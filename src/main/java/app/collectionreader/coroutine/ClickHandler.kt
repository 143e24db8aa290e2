/*
 * Routes a dialog's positive click to one of several targets chosen by positiveKind. It casts
 * positiveTarget to the type that kind expects, then exits the reader, opens notification
 * settings, clears search history, confirms a JavaScript dialog or requests the camera permission.
 */
package app.collectionreader.coroutine

import android.Manifest
import android.content.DialogInterface
import android.webkit.JsResult
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.home.HomeFragment
import app.lanravel.fumos.ui.search.recommend.SearchRecommendFragment
import kotlinx.coroutines.launch
import li.etc.mediapicker.PickerActivity
import setting.PushSettingFragment

/**
 * 通用对话框点击监听器
 *
 * positiveKind 决定 positiveTarget 的类型：
 * 0 CollectionReaderActivity，1 HomeFragment，2 SearchRecommendFragment，
 * 3 JsResult，其余为 PickerActivity。
 */
class ClickHandler(
    val positiveTarget: Any,
    val positiveKind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // The cast depends on positiveKind alone, so a target whose type does not match its kind
        // throws ClassCastException at click time; any kind outside 0 to 3, such as 5, is treated
        // as PickerActivity.
        when (positiveKind) {

            0 -> {
                val activity = positiveTarget as CollectionReaderActivity

                // Launched in the activity's lifecycle scope, so the suspending exit action is
                // cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    ReaderExitAction(activity)()
                }
            }

            1 -> {
                val fragment = positiveTarget as HomeFragment
                PushSettingFragment.openNotificationSettings(fragment.requireActivity())
            }

            2 -> {
                val fragment = positiveTarget as SearchRecommendFragment
                // Uses the view lifecycle owner, not the fragment, so clearing is cancelled when
                // the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.clearSearchHistory()
                }
            }

            3 -> {
                val result = positiveTarget as JsResult
                result.confirm()
            }

            else -> {
                val activity = positiveTarget as PickerActivity
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
