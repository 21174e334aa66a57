/*
 * Gives the zone block item to a player who runs the command with the arguments admin giveblock,
 * in any case, and holds the admin giveblock permission.
 */
package ifly.imperialroma.tranquilZone.commands;

import ifly.imperialroma.tranquilZone.zone.BlockZone;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BlockZoneCommands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player player && args.length == 2 && args[0].equalsIgnoreCase("admin")
                && args[1].equalsIgnoreCase("giveblock") && player.hasPermission("tranquilzone.admin.giveblock")) {
            player.getInventory().addItem(BlockZone.getBlockZone());
            return true;
        }
        // Any other sender, argument list or a missing permission returns false, so the server
        // shows the command's usage.
        return false;
    }
}
