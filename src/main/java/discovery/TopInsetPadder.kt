package discovery

import android.view.View
import androidx.core.view.WindowInsetsCompat as p0_2

class TopInsetPadder : (View, p0_2) -> Unit {
    companion object {
        val instance = TopInsetPadder()
    }
    override fun invoke(v: View, insets: p0_2) {
        val topInset = insets.systemWindowInsets.top
        // Only the top padding is replaced; the other sides keep their values.
        v.setPadding(
            v.paddingLeft,
            topInset,
            v.paddingRight,
            v.paddingBottom
        )
    }
}
