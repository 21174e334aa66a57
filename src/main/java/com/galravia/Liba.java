/*
 * Binds this library to a host plug-in: building one stores the plug-in in a static field and
 * registers the GUI click listener and the shared chat listener, so getPlugin returns null until
 * an instance exists.
 */
package com.galravia;

import com.galravia.gui.GuiListener;
import com.galravia.utils.chat.ChatAwait;
import com.galravia.version.VersionChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba {
    private static JavaPlugin plugin;

    public Liba(JavaPlugin plugin) {
        // The field is static, so a second Liba replaces the plug-in that every caller of
        // getPlugin sees.
        Liba.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(new GuiListener(), plugin);
        Bukkit.getPluginManager().registerEvents(ChatAwait.getInstance(), plugin);
    }

    public static JavaPlugin getPlugin() {
        return plugin;
    }

    public Metrics registerMetrica(int id) {
        return new Metrics(plugin, id);
    }

    public VersionChecker registerVersionChecker(int id, String url) {
        return new VersionChecker(id, url);
    }
}
