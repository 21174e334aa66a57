/*
 * Recognises the zone-block item by comparing its material with a freshly built zone item and then
 * checking the plugin's persistent string tag.
 */
package ifly.imperialroma.tranquilZone.utils;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class BlockZoneUtils {
    /**
     * The tag match ignores case, and the item's display name plays no part, so a renamed iron
     * block carrying the tag still counts.
     */
    public static boolean isBlockZone(ItemStack itemStack){
        ItemStack bzitem = BlockZone.getBlockZone();
        if(itemStack.getType() == bzitem.getType()){
            if(itemStack.getItemMeta() != null){
                ItemMeta meta = itemStack.getItemMeta();
                String data =  meta.getPersistentDataContainer().get(TranquilZone.plugin_key, PersistentDataType.STRING);
                if (data != null){
                    if(data.equalsIgnoreCase("block")){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
