/*
 * Dispatches settings clicks by type. Type 0 runs CacheSizeResetLoader in the view lifecycle
 * scope. Any other value opens PermissionExplainFragment through FragmentLauncher with fade
 * arguments.
 */
package setting

import android.view.View
import app.lanravel.fumos.ui.base.BaseActivity
import setting.SettingAboutFragment
import setting.PermissionExplainFragment
import utils.FragmentLauncher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SettingClickListener(
	private val fragment: SettingAboutFragment,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				// The loader is created and invoked inside the coroutine, so its work is cancelled
				// together with the fragment view's lifecycle scope.
				fragment.viewLifecycleOwner.lifecycleScope.launch { CacheSizeResetLoader(fragment)() }
			}

			else -> {
				FragmentLauncher.startFragment(
					fragment.requireActivity(),
					PermissionExplainFragment::class.java.name,
					BaseActivity.newFadeArgs(),
					null
				)
			}
		}
	}
}
