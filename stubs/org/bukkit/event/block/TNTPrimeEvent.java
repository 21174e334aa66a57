// Stand-in for the Bukkit API (not the real one): only what TranquilZone and bStats call.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class TNTPrimeEvent extends BlockEvent {
    public TNTPrimeEvent(Block block) { super(block); }
}
