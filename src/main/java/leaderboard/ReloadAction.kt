/*
 * A no-argument callback that refreshes the leaderboard fragment's adapter each time it is
 * invoked.
 */
package leaderboard

import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment

class ReloadAction(private val fragment: LeaderBoardPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
