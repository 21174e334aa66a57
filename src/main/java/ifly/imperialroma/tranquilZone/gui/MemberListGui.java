/*
 * Manages the zone's member names. Each member is shown as a player head in slots 0 upward, and
 * shift-clicking a head removes that name, saves the whole zone and reopens the list to rebuild
 * it. The nether star at slot 22 starts a chat prompt: it registers an AddPlayerAction with
 * ChatAwait for the clicker and closes the inventory, so the player's next chat input is handled
 * there. A back button returns to the parent menu.
 */
package ifly.imperialroma.tranquilZone.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.chat.ChatAwait;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.chanaction.AddPlayerAction;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MemberListGui extends Gui {
    private final BlockZone blockzone;
    private final LangStorage langfile;

    public MemberListGui(String title, int rows, Gui backGui, BlockZone blockZone) {
        super(title, rows, backGui);
        this.blockzone = blockZone;
        this.langfile = TranquilZone.getInstance().getLangstorage();
    }

    @Override
    public void setInventoryItems() {
        // The slot map and inventory are cleared first so that removed members do not linger when
        // the list is rebuilt.
        menuSlot.clear();
        getInventory().clear();
        // Member index maps straight to slot number: the first member is slot 0, the second slot
        // 1, and so on.
        for(int i = 0; i < blockzone.getMembers().size(); i++) {
            String member = blockzone.getMembers().get(i);
           addSlot(i, new MenuSlot(ItemUtil.create(new ItemStack(Material.PLAYER_HEAD), member), e -> {
               if(e.getClick().isShiftClick()) {
                   // Removes the name string captured when the menu was built, dropping its first
                   // match in the list.
                   blockzone.getMembers().remove(member);
                   TranquilZone.getInstance().getFileStorage().saveZone(blockzone);
                   open((Player) e.getWhoClicked());
               }
               e.setCancelled(true);
           }));
        }
        addSlot(22, new MenuSlot(ItemUtil.create(new ItemStack(Material.NETHER_STAR),
                langfile.getString("memberlistgui.item.addmembeer.name"),
                langfile.getString("memberlistgui.item.addmembeer.lore")), e -> {
                    e.getWhoClicked().sendMessage(langfile.getString("memberlistgui.action.addmember"));
                    // The inventory is closed after registering so the player can type the name
                    // into chat.
                    ChatAwait.getInstance().registerAction((Player) e.getWhoClicked(), new AddPlayerAction(blockzone));
                    e.getWhoClicked().closeInventory();
        }));
        addSlot(getSlots() - 9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), langfile.getString("gui.backbutton")));
    }
}
