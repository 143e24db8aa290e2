/*
 * Reacts to a VIP purchase finishing, and to VIP status changes, for the block reader fragment. A
 * RESULT_OK result logs the unlock with the returned product uuid, refetches the user and syncs
 * VIP status into authViewModel. When an observed status reports OBSERVE and isVip, the fragment's
 * view model refreshes the profit lock.
 */
package reader.lock

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.error.catchWithCallback
import app.collectionreader.coroutine.ProfitLockRefreshEmitter
import unnamed.viewModelScope
import utils.ToastUtils
import app.track.StoryReadTracker

/**
 * VIP 收益封锁 — 支付结果处理
 *
 * - [onActivityResult]：VIP 支付结果回调处理
 * - [onChanged]：VIP 状态变更监听
 *
 * 使用 [ActivityResultCallback] 和 [Observer] 接口，
 * 通过构造函数注入 Fragment 实例。
 */
class ProfitLockResultHandler(
    private val fragment: StoryBlockFragment,
) : ActivityResultCallback<ActivityResult>, Observer<AuthViewModel.UserVipStatus> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // This is null if there is no data intent or the extra is absent; it is passed to the
            // tracker as is.
            val uuid = result.data?.getStringExtra("bundle_uuid")

            StoryReadTracker.trackStoryUnlocked(
                collectionUuid = fragment.viewModel.repository.collectionComposite.collection.uuid,
                storyUuid = fragment.viewModel.repository.readStoryUuid,
                productUuid = uuid,
            )

            // The refetch is tied to the view lifecycle, so it is cancelled if the fragment's view
            // is destroyed first.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                UserApi.getUser(false)
                    .flowOn(Dispatchers.IO)
                    .catchWithCallback { message ->
                        ToastUtils.show(message)
                    }
                    .collect {
                        AuthViewModel.syncVipStatus(fragment.authViewModel)
                    }
            }
        }
    }

    override fun onChanged(value: AuthViewModel.UserVipStatus) {
        // Both conditions are required; a VIP status with any other Status value triggers no
        // refresh.
        if (value.status == AuthViewModel.Status.OBSERVE && value.isVip) {
            fragment.viewModel.viewModelScope.launch { ProfitLockRefreshEmitter(fragment.viewModel).emit() }
        }
    }
}
