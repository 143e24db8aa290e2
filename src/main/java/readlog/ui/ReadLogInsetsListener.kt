package readlog.ui

import android.view.View
import androidx.activity.k_2
import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment
import androidx.core.view.WindowInsetsCompat

class ReadLogInsetsListener(private val fragment: ReadLogPageFragment) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val systemBarInsets = windowInsetsCompat.systemWindowInsets
        val systemBarInsetsBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the top padding of this view follows windowInsetsCompat.c(). Its bottom padding is
        // kept.
        view.setPadding(view.paddingLeft, systemBarInsets.top, view.paddingRight, view.paddingBottom)
        with(fragment.binding.recyclerView) {
            // Side and top padding are fixed, and only the bottom follows windowInsetsCompat.b(2).
            setPadding(
                k_2.d(2),
                k_2.d(10),
                k_2.d(2),
                systemBarInsetsBottom.bottom
            )
        }
        k_2.b(fragment, windowInsetsCompat)
    }
}
