// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }

    /**
     * This stub always returns a fixed version, unlike Bukkit, which reports the running server's
     * version.
     */
    public static String getBukkitVersion() { return "1.21.4-R0.1-SNAPSHOT"; }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Player getPlayer(String name) { return server.getPlayer(name); }

    public static World getWorld(String name) { return server.getWorld(name); }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title, InventoryType.CHEST, null);
    }
}
