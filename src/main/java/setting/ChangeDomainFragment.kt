/*
 * A settings screen for switching the API domain. onViewCreated shows the current domain and wires
 * the toolbar, labels, title and subtitle to click handlers, each built from this fragment and a
 * numeric type. The subtitle's handler collects a URL and calls applyDomain. applyDomain stores a
 * URL that differs from the current one, removes the saved web domain, reloads DomainConfig,
 * updates the label and queues a ConstantConfigRunner on BackgroundExecutor.
 */
package setting

import android.os.Bundle
import android.view.View
import app.action.LayoutFragment
import app.install.BackgroundExecutor
import app.install.ConstantConfigRunner
import app.net.KeyValueStore
import app.storage.DomainConfig
import app.lanravel.fumos.R
import app.ui.binding.ToolbarTextBinding as FragmentChangeDomainBinding
import utils.ToastUtils
import li.etc.skycommons.os.viewBinding

class ChangeDomainFragment : LayoutFragment(R.layout.fragment_change_domain) {

	companion object {

		// 切换 Api 域名；与当前域名相同时只做提示
		fun applyDomain(fragment: ChangeDomainFragment, url: String) {
			// The comparison is exact string equality, so a URL that differs only by case or by a
			// trailing slash counts as a new domain.
			if (DomainConfig.apiDomain == url) {
				ToastUtils.showToast("现在就是这个Api域名")
			} else {
				// Both store writes happen before refreshDomains, so the refresh and the label
				// below see the new domain.
				KeyValueStore.putString2("change_domain", url)
				KeyValueStore.remove("web_domain")
				DomainConfig.refreshDomains()
				// applyDomain writes through fragment.binding, so it must only be called while the
				// fragment's view exists.
				fragment.binding.labelFour.text = "当前域名: ${DomainConfig.apiDomain}"
				BackgroundExecutor.execute(ConstantConfigRunner())
			}
		}
	}

	private val binding by viewBinding { FragmentChangeDomainBinding.bind(it) }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		with(binding) {
			toolbar.setNavigationOnClickListener(DomainClickListener(this@ChangeDomainFragment, 0))
			labelFour.text = "当前域名: ${DomainConfig.apiDomain}"
			labelThree.setOnClickListener(app.account.bind.DispatchingClickListener(this@ChangeDomainFragment, 15))
			titleView.setOnClickListener(app.account.bind.ViewClickDispatcher(this@ChangeDomainFragment, 20))
			titleView.setOnClickListener(app.account.bind.ClickHandler(this@ChangeDomainFragment, 22))
			labelOne.setOnClickListener(app.click.ClickHandler(this@ChangeDomainFragment, 18))
			labelTwo.setOnClickListener(app.click.ViewClickDispatcher(this@ChangeDomainFragment, 21))
			subtitleView.setOnClickListener(DomainClickListener(this@ChangeDomainFragment, 1))
		}
	}
}
