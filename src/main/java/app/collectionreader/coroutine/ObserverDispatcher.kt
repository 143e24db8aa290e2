/*
 * One object serves as LiveData observer, activity-result callback and window-insets listener, and
 * each entry point reads target differently. onChanged switches on kind, onApplyWindowInsets
 * treats target as a function of view and insets, and onActivityResult treats it as a
 * SplashPrivacyFragment. An instance therefore works only through the entry point that matches the
 * target it was built with.
 */
package app.collectionreader.coroutine

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.dialogcomment.base.BaseDialogCommentFragment
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.splash.SplashPrivacyFragment
import kotlinx.coroutines.launch
import li.etc.widget.largedraweeview.TransitionLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * 数据观察、权限结果与窗口边衬区等回调
 *
 * kind 只在 onChanged 中区分 target 的类型：
 * 0 CollectionReaderActivity，1 BaseDialogCommentFragment，其余为 TalleToFragment。
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?>,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener {

    override fun onChanged(value: Any?) {
        when (kind) {

            0 -> {
                val activity = target as CollectionReaderActivity
                val status = value as AuthViewModel.UserLoggingStatus
                // Starts the subscription collector only when the login status is OBSERVE and the
                // collection is already prepared; any other status, or an unprepared collection,
                // is ignored.
                if (status.status == AuthViewModel.Status.OBSERVE
                    && activity.repository.isCollectionPrepared
                ) {
                    activity.lifecycleScope.launch {
                        SubscribeChangeCollector(activity).collect()
                    }
                }
            }

            1 -> {
                val fragment = target as BaseDialogCommentFragment
                fragment.applyTheme()
            }

            else -> {
                val fragment = target as TalleToFragment
                fragment.updateHeader()
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val function = target as (View, WindowInsetsCompat) -> Unit
        function(view, windowInsets)
        // Returns the insets unchanged, so this listener does not consume them.
        return windowInsets
    }

    override fun onActivityResult(value: Any?) {
        // The result value is ignored; only the fact that the request finished is recorded.
        val fragment = target as SplashPrivacyFragment
        fragment.viewModel.setPermissionsRequested(true)
    }
}
