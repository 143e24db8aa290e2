/*
 * Shows one switch for personalized recommendation and keeps it in step with the server. When the
 * view is created, it fetches the current setting and sets the switch from the result.
 * setRecommendEnabled sends a new value and sets the switch to it only after the update flow
 * emits. Both requests run upstream on Dispatchers.IO, show a loading dialog while running, and
 * show errors as a toast.
 */
package setting

import app.lanravel.fumos.R
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import app.action.LayoutFragment
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import databinding.FragmentPersonailzedRecommendSettingBinding
import dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import utils.ToastUtils

/**
 * 个性化推荐设置页
 */
class PersonalizedRecommendFragment : LayoutFragment(R.layout.fragment_personailzed_recommend_setting) {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentPersonailzedRecommendSettingBinding::bind)
    val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 返回
        binding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 23))

        // 开关区域点击
        binding.frame.setOnClickListener(ClickHandler(this, 19))

        // 拉取当前状态
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // onCompletion comes before catchWithCallback, so the loading dialog is dismissed on
            // success, error or cancellation; the launch is bound to the view lifecycle.
            UserApi.fetchPersonalizeRecommendation()
                .flowOn(Dispatchers.IO)
                .onStart { LoadingDialogFragment.newInstance(false).show(parentFragmentManager) }
                .onCompletion { LoadingDialogFragment.dismiss(parentFragmentManager) }
                .catchWithCallback { message -> ToastUtils.showToast(message) }
                .collect { checked -> binding.onOff_view.isChecked = checked }
        }
    }

    /**
     * DialogClickListener calls this with false; viewLifecycleOwner requires an existing view.
     */
    fun setRecommendEnabled(value: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // If the request fails, only the toast appears and the switch keeps its previous
            // state.
            UserApi.updatePersonalizeRecommendation(value)
                .flowOn(Dispatchers.IO)
                .onStart { LoadingDialogFragment.newInstance(false).show(parentFragmentManager) }
                .onCompletion { LoadingDialogFragment.dismiss(parentFragmentManager) }
                .catchWithCallback { message -> ToastUtils.showToast(message) }
                .collect { binding.onOff_view.isChecked = value }
        }
    }

    companion object

}
