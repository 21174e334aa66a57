package com.galravia.gui;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

// runs the action of the menu slot that was clicked
public class GuiListener implements Listener {
    @EventHandler
    public void click(InventoryClickEvent e) {
        if (e.getInventory().getHolder() instanceof Gui gui) {
            MenuSlot slot = gui.menuSlot.get(e.getRawSlot());
            if (slot != null) {
                slot.click(e);
            }
        }
    }
}
