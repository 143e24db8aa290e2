/*
 * Fades the fragment's profile card divider in as the app bar collapses, but only when
 * AppHelpers.hasView accepts the fragment.
 */
package leaderboard

import utils.AppHelpers
import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(
    private val fragment: LeaderBoardPageFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        with(fragment) {
            if (AppHelpers.hasView(this))
                // The offset runs from 0 down to minus the range, so a range of 200 and an offset
                // of -50 give alpha 0.25.
                binding.profileCardDivider.alpha = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
        }
    }
}
