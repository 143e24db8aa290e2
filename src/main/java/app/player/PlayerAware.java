/*
 * Callback contract for objects that receive a Player through setPlayer.
 */
package app.player;

import app.media.player.Player;

public interface PlayerAware {
    void setPlayer(Player player);
}
