/*
 * Lists every flag in the global flag register, one per slot starting at 0 in the map's iteration
 * order. Clicking a flag the zone does not yet contain adds the flag's clone() result to the zone
 * and returns to the previous menu. If the zone already contains it, the click only sends a
 * message. Nothing here is saved to file storage.
 */
package ifly.imperialroma.tranquilZone.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.BackButton;
import com.galravia.utils.ItemUtil;

import ifly.imperialroma.tranquilZone.zone.BlockZone;
import ifly.imperialroma.tranquilZone.zoneflags.Flag;
import ifly.imperialroma.tranquilZone.zoneflags.FlagRegister;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FlagsList extends Gui {
    BlockZone blockZone;
    public FlagsList(String title, int rows, Gui backGui, BlockZone blockZone) {
        super(title, rows, backGui);
        this.blockZone = blockZone;
    }

    @Override
    public void setInventoryItems() {
        int i = 0;
        for (Flag flag: FlagRegister.getFlagHashMap().values()) {
            addSlot(i, new MenuSlot(ItemUtil.create(new ItemStack(flag.getGuiMaterial()), flag.getKey()), e -> {
                // Whether a flag counts as already present depends on Flag's equality.
                if(!blockZone.getFlags().contains(flag)) {
                    // The clone() result is added rather than the registered instance itself.
                    blockZone.getFlags().add(flag.clone());
                    e.getWhoClicked().sendMessage("Vi dobavili");
                    getBackGui().open((Player) e.getWhoClicked());
                } else {
                    e.getWhoClicked().sendMessage("Allrady exists");
                }
                e.setCancelled(true);
            }));
            i++;
        }

        // The back button sits at the first slot of the last row, for example slot 18 in a 3-row
        // menu.
        addSlot(getSlots() - 9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), "Back"));
    }
}
