package setting

import android.view.View
import setting.SettingAboutFragment
import app.lanravel.fumos.ui.setting.checkUpdate
import app.lanravel.fumos.ui.web.SimpleWebViewActivity
import app.storage.DomainConfig
import androidx.lifecycle.lifecycleScope
import dialog.LoadingDialogFragment
import kotlinx.coroutines.launch

class AboutActionClickListener(
	private val fragment: SettingAboutFragment,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				// 取消旧的加载，防止并发
				fragment.loadJob?.cancel()

				// 显示 Loading Dialog
				LoadingDialogFragment.newInstance(cancelable = true)
					.show(fragment.parentFragmentManager)

				// fragment.viewLifecycleOwner.lifecycleScope 会在 View 销毁时自动取消 Job
				fragment.loadJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
					// The job is kept in fragment.loadJob so that the next type 0 click can cancel
					// it before starting another check.
					fragment.checkUpdate()
				}
			}

			else -> SimpleWebViewActivity.start(fragment.requireActivity(), DomainConfig.URL_LEGAL_COPY_RIGHT)
		}
	}
}
