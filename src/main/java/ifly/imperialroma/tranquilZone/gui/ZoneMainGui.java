/*
 * Top-level menu for one zone, opened from the central block. The constructor replaces the given
 * title with the language title and builds the flags and member sub-menus once, each with this
 * menu as its back target. The toggle and radius slots are drawn from the zone's state each time
 * the menu is built. The enable and particle toggles change the zone, save it through file storage
 * and reopen the menu so the items show the new state. The radius slot hands input over to a chat
 * prompt instead.
 */
package ifly.imperialroma.tranquilZone.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;
import com.galravia.utils.chat.ChatAwait;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.chanaction.SetSphereRadiusAction;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ZoneMainGui extends Gui {
    private final BlockZone zone;
    FlagsGui flagsGui;
    MemberListGui memberListGui;
    LangStorage langStorage;
    public ZoneMainGui(String title, int rows, BlockZone zone) {
        super(title, rows);
        this.zone = zone;
        langStorage = TranquilZone.getInstance().getLangstorage();
        // The title passed to the constructor is overwritten here by the language file's title.
        setTitle(langStorage.getString("maingui.title"));
        // The sub-menus are created once per main menu and reused on every click, both with 3 rows
        // and this menu as the back target.
        flagsGui = new FlagsGui(langStorage.getString("flagsgui.title"), 3, this, zone);
        memberListGui = new MemberListGui(langStorage.getString("memberlistgui.title"), 3, this, zone);
    }

    @Override
    public void setInventoryItems() {
        addSlot(11, new MenuSlot(ItemUtil.create(new ItemStack(Material.REDSTONE_TORCH),
                langStorage.getString("maingui.item.flag.name"),
                langStorage.getString("maingui.item.flag.lore")), e -> {
                    flagsGui.open((Player) e.getWhoClicked());
                    e.setCancelled(true);
        }));

        // Green or red wool and the matching name reflect the zone's state when the menu is built;
        // reopening after a click refreshes them.
        addSlot(13, new MenuSlot(ItemUtil.create(new ItemStack(zone.isEnable() ? Material.GREEN_WOOL : Material.RED_WOOL),
                zone.isEnable() ? langStorage.getString("maingui.item.enable.name") : langStorage.getString("maingui.item.disable.name"),
                langStorage.getString("maingui.item.enable.lore")), e -> {
                    // Toggling calls stop or start on the zone, then saves the whole zone so the
                    // new state persists.
                    if(zone.isEnable()) {
                        zone.stop();
                    } else {
                        zone.start();
                    }
                    TranquilZone.getInstance().getFileStorage().saveZone(zone);
                    open((Player) e.getWhoClicked());
                    e.setCancelled(true);
        }));

        addSlot(15, new MenuSlot(ItemUtil.create(new ItemStack(Material.PAPER),
                langStorage.getString("maingui.item.sphereradius.name").replace("{radius}", zone.getRadius() + ""),
                langStorage.getString("maingui.item.sphereradius.lore")), e -> {
            e.getWhoClicked().sendMessage(langStorage.prefix("maingui.action.sphereradius"));
            // The new radius is read from the player's next chat input by SetSphereRadiusAction,
            // so the inventory is closed to let them type.
            ChatAwait.getInstance().registerAction((Player) e.getWhoClicked(), new SetSphereRadiusAction(zone));
            e.getWhoClicked().closeInventory();
            e.setCancelled(true);
        }));

        addSlot(22, new MenuSlot(ItemUtil.create(new ItemStack(Material.PLAYER_HEAD),
                langStorage.getString("maingui.item.members.name"),
                langStorage.getString("maingui.item.members.lore")), e -> {
                    // Opens the same member menu instance each time; its own build step refreshes
                    // the member heads.
                    memberListGui.open((Player) e.getWhoClicked());
                    e.setCancelled(true);
        }));

        // Slot 4 shows a blaze rod while particles are on and a stick while they are off, with the
        // status text substituted for {status}.
        addSlot(4, new MenuSlot(ItemUtil.create(new ItemStack(zone.isEnableParticle() ? Material.BLAZE_ROD : Material.STICK),
                langStorage.getString("maingui.enableparticleitem").replace("{status}", zone.isEnableParticle() ? langStorage.getString("gui.status.enable") : langStorage.getString("gui.status.disable")),
                langStorage.getString("maingui.enableparticleitemlore")), e -> {
                    // Flips the particle setting, saves the zone, then reopens so the item and
                    // status text update.
                    zone.setEnableParticle(!zone.isEnableParticle());
                    TranquilZone.getInstance().getFileStorage().saveZone(zone);
                    open((Player) e.getWhoClicked());
                    e.setCancelled(true);
        }));
    }
}
