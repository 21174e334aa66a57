/*
 * Pairs an item shown in a menu with the action run when it is clicked; the action gets the whole
 * event, so it decides whether to cancel it.
 */
package com.galravia.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot {
    private final ItemStack item;
    private final Consumer<InventoryClickEvent> action;

    public MenuSlot(ItemStack item, Consumer<InventoryClickEvent> action) {
        this.item = item;
        this.action = action;
    }

    public ItemStack getItem() {
        return item;
    }

    public void click(InventoryClickEvent e) {
        action.accept(e);
    }
}
