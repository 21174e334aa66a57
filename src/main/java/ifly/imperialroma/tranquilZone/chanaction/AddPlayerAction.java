/*
 * Chat action that adds the player named in the message as a member of one zone. It rejects
 * unknown or offline names, names that are already a member or the owner, and zones at the member
 * limit; otherwise it adds the name, saves the zone through FileStorage and reports success using
 * texts from the language file.
 */
package ifly.imperialroma.tranquilZone.chanaction;

import com.galravia.utils.chat.Action;

import ifly.imperialroma.tranquilZone.TranquilZone;
import ifly.imperialroma.tranquilZone.storage.LangStorage;
import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

//action to add a player as a member in the protected zone

public class AddPlayerAction implements Action {

    BlockZone blockZone;
    /**
     * read from the plugin instance when the action is created, so the plugin must be enabled
     * first.
     */
    LangStorage langStorage = TranquilZone.getInstance().getLangstorage();


    public AddPlayerAction(BlockZone blockZone){
        this.blockZone = blockZone;

    }



    @Override
    public void action(String message, Player player) {
        // looks only among online players, so an offline name gives null and the not-found
        // message.
        Player member = Bukkit.getPlayer(message);
        if (member==null||!member.isOnline()){
            player.sendMessage(langStorage.prefix("actions.addplayer.notfound"));
            return;
        }
        // the owner check ignores case, while the members check needs the stored name's exact
        // case.
        if (blockZone.getMembers().contains(member.getName())||blockZone.getOwner().equalsIgnoreCase(member.getName())){
            player.sendMessage(langStorage.prefix("actions.addplayer.exists"));
            return;
        }
        if (blockZone.getMembers().size() >= 18){ // the members menu holds two rows of heads above its buttons
            player.sendMessage(langStorage.prefix("actions.addplayer.full"));
            return;
        }
        // the name is stored as the server reports it, not as typed.
        blockZone.getMembers().add(member.getName());
        TranquilZone.getInstance().getFileStorage().saveZone(blockZone);
        player.sendMessage(langStorage.prefix("actions.addplayer.success").replace("{player}", member.getName()));
    }
}
