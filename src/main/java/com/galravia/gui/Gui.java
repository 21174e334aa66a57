/*
 * Base of a chest menu that holds its own inventory, so a click listener can reach the menu
 * through the inventory's holder and run the action stored under the clicked raw slot. Each open
 * records the owner and calls setInventoryItems before showing the inventory.
 */
package com.galravia.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public abstract class Gui implements InventoryHolder {
    protected final Map<Integer, MenuSlot> menuSlot = new HashMap<>();
    protected Player owner;
    private final int rows;
    private final Gui backGui;
    private Inventory inventory;

    public Gui(String title, int rows) {
        this(title, rows, null);
    }

    public Gui(String title, int rows, Gui backGui) {
        this.rows = rows;
        this.backGui = backGui;
        setTitle(title);
    }

    public void setTitle(String title) {
        inventory = Bukkit.createInventory(this, getSlots(), title);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public int getSlots() {
        // Three rows give 27 slots, a multiple of nine as chest sizes need.
        return rows * 9;
    }

    public Gui getBackGui() {
        return backGui;
    }

    public void addSlot(int slot, MenuSlot menu) {
        menuSlot.put(slot, menu);
        // Keeps the stored action and the visible item in step for the same slot.
        inventory.setItem(slot, menu.getItem());
    }

    public void open(Player player) {
        owner = player;
        setInventoryItems();
        player.openInventory(inventory);
    }

    public abstract void setInventoryItems();
}
