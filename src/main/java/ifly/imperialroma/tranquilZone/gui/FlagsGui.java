/*
 * Shows the zone's own flags, one per slot starting at slot 0, each named from a language template
 * with its key and its enabled or disabled status. A plain left-click flips the flag, writes it
 * through file storage and reopens the menu, so the items are rebuilt with the new status. Any
 * other click is cancelled without change, and a back button returns to the parent menu.
 */
package ifly.imperialroma.tranquilZone.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.Debug;
import com.galravia.utils.ItemUtil;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class FlagsGui extends Gui {
    private final LangStorage langfile;
    BlockZone blockZone;
    public FlagsGui(String title, int rows, Gui gui, BlockZone blockZone) {
        super(title, rows, gui);
        this.blockZone = blockZone;
        this.langfile = TranquilZone.getInstance().getLangstorage();
    }

    @Override
    public void setInventoryItems() {
        int i = 0;
        // Both the inventory and the slot map are cleared so that reopening after a toggle
        // rebuilds from current flag states with no leftover items.
        getInventory().clear();
        menuSlot.clear();

        // Writes the zone's flag count to the debug log each time the menu is built.
        Debug.logChat(""+blockZone.getFlags().size());

        for (Flag flag: blockZone.getFlags()) {
            addSlot(i, new MenuSlot(ItemUtil.create(new ItemStack(flag.getGuiMaterial()),
                            langfile.getString("flagsgui.item.flag").replace("{flagname}", flag.getKey())
                                    .replace("{status}", flag.isEnable() ? langfile.getString("gui.status.enable") : langfile.getString("gui.status.disable")),
                    flag.getDescription()),
                    e -> {
                        // Shift-clicks and right-clicks change nothing, but the event is still
                        // cancelled below so the item cannot be taken.
                        if(!(e.getClick().isShiftClick())) {
                            if(e.getClick().isLeftClick()) {
                                flag.setEnable(!flag.isEnable());
                                // Only the changed flag is persisted, not the whole zone.
                                TranquilZone.getInstance().getFileStorage().setFlag(blockZone, flag);
                                open(owner);
                            }
                        }
                        e.setCancelled(true);
                    }
                    ));
            i++;
        }
        // The back button goes in the first slot of the last row; with the 3 rows used by the main
        // menu that is 27 - 9 = 18.
        addSlot(getSlots()-9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), langfile.getString("gui.backbutton")));
    }
}
