/*
 * Sealed set of entrance-page states, where the two reader states each carry a loaded
 * StoryCollection.
 */
package app.scene

import app.story.StoryCollection

/**
 * 入口页：加载 / 阅读。
 */
sealed class EntranceState {
    object EntranceLoading : EntranceState()
    /**
     * Keeps the error message together with its numeric API code.
     */
    data class EntranceError(val message: String, val apiCode: Int) : EntranceState()
    object EntranceIdle : EntranceState()

    data class EntranceReader(
        val story: StoryCollection
    ) : EntranceState()

    object DisplayIdle : EntranceState()

    data class DisplayReader(
        val story: StoryCollection
    ) : EntranceState()
}
