// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] contents;
    private final String title;
    private final InventoryType type;
    private final Location location;

    public Inventory(InventoryHolder holder, int size, String title, InventoryType type, Location location) {
        this.holder = holder;
        this.contents = new ItemStack[size];
        this.title = title;
        this.type = type;
        this.location = location;
    }

    public InventoryHolder getHolder() { return holder; }

    public String getTitle() { return title; }

    public InventoryType getType() { return type; }

    public Location getLocation() { return location; }

    public ItemStack[] getContents() { return contents; }

    public ItemStack getItem(int slot) { return contents[slot]; }

    public void setItem(int slot, ItemStack item) { contents[slot] = item; }

    public void clear() { Arrays.fill(contents, null); }

    /** Puts each item in the first empty slot; an item that finds none is left out. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot >= 0) contents[slot] = item;
        }
    }
}
