/*
 * A callback given a message text and a player.
 */
package com.galravia.utils.chat;

import org.bukkit.entity.Player;

public interface Action {
    void action(String message, Player player);
}
