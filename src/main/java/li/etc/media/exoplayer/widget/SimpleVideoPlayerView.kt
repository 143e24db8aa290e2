/*
 * A card-shaped frame that hosts a non-opaque VideoTextureView behind its other children and swaps
 * the bound Player, moving the video surface and listener from the old player to the new one.
 */
package li.etc.media.exoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import li.etc.skywidget.cardlayout.CardFrameLayout

import app.player.PlayerAware
import app.player.VideoTextureView

import playback.Player

class SimpleVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardFrameLayout(context, attrs, defStyleAttr), PlayerAware {

    // Detaches the previous player from this view and attaches the new one.
    override fun setPlayer(player: Player?) {
        // Rebinding the same player returns early so its surface and listener aren't torn down and
        // added again.
        if (this.player == player) return

        this.player?.also {
            it.clearVideoSurface()
            it.removeListener()
        }

        player?.also {
            if (it.canSetVideoSurface()) {
                it.setVideoSurface()
            }
            it.addListener()
        }
        this.player = player
    }

    private lateinit var surface: VideoTextureView

    private val holder: Holder

    init {
        surface = VideoTextureView(context)
        holder = Holder()
        // The view is added at index 0 with match-parent size, so later children draw over the
        // video.
        addView(
            surface,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        surface.setOpaque(false)
    }

    private var player: Player? = null

    inner class Holder {

    }
}
