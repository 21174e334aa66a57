/*
 * A slot whose click opens the given menu for the clicking player and cancels the click; its item
 * is renamed in place with empty lore.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BackButton extends MenuSlot {
    public BackButton(ItemStack item, Gui back, String name) {
        super(ItemUtil.create(item, name), e -> {
            back.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        });
    }
}
