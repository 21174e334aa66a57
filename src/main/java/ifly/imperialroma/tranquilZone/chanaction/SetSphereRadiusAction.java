/*
 * Chat action that sets a zone's radius from a typed whole number, saves the zone and reports the
 * new radius, or sends a not-a-number message.
 */
package ifly.imperialroma.tranquilZone.chanaction;

import com.galravia.utils.chat.Action;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.entity.Player;

public class SetSphereRadiusAction implements Action {
    BlockZone blockZone;
    LangStorage langStorage;

    public SetSphereRadiusAction(BlockZone blockZone){
        this.blockZone = blockZone;
        langStorage = TranquilZone.getInstance().getLangstorage();
    }
    @Override
    public void action(String message, Player player) {
        // only digits pass, so a minus sign is rejected; an empty message still passes allMatch,
        // and it or a value above Integer.MAX_VALUE makes parseInt throw.
        if(message.chars().allMatch(Character::isDigit)){
            int newradius = Integer.parseInt(message);
            blockZone.setRadius(newradius);
            TranquilZone.getInstance().getFileStorage().saveZone(blockZone);
            // the new radius replaces {radius} as a decimal string, e.g. "15".
            player.sendMessage(langStorage.prefix("actions.sphereradius.success").replace("{radius}", ""+newradius));

        } else player.sendMessage(langStorage.prefix("actions.sphereradius.itsnotanumber"));
    }
}
