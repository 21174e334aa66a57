// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends Entity implements CommandSender, ProjectileSource {
    private final String name;
    private final Inventory inventory = new Inventory(null, 36, "Inventory", InventoryType.PLAYER, null);
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;
    private boolean op;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() { return name; }

    public boolean isOnline() { return Bukkit.getServer().getOnlinePlayers().contains(this); }

    public void setOp(boolean op) { this.op = op; }

    /** Ops have every permission, other players those whose default in plugin.yml is true. */
    public boolean hasPermission(String permission) {
        // Unlike Bukkit, where ops do not get a permission whose default is false, this stub
        // grants ops every permission.
        return op || Bukkit.getServer().getDefaultPermissions().contains(permission);
    }

    /**
     * This stub only records the text, unlike Bukkit, which sends it to the player's client.
     */
    public void sendMessage(String message) { messages.add(message); }

    public List<String> getMessages() { return messages; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }

    public Inventory getInventory() { return inventory; }

    public Inventory getOpenInventory() { return openInventory; }

    public void openInventory(Inventory inventory) { openInventory = inventory; }

    public void closeInventory() { openInventory = null; }
}
