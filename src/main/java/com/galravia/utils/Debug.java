/*
 * Writes text to the server log at info level, not to chat.
 */
package com.galravia.utils;

import org.bukkit.Bukkit;

public class Debug {
    public static void logChat(String text) {
        Bukkit.getLogger().info(text);
    }
}
