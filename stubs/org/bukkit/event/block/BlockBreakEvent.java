// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
    private final Player player;

    public BlockBreakEvent(Block block, Player player) {
        super(block);
        this.player = player;
    }

    public Player getPlayer() { return player; }

    /** The stand-in drops nothing for a broken block, so there is nothing to turn off. */
    public void setDropItems(boolean dropItems) { }
}
