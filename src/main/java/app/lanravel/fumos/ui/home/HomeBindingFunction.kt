/*
 * Wraps FragmentHomeBinding.bind as a (View) -> FragmentHomeBinding function object for binding
 * delegates.
 */
package app.lanravel.fumos.ui.home

import android.view.View
import app.lanravel.fumos.databinding.FragmentHomeBinding

internal object HomeBindingFunction: (View) -> FragmentHomeBinding {

  override fun invoke(p1: View): FragmentHomeBinding {
    return FragmentHomeBinding.bind(p1)
  }
}
