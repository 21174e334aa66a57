/*
 * Compares the server's Bukkit version with a dotted version numerically, part by part, and
 * returns true only when the server's is newer; equal versions give false.
 */
package com.galravia.utils.coreversion;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class VersionValidator {
    public enum EventTime {
        // the server's version is newer than the one given
        AFTER
    }

    public static boolean check(String version, EventTime time, Plugin plugin) {
        String[] server = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        String[] given = version.split("\\.");
        for (int i = 0; i < Math.max(server.length, given.length); i++) {
            int a = i < server.length ? Integer.parseInt(server[i]) : 0;
            int b = i < given.length ? Integer.parseInt(given[i]) : 0;
            if (a != b) {
                // For server parts 1, 21, 4 against 1.21, the third step compares 4 with a padded
                // 0 and returns true.
                return a > b;
            }
        }
        return false;
    }
}
