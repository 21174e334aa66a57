/*
 * Pairs each player with at most one waiting action: registerAction replaces any earlier one, and
 * the chat handler takes it out of the concurrent map, so any later chat line goes to chat as
 * usual.
 */
package com.galravia.utils.chat;

import com.galravia.Liba;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

// hands a player's next chat line to the action that waits for it, once, on the server's next tick
public class ChatAwait implements Listener {
    private static final ChatAwait instance = new ChatAwait();
    private final Map<Player, Action> actions = new ConcurrentHashMap<>();

    public static ChatAwait getInstance() {
        return instance;
    }

    public void registerAction(Player player, Action action) {
        actions.put(player, action);
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        // Using remove rather than get makes the action fire once; this handler runs on the async
        // chat thread, hence the concurrent map.
        Action action = actions.remove(e.getPlayer());
        if (action != null) {
            e.setCancelled(true);
            Bukkit.getScheduler().runTask(Liba.getPlugin(), () -> action.action(e.getMessage(), e.getPlayer()));
        }
    }
}
