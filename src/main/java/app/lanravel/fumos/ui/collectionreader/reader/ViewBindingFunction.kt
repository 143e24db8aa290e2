/*
 * Stateless function object that binds an inflated view to FragmentStoryReaderBinding, for code
 * expecting a (View) -> binding function.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.view.View
import app.lanravel.fumos.databinding.FragmentStoryReaderBinding

object ViewBindingFunction : Function1<View, FragmentStoryReaderBinding> {
    override fun invoke(p0: View): FragmentStoryReaderBinding {
        return FragmentStoryReaderBinding.bind(p0)
    }
}
