/*
 * Shows the about page of settings: each row gets a click handler picked by listener class and an
 * integer code, and the cache size is loaded into a label while the view is resumed. binding is
 * public, which lets CacheSizeResetLoader write the zero size into the same label after a clear.
 */
package setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.bind.ClickHandler
import app.account.bind.ViewClickDispatcher
import app.action.LayoutFragment
import app.cache.CacheHolder
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentSettingAboutBinding
import utils.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import li.etc.skycommons.os.viewBinding

class SettingAboutFragment : LayoutFragment(R.layout.fragment_setting_about) {

    companion object {
    }

    val binding by viewBinding(FragmentSettingAboutBinding::bind)
    var loadJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.version.text = "V1.05.13"
        binding.version.setOnClickListener(AboutActionClickListener(this, 0))
        // AndroidIdCopyListener is passed without a constructor call, so one shared object serves
        // as this long-click listener.
        binding.version.setOnLongClickListener(AndroidIdCopyListener)

        binding.github.setOnClickListener(AboutActionClickListener(this, 1))
        binding.userAgreement.setOnClickListener(AboutClickListener(this, 1))

        binding.webVersion.setOnClickListener(WebVersionClickListener(this))
        binding.webVersion.setOnLongClickListener(WebUserAgentClickListener())

        binding.mailAddress.setOnClickListener(ViewClickDispatcher(this, 21))
        binding.privacyPolicy.setOnClickListener(ClickHandler(this, 23))

        binding.officialDiscussionGroup.setOnClickListener(ViewClickDispatcher(this, 21))
        binding.clearCache.setOnClickListener(SettingClickListener(this, 0))
        // The fully qualified name is needed because the simple name ViewClickDispatcher already
        // refers to the imported app.account.bind class.
        binding.personalizedRecommendations.setOnClickListener(app.click.ViewClickDispatcher(this, 22))
        binding.permissionExplain.setOnClickListener(SettingClickListener(this, 1))

        // Loads the current cache size and shows it
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed pauses this block while the screen is below resumed. Only the read
            // runs on IO, so each emitted size is formatted and shown in the main context. Read
            // errors are dropped, which leaves the label unchanged.
            CacheHolder.readCacheSize().flowOn(Dispatchers.IO).catch { }.collect {
                binding.cacheSize.text = AppUtil.formatFileSize(it)
            }
        }
    }
}
